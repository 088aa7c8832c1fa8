// Stand-in for the work library's constraint tracking worker: lock v, stopped flag w, result x.
package androidx.work.impl.workers;

import androidx.work.ListenableWorker;

import concurrent.ResultFuture;

public final class ConstraintTrackingWorker extends ListenableWorker {
    public final Object v = new Object();
    public volatile boolean w;
    public final ResultFuture x = new ResultFuture();
}
