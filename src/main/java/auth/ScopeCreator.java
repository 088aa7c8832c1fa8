/*
 * Rebuilds a Scope from a parcel laid out as tagged fields up to the end offset given by the
 * header. Field 1 is the version int and field 2 is the URI string. Any other field is skipped, so
 * extra fields do not stop reading.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import app.parcel.ParcelReader;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        int scopeVersion = 0;
        String scopeUri = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id. The full header
            // is still passed on, for ParcelReader to read the field from.
            switch ((char) header) {
                case 1:
                    scopeVersion = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    scopeUri = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end offset.
        ParcelReader.ensureAtEnd(parcel, end);
        // A missing field leaves version 0 or a null URI.
        return new Scope(scopeUri, scopeVersion);
    }
    @Override
    public final Object[] newArray(int size) {
        return new Scope[size];
    }
}
