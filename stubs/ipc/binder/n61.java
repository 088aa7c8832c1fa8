// Stand-in for the ad SDK's offline ping store: p is its context.
package ipc.binder;

import android.content.Context;

public final class n61 {
    public final Context p;

    public n61(Context p) {
        this.p = p;
    }
}
