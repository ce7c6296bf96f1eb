/*
 * Parcelable value made of an entity id, an attribute id and a string; it compares by all three
 * and writes them as parcel fields 2, 3 and 4 between a header begin and end.
 */
package wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelWriter;
import safeparcel.ParcelableBase;

public final class EntityUpdateParcelable extends ParcelableBase {
    public static final Parcelable.Creator<EntityUpdateParcelable> CREATOR = new EntityUpdateParcelableCreator();
    private final byte attributeId;
    private final byte entityId;
    /**
     * Must not be null, because equals and hashCode call methods on it.
     */
    private final String value;

    public EntityUpdateParcelable(byte entityId, byte attributeId, String value) {
        this.entityId = entityId;
        this.attributeId = attributeId;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || EntityUpdateParcelable.class != obj.getClass()) {
            return false;
        }
        EntityUpdateParcelable entityUpdateParcelable = (EntityUpdateParcelable) obj;
        if (this.entityId != entityUpdateParcelable.entityId || this.attributeId != entityUpdateParcelable.attributeId) {
            return false;
        }
        return this.value.equals(entityUpdateParcelable.value);
    }

    @Override
    public final int hashCode() {
        // Ids are added as signed bytes; for entityId 1, attributeId 2 and value "a" (hash 97):
        // ((1 + 31) * 31 + 2) * 31 + 97 = 30911.
        return (((this.entityId + 31) * 31) + this.attributeId) * 31 + this.value.hashCode();
    }

    @Override
    public final String toString() {
        // Ids print as signed numbers, so a byte of 0xFF shows as -1.
        return "AmsEntityUpdateParcelable{" + ", mEntityId=" + this.entityId + ", mAttributeId=" + this.attributeId + ", mValue='" + this.value + "'}";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // endHeader takes the offset that beginHeader returns, so every field write must fall
        // between the two calls; the ids 2, 3 and 4 are what a reader matches on.
        int start = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeByte(parcel, 2, this.entityId);
        ParcelWriter.writeByte(parcel, 3, this.attributeId);
        ParcelWriter.writeString(parcel, 4, this.value, false);
        ParcelWriter.endHeader(parcel, start);
    }
}
