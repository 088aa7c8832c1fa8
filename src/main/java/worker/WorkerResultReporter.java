/*
 * Runnable that, while holding the lock of worker.v, reads worker.w. If it is set, it calls j on
 * worker.x with a new ListenableWorker.a_2.b_2; otherwise it calls l on worker.x with completer.
 * The lock keeps the flag read and the chosen call together.
 */
package worker;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import concurrent.ResultFuture;

public final class WorkerResultReporter implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final ResultFuture completer;

    public WorkerResultReporter(ConstraintTrackingWorker worker, ResultFuture completer) {
        this.worker = worker;
        this.completer = completer;
    }
    @Override
    public final void run() {
        synchronized (worker.v) {
            boolean isStopped = worker.w;
            if (isStopped) {
                worker.x.j(new ListenableWorker.a_2.b_2());
            } else {
                worker.x.l(completer);
            }
        }
    }
}
