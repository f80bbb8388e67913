package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.TokenData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class TokenDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.n(parcel);
        int intField = 0;
        String stringField = null;
        Long longField = null;
        ArrayList<String> listField = null;
        String lastStringField = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        // Reading stops at the end position. Fields that never appear keep their defaults: 0, null
        // or false.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header, which select the field id.
            // Ids other than 1 to 7 take the default branch.
            switch ((char) header) {
                case 1:
                    intField = SafeParcelReader.j(parcel, header);
                    break;
                case 2:
                    stringField = SafeParcelReader.c(parcel, header);
                    break;
                case 3:
                    int size = SafeParcelReader.l(parcel, header);
                    // A size of zero marks an absent Long, which stays null. Otherwise 8 bytes are
                    // read as a long.
                    if (size == 0) {
                        longField = null;
                        break;
                    } else {
                        SafeParcelReader.o(parcel, size, 8);
                        longField = parcel.readLong();
                        break;
                    }
                case 4:
                    firstFlag = SafeParcelReader.h(parcel, header);
                    break;
                case 5:
                    secondFlag = SafeParcelReader.h(parcel, header);
                    break;
                case 6:
                    listField = SafeParcelReader.d(parcel, header);
                    break;
                case 7:
                    lastStringField = SafeParcelReader.c(parcel, header);
                    break;
                default:
                    SafeParcelReader.m(parcel, header);
                    break;
            }
        }
        SafeParcelReader.g(parcel, end);
        // The constructor takes both flags before the list, unlike the id order of 4, 5, 6.
        return new TokenData(intField, stringField, longField, firstFlag, secondFlag, listField, lastStringField);
    }

    @Override
    public final Object[] newArray(int i) {
        // The array has the requested length with every entry null.
        return new TokenData[i];
    }
}
