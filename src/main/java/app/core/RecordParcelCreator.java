/*
 * Rebuilds a PlayerSession from a Parcel by reading tagged fields up to the end position returned
 * by the header check. Each field header selects by id which local receives the value. Fields may
 * come in any order, a missing field keeps its initial default, and a repeated id keeps its last
 * value. The locals are then passed to the PlayerSession constructor, and newArray supplies typed
 * arrays for the Parcelable.Creator contract.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

import java.util.ArrayList;

// Locals are named after the field id they are read from.
public final class  RecordParcelCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        // end is the data position where this object's fields stop, and the loop compares the
        // parcel position against it.
        int end = ParcelReader.validateHeader(parcel);
        // Defaults differ by field. Flags 9 and 16 start true, long11 starts at Integer.MIN_VALUE,
        // and strings 25 and 26 start empty rather than null. Every other local starts at null,
        // zero or false.
        String string2 = null;
        String string3 = null;
        String string4 = null;
        String string5 = null;
        long long6 = 0;
        long long7 = 0;
        String string8 = null;
        boolean flag9 = true;
        boolean flag10 = false;
        long long11 = Integer.MIN_VALUE;
        String string12 = null;
        long long13 = 0;
        long long14 = 0;
        int int15 = 0;
        boolean flag16 = true;
        boolean flag18 = false;
        String string19 = null;
        Boolean flag21 = null;
        long long22 = 0;
        ArrayList list23 = null;
        String string24 = null;
        String string25 = "";
        String string26 = "";
        String string27 = null;
        // Each pass reads one int header and then the payload of one field, so each branch must
        // consume its own field's data.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast to char keeps only the low 16 bits as the field id, so a header of
            // 0x00100005 selects case 5. The whole header is still passed to each reader.
            switch ((char) header) {
                case 2:
                    string2 = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    string3 = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    string4 = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    string5 = ParcelReader.readString(parcel, header);
                    break;
                case 6:
                    long6 = ParcelReader.readLong(parcel, header);
                    break;
                case 7:
                    long7 = ParcelReader.readLong(parcel, header);
                    break;
                case 8:
                    string8 = ParcelReader.readString(parcel, header);
                    break;
                case 9:
                    flag9 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 10:
                    flag10 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    long11 = ParcelReader.readLong(parcel, header);
                    break;
                case 12:
                    string12 = ParcelReader.readString(parcel, header);
                    break;
                case 13:
                    long13 = ParcelReader.readLong(parcel, header);
                    break;
                case 14:
                    long14 = ParcelReader.readLong(parcel, header);
                    break;
                case 15:
                    int15 = ParcelReader.readInt(parcel, header);
                    break;
                case 16:
                    flag16 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 18:
                    flag18 = ParcelReader.readBoolean(parcel, header);
                    break;
                case 19:
                    string19 = ParcelReader.readString(parcel, header);
                    break;
                case 21:
                    // Field 21 is a nullable Boolean. A size of zero means null; otherwise a
                    // 4-byte int follows, and any nonzero value is true. This gives three states,
                    // where the other flags have two.
                    int size = ParcelReader.readSize(parcel, header);
                    if (size == 0) {
                        flag21 = null;
                        break;
                    } else {
                        ParcelReader.ensureSize(parcel, size, 4);
                        flag21 = Boolean.valueOf(parcel.readInt() != 0);
                        break;
                    }
                case 22:
                    long22 = ParcelReader.readLong(parcel, header);
                    break;
                case 23:
                    list23 = ParcelReader.readStringList(parcel, header);
                    break;
                case 24:
                    string24 = ParcelReader.readString(parcel, header);
                    break;
                case 25:
                    string25 = ParcelReader.readString(parcel, header);
                    break;
                case 26:
                    string26 = ParcelReader.readString(parcel, header);
                    break;
                case 27:
                    string27 = ParcelReader.readString(parcel, header);
                    break;
                // Ids with no case, including 17 and 20, go to skipField with their header, and
                // the loop moves on to the next header.
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // The final position is checked against end before the object is built.
        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments are passed by position in field-id order, so PlayerSession's parameter order
        // must match. Swapping two values of the same type, such as long13 and long14, would still
        // compile but mix them up.
        return new PlayerSession(string2, string3, string4, string5, long6, long7, string8, flag9, flag10, long11, string12, long13, long14, int15, flag16, flag18, string19, flag21, long22, list23, string24, string25, string26, string27);
    }

    /**
     * Returns a PlayerSession array, not an Object array, with every slot null.
     */
    public final Object[] newArray(int size) {
        return new PlayerSession[size];
    }
}
