// Stand-in for the ad SDK's remote ad service.
package ipc.binder;

import android.os.RemoteException;

public interface AdService {
    void loadAd(AdRequestData request, AdLoadListener listener) throws RemoteException;
}
