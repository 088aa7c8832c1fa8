/*
 * Server side of a Binder interface. It registers itself under the given descriptor and sends
 * incoming calls to onTransactSpecific, which subclasses override; the base version returns false,
 * meaning the call was not handled.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceStub extends Binder implements IInterface {
    public ServiceStub(String str) {
        attachInterface(this, str);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    public boolean onTransactSpecific(int code, Parcel request, Parcel reply) {
        return false;
    }

    @Override
    public final boolean onTransact(int code, Parcel request, Parcel reply, int flags) throws RemoteException {
        // Codes above 16777215 (LAST_CALL_TRANSACTION) are system transactions, so Binder tries
        // them first. Ordinary codes must carry this descriptor's interface token, or
        // enforceInterface throws.
        if (code > 16777215) {
            if (super.onTransact(code, request, reply, flags)) {
                return true;
            }
        } else {
            request.enforceInterface(getInterfaceDescriptor());
        }

        return onTransactSpecific(code, request, reply);
    }
}
