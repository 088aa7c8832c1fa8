// Stand-in for the analytics SDK's remote measurement service.
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

public interface RemoteService {
    byte[] bundleEvent(EventParcel event, String appId) throws RemoteException;

    void setDefaultEventParameters(Bundle params, PlayerSession session) throws RemoteException;
}
