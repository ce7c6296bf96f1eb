/*
 * Client-side stub for the IWearableService descriptor. Each method gets a parcel from zza(),
 * writes the WearableCallbacks object first through zzc.zze, then writes any arguments, and hands
 * the parcel to zzJ with a code fixed for that method. None of the methods return a value, so
 * results can reach the caller only through the callbacks object.
 */
package wearable.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.wearable.zza;
import com.google.android.gms.internal.wearable.zzc;

import wearapi.ServiceRequest;

public final class WearableServiceProxy extends zza implements IInterface {
    WearableServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.wearable.internal.IWearableService");
    }

    public final void addListener(WearableCallbacks wearableCallbacks, AddListenerRequest addListenerRequest) {
        Parcel parcel = zza();
        zzc.zze(parcel, wearableCallbacks);
        zzc.zzd(parcel, addListenerRequest);
        // Code 16, with the request written after the callbacks; the codes in this class are all
        // distinct: 6, 8, 12, 14, 15, 16 and 17.
        zzJ(16, parcel);
    }

    public final void clearListeners(WearableCallbacks wearableCallbacks) {
        Parcel parcel = zza();
        zzc.zze(parcel, wearableCallbacks);
        zzJ(14, parcel);
    }

    public final void putData(WearableCallbacks wearableCallbacks, PutDataRequest putDataRequest) {
        Parcel parcel = zza();
        zzc.zze(parcel, wearableCallbacks);
        zzc.zzd(parcel, putDataRequest);
        zzJ(17, parcel);
    }

    public final void removeListener(WearableCallbacks wearableCallbacks) {
        Parcel parcel = zza();
        zzc.zze(parcel, wearableCallbacks);
        zzJ(15, parcel);
    }

    public final void requestDataItem(WearableCallbacks wearableCallbacks, ServiceRequest request) {
        Parcel parcel = zza();
        zzc.zze(parcel, wearableCallbacks);
        zzc.zzd(parcel, request);
        zzJ(6, parcel);
    }

    public final void sendMessage(WearableCallbacks wearableCallbacks, String text1, String text2, byte[] bytes) {
        Parcel parcel = zza();
        zzc.zze(parcel, wearableCallbacks);
        parcel.writeString(text1);
        parcel.writeString(text2);
        // The two strings and the byte array go in as raw parcel values in this order, not as one
        // parcelable.
        parcel.writeByteArray(bytes);
        zzJ(12, parcel);
    }

    /**
     * Sends only the callbacks object, with code 8; DataHolderOperation calls it and gets its
     * reply through onDataChanged.
     */
    public final void unregisterCallback(WearableCallbacks wearableCallbacks) {
        Parcel parcel = zza();
        zzc.zze(parcel, wearableCallbacks);
        zzJ(8, parcel);
    }
}
