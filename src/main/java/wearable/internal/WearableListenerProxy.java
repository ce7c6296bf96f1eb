/*
 * Client-side wrapper over a Binder for the listener interface, using the same descriptor as
 * WearableListenerStub.
 */
package wearable.internal;

import android.os.IBinder;

import com.google.android.gms.internal.wearable.zza;

public final class WearableListenerProxy extends zza implements WearableListener {
    WearableListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.wearable.internal.IWearableListener");
    }
}
