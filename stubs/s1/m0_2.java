// Stand-in for the ad SDK's work scheduler: keeps each offline ping send it is asked for.
package s1;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class m0_2 {
    public static final m0_2 INSTANCE = new m0_2();
    public final List<Object> scheduled = new ArrayList<Object>();

    public synchronized void zze(p2.b_2 context) throws RemoteException {
        scheduled.add(context.a);
    }
}
