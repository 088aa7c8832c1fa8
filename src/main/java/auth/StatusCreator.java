/*
 * Rebuilds a Status from a parcel of tagged fields running up to the end offset from
 * validateHeader. Fields 1 to 4 hold the status code, message, PendingIntent and
 * ConnectionOutcome, and field 1000 holds the version code. Unknown ids are skipped, so a parcel
 * with extra fields still reads. The nested objects are read through their own CREATORs.
 */
package auth;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import common.ConnectionOutcome;
import app.parcel.ParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        String statusMessage = null;
        PendingIntent pendingIntent = null;
        ConnectionOutcome connectionOutcome = null;
        int statusCode = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id, so ids up to
            // 65535, such as 1000, match here.
            switch ((char) header) {
                case 1:
                    statusCode = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    statusMessage = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    pendingIntent = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 4:
                    connectionOutcome = ParcelReader.readParcelable(parcel, header, ConnectionOutcome.CREATOR);
                    break;
                case 1000:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end offset.
        ParcelReader.ensureAtEnd(parcel, end);
        // A field that is absent keeps its default: 0 for the codes and null for the message,
        // intent and outcome.
        return new Status(versionCode, statusCode, statusMessage, pendingIntent, connectionOutcome);
    }
    @Override
    public final Object[] newArray(int size) {
        return new Status[size];
    }
}
