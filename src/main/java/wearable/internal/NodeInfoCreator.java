/*
 * Rebuilds a NodeInfo by reading headed fields until the recorded end: field 1 is a string, fields
 * 2 and 3 are ints, and any other id is skipped.
 */
package wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class NodeInfoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readEnd(parcel);
        // Absent fields keep these defaults, so a parcel that holds only field 3 = 5 yields
        // NodeInfo(null, 0, 5).
        String str = null;
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int field = ParcelReader.fieldId(header);
            if (field == 1) {
                str = ParcelReader.readString(parcel, header);
            } else if (field == 2) {
                i2 = ParcelReader.readInt(parcel, header);
            } else if (field != 3) {
                ParcelReader.skipField(parcel, header);
            } else {
                i = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Field 2 goes in as the second argument and field 3 as the third.
        return new NodeInfo(str, i2, i);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new NodeInfo[size];
    }
}
