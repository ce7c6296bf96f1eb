/*
 * Receives calls on the IWearableListener descriptor and turns them into WearableListener events.
 * zza decodes the arguments for the code, calls zzc.zzb, then calls the handler and returns true.
 * Codes 10 to 12, and any code outside 1 to 14, return false. Most codes carry one parcelable;
 * code 5 carries a typed list, and code 13 carries a ChannelEvent followed by a callback binder.
 */
package wearable.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.internal.wearable.zzb;
import com.google.android.gms.internal.wearable.zzc;

import java.util.ArrayList;

public abstract class WearableListenerStub extends zzb implements WearableListener {
    public WearableListenerStub() {
        super("com.google.android.gms.wearable.internal.IWearableListener");
    }

    @Override // com.google.android.gms.internal.wearable.zzb
    protected final boolean zza(int code, Parcel parcel, Parcel reply, int flags) {
        // Declared before the switch because only case 13 assigns it, in either of two branches.
        RpcResponseCallback rpcResponseCallback;
        switch (code) {
            case 1:
                DataHolder dataHolder = (DataHolder) zzc.zza(parcel, DataHolder.CREATOR);
                zzc.zzb(parcel);
                onDataChangedEvent(dataHolder);
                break;
            case 2:
                ChannelEvent channelEvent = (ChannelEvent) zzc.zza(parcel, ChannelEvent.CREATOR);
                zzc.zzb(parcel);
                onChannelEventReceived(channelEvent);
                break;
            // Codes 3 and 4 both decode NodeEvent, so only the code tells a closed event from an
            // opened one.
            case 3:
                NodeEvent nodeEvent = (NodeEvent) zzc.zza(parcel, NodeEvent.CREATOR);
                zzc.zzb(parcel);
                onChannelClosedEvent(nodeEvent);
                break;
            case 4:
                NodeEvent nodeEvent2 = (NodeEvent) zzc.zza(parcel, NodeEvent.CREATOR);
                zzc.zzb(parcel);
                onChannelOpenedEvent(nodeEvent2);
                break;
            case 5:
                // createTypedArrayList reads a count and then that many NodeEvents, and it returns
                // null when the count is -1.
                ArrayList nodeEvents = parcel.createTypedArrayList(NodeEvent.CREATOR);
                zzc.zzb(parcel);
                onNodesChanged(nodeEvents);
                break;
            case 6:
                ChannelChange channelChange = (ChannelChange) zzc.zza(parcel, ChannelChange.CREATOR);
                zzc.zzb(parcel);
                onChannelChanged(channelChange);
                break;
            case 7:
                FileReceived fileReceived = (FileReceived) zzc.zza(parcel, FileReceived.CREATOR);
                zzc.zzb(parcel);
                onFileReceived(fileReceived);
                break;
            case 8:
                Message message = (Message) zzc.zza(parcel, Message.CREATOR);
                zzc.zzb(parcel);
                onMessage(message);
                break;
            case 9:
                EntityUpdateParcelable entityUpdateParcelable = (EntityUpdateParcelable) zzc.zza(parcel, EntityUpdateParcelable.CREATOR);
                zzc.zzb(parcel);
                onEntityUpdate(entityUpdateParcelable);
                break;
            case 10:
            case 11:
            case 12:
            default:
                return false;
            case 13:
                // The ChannelEvent must be read before the binder, in the order the sender wrote
                // them.
                ChannelEvent channelEvent2 = (ChannelEvent) zzc.zza(parcel, ChannelEvent.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                // A null binder leaves rpcResponseCallback null rather than wrapping it.
                if (binder == null) {
                    rpcResponseCallback = null;
                } else {
                    // queryLocalInterface returns an object only when one was attached under this
                    // descriptor in the same process; otherwise a new RpcResponseCallback wraps
                    // the remote binder.
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.wearable.internal.IRpcResponseCallback");
                    // If the local object is not a RpcResponseCallback, the binder is wrapped as
                    // well.
                    rpcResponseCallback = localInterface instanceof RpcResponseCallback ? (RpcResponseCallback) localInterface : new RpcResponseCallback(binder);
                }
                zzc.zzb(parcel);
                onRpc(channelEvent2, rpcResponseCallback);
                break;
            case 14:
                FdResult fdResult = (FdResult) zzc.zza(parcel, FdResult.CREATOR);
                zzc.zzb(parcel);
                break;
        }
        return true;
    }
}
