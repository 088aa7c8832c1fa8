/*
 * Builds parcels in a tagged-field layout and feeds them to the Scope, Status and record creators.
 * The checks cover fields found by id, unknown ids skipped, absent fields left at their defaults,
 * and truncated data refused. A second part sends transactions through two proxy classes to one
 * ServiceStub subclass and checks replies, rethrown exceptions and interface-token enforcement.
 */
package library;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;

import app.core.PlayerSession;
import app.core.RecordParcelCreator;
import app.ipc.ServiceProxy;
import app.ipc.ServiceStub;

import auth.ScopeCreator;
import auth.StatusCreator;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import ipc.binder.RemoteProxy;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

/** The parcel creators and the binder proxies and stub. */
@RunWith(RobolectricTestRunner.class)
public class ParcelAndBinderTest {

    /**
     * Writes tagged fields: id in the low 16 bits of a header, size after 0xFFFF in the high ones.
     */
    static final class Writer {
        /**
         * One parcel per Writer; the outer object header is opened as soon as the Writer is
         * created and closed by done().
         */
        final Parcel parcel = Parcel.obtain();
        final int object = begin(20293);

        /**
         * Writes a header with 0xFFFF in the high 16 bits and the id in the low 16, then a zero
         * size placeholder. It returns the position where the field body starts.
         */
        int begin(int id) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(0);
            return parcel.dataPosition();
        }

        Writer end(int start) {
            int now = parcel.dataPosition();
            // The size placeholder sits 4 bytes before start. For example, begin at position 0
            // returns 8, a 12-byte body moves the position to 20, and 20 - 8 = 12 is written back
            // into that slot.
            parcel.setDataPosition(start - 4);
            parcel.writeInt(now - start);
            parcel.setDataPosition(now);
            return this;
        }

        /**
         * Small fields carry their byte size (4 here, 8 for longValue) in the high 16 bits of the
         * header itself, so they need no separate size word.
         */
        Writer integer(int id, int value) {
            parcel.writeInt((4 << 16) | id);
            parcel.writeInt(value);
            return this;
        }

        Writer longValue(int id, long value) {
            parcel.writeInt((8 << 16) | id);
            parcel.writeLong(value);
            return this;
        }

        Writer string(int id, String value) {
            int start = begin(id);
            parcel.writeString(value);
            return end(start);
        }

        Parcel done() {
            end(object);
            // Rewinds the parcel so a creator reads it from the start.
            parcel.setDataPosition(0);
            return parcel;
        }
    }

    @Test
    public void scopeAndStatusReadTheirFieldsAndSkipUnknownOnes() {
        // Field 9 is not one the Scope reads; the creator has to skip its 8 bytes to reach field
        // 2.
        Scope scope = (Scope) new ScopeCreator().createFromParcel(
                new Writer().integer(1, 1).longValue(9, 7L).string(2, "https://scope").done());
        assertEquals("https://scope", scope.uri);
        assertEquals(1, scope.version);

        Status status = (Status) new StatusCreator().createFromParcel(
                new Writer().integer(1000, 2).string(9, "unknown").integer(1, 16).longValue(7, 5L).string(2, "canceled").done());
        assertEquals(2, status.versionCode);
        assertEquals(16, status.statusCode);
        assertEquals("canceled", status.statusMessage);
        assertNull(status.pendingIntent);
    }

    @Test
    public void recordKeepsDefaultsForMissingFields() {
        // Only some record fields are written. The slots not set by them keep the values the
        // creator fills in by default, as the asserted values show.
        Writer writer = new Writer().longValue(6, 42L).integer(9, 0).integer(20, 3);
        // Field 21 is written with a separate size word wrapping a single int, rather than the
        // inline header that integer() uses.
        int flag = writer.begin(21);
        writer.parcel.writeInt(1);
        writer.end(flag).string(2, "app");
        PlayerSession session = (PlayerSession) new RecordParcelCreator().createFromParcel(writer.done());
        assertEquals("app", session.values[0]);
        assertEquals(42L, session.values[4]);
        assertEquals(false, session.values[7]);
        assertEquals((long) Integer.MIN_VALUE, session.values[9]);
        assertEquals(true, session.values[14]);
        assertEquals(Boolean.TRUE, session.values[17]);
        assertEquals("", session.values[21]);
    }

    @Test
    public void aTruncatedRecordIsRefused() {
        Parcel parcel = new Writer().string(2, "app").done();
        // Cutting the last 4 bytes leaves the object's declared size longer than the data that
        // remains, so the creator throws.
        parcel.setDataSize(parcel.dataSize() - 4);
        assertThrows(IllegalArgumentException.class, () -> new RecordParcelCreator().createFromParcel(parcel));
    }

    /**
     * Used both as the stub's interface token and as the token the proxies write and expect.
     */
    static final String DESCRIPTOR = "test.Doubler";

    /** Code 1 doubles an int, code 2 fails with an exception written into the reply. */
    static final class Doubler extends ServiceStub {
        Doubler() {
            super(DESCRIPTOR);
        }

        @Override
        public boolean onTransactSpecific(int code, Parcel request, Parcel reply) {
            if (code == 1) {
                int value = request.readInt();
                // The proxies read the exception header before the payload, so it must come first
                // in the reply.
                reply.writeNoException();
                reply.writeInt(value * 2);
                return true;
            }
            if (code == 2) {
                // The exception travels in the reply and is thrown again on the proxy side.
                reply.writeException(new IllegalStateException("refused"));
                return true;
            }
            // Returning false leaves codes other than 1 and 2 unhandled by this stub.
            return false;
        }
    }

    @Test
    public void proxiesTransactWithTheStub() throws Exception {
        IBinder stub = new Doubler().asBinder();
        ServiceProxy proxy = new ServiceProxy(stub, DESCRIPTOR);
        // newRequestParcel already carries the interface token, so only the argument is added.
        Parcel request = proxy.newRequestParcel();
        request.writeInt(21);
        Parcel reply = proxy.transactAndRead(request, 1);
        assertEquals(42, reply.readInt());
        // The caller owns the returned reply and recycles it.
        reply.recycle();
        assertThrows(IllegalStateException.class, () -> proxy.transactAndRead(proxy.newRequestParcel(), 2));

        RemoteProxy remote = new RemoteProxy(stub, DESCRIPTOR);
        Parcel data = remote.createRequest();
        data.writeInt(5);
        assertEquals(10, remote.transactForReply(data, 1).readInt());
        assertThrows(IllegalStateException.class, () -> remote.transactVoid(remote.createRequest(), 2));
        Parcel wrongToken = Parcel.obtain();
        wrongToken.writeInterfaceToken("other");
        // The stub checks the token against its descriptor and throws SecurityException when
        // "other" does not match.
        assertThrows(SecurityException.class, () -> remote.transactVoid(wrongToken, 1));
    }
}
