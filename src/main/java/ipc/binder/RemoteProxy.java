/*
 * Wraps an IBinder and its interface descriptor as a client-side proxy. Callers get a Parcel from
 * createRequest, which writes the descriptor token, fill it, then pass it with a method code to a
 * transact helper. Each helper recycles that request Parcel, so callers must not reuse it.
 */
package ipc.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {

    public final IBinder binder;
    public final String descriptor;

    public RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }


    /**
     * 不关心返回值
     */
    public final void transactVoid(Parcel data, int method) {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(method, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
            reply.readException();
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        } finally {
            // 无论成功失败，必须回收
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * 等待返回值
     */
    public final Parcel transactForReply(Parcel data, int method) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                binder.transact(method, data, reply, 0);
                reply.readException();
            } catch (RuntimeException | RemoteException e) {
                // The caller never receives this reply on failure; on success it owns the returned
                // reply and must recycle it.
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
            return reply;
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 单向事务，不等待返回值
     */
    public final void transactOneway(Parcel data, int method) throws RemoteException {
        try {
            // With FLAG_ONEWAY and a null reply, no remote exception is read back.
            binder.transact(method, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    /**
     * 创建一个新的空请求
     */
    public final Parcel createRequest() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(descriptor); // 一定要提供描述符
        return request;
    }

    // 不声明受检异常，原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked RemoteException escape without a throws clause; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }

}
