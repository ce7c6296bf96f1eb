/*
 * Parcelable holding a single int, written as field 2 inside a header.
 */
package wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelWriter;
import safeparcel.ParcelableBase;

public final class IntParcelable extends ParcelableBase {
    public static final Parcelable.Creator<IntParcelable> CREATOR = new IntParcelableCreator();
    /**
     * Reaches onVersionResult when WearableCallbackStub decodes code 26.
     */
    public final int version;

    public IntParcelable(int version) {
        this.version = version;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel);
        // A reader matches on id 2, so the id must stay fixed.
        ParcelWriter.writeInt(parcel, 2, this.version);
        ParcelWriter.endHeader(parcel, start);
    }
}
