// Stand-in for the analytics SDK's result waiter.
package measurement;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ResultWaiter {
    public final CountDownLatch done = new CountDownLatch(1);
    public volatile String value;

    public void put(String result) {
        value = result;
        done.countDown();
    }

    /** The value put within the wait, else null. */
    public String awaitString(long millis) {
        try {
            done.await(millis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return value;
    }
}
