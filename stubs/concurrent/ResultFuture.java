// Stand-in for the work library's settable future: j sets the value, l follows another future.
package concurrent;

import java.util.ArrayList;
import java.util.List;

public final class ResultFuture {
    public Object value;
    public boolean done;
    public final List<ResultFuture> followers = new ArrayList<ResultFuture>();

    public synchronized boolean j(Object result) {
        if (done) return false;
        value = result;
        done = true;
        for (ResultFuture follower : followers) follower.j(result);
        return true;
    }

    /** Completes with the other future's value, now or when it is set. */
    public boolean l(ResultFuture other) {
        synchronized (other) {
            // Stays unset while following; the library's future then refuses a later j.
            if (!other.done) {
                other.followers.add(this);
                return true;
            }
        }
        return j(other.value);
    }
}
