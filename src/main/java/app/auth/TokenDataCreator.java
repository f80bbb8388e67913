/*
 * Rebuilds a TokenData from a parcel written in the tagged-field layout that SafeParcelReader
 * understands. The loop runs from the object header up to the end offset the header gives, and
 * dispatches each field on its numeric id. Any field that is absent keeps its default: 0, null or
 * false. Once the end is reached, the seven collected values go to TokenDataAccess.create in a
 * fixed order that differs from the id order.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.TokenData;
import com.google.android.gms.auth.TokenDataAccess;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class TokenDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the absolute position where this object's data ends;
        // every field read below must stay before it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intField = 0;
        String stringField = null;
        Long longField = null;
        ArrayList<String> listField = null;
        String lastStringField = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast to char keeps only the low 16 bits of the header as the field id, so a
            // header of 0x00080003 selects case 3. If an id appears twice, the later value wins.
            switch ((char) header) {
                case 1:
                    intField = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    stringField = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    int size = SafeParcelReader.readSize(parcel, header);
                    // A zero-length field 3 stands for a null Long; any length other than 0 or 8
                    // is rejected with a ParseException.
                    if (size == 0) {
                        longField = null;
                        break;
                    } else {
                        if (size != 8) throw new SafeParcelReader.ParseException("Expected size 8 got " + size, parcel);
                        longField = parcel.readLong();
                        break;
                    }
                case 4:
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    listField = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 7:
                    lastStringField = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so a parcel with extra fields
                    // still parses.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if reading stopped anywhere other than exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return TokenDataAccess.create(intField, stringField, longField, firstFlag, secondFlag, listField, lastStringField);
    }

    @Override
    public final Object[] newArray(int i) {
        // Sized to the requested length; the slots start null.
        return new TokenData[i];
    }
}
