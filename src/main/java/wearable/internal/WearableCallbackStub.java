/*
 * Receives calls on the IWearableCallbacks descriptor and turns each one into a single
 * WearableCallbacks method call. zza switches on the code, builds the one argument from the parcel
 * through the matching CREATOR with zzc.zza, calls zzc.zzb, then invokes the handler. Concrete
 * subclasses implement the handlers. A handled code writes no exception into reply and returns
 * true; any other code returns false without touching reply.
 */
package wearable.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.internal.wearable.zzb;
import com.google.android.gms.internal.wearable.zzc;

/**
 * Abstract because it implements none of the WearableCallbacks methods itself.
 */
public abstract class WearableCallbackStub extends zzb implements WearableCallbacks {
    public WearableCallbackStub() {
        super("com.google.android.gms.wearable.internal.IWearableCallbacks");
    }

    @Override // com.google.android.gms.internal.wearable.zzb
    protected final boolean zza(int code, Parcel parcel, Parcel reply, int flags) {
        // Codes below 2 and above 40 have no case and reach default.
        switch (code) {
            // Every case follows the same three steps; only the type, the CREATOR and the handler
            // differ.
            case 2:
                CapabilityChange capabilityChange = (CapabilityChange) zzc.zza(parcel, CapabilityChange.CREATOR);
                zzc.zzb(parcel);
                onCapabilityChanged(capabilityChange);
                break;
            case 3:
                ChannelEventResult channelEventResult = (ChannelEventResult) zzc.zza(parcel, ChannelEventResult.CREATOR);
                zzc.zzb(parcel);
                onChannelEvent(channelEventResult);
                break;
            case 4:
                ChannelOpened channelOpened = (ChannelOpened) zzc.zza(parcel, ChannelOpened.CREATOR);
                zzc.zzb(parcel);
                onChannelOpened(channelOpened);
                break;
            // Code 5 reaches onDataChanged, which DataHolderCallback overrides to complete a
            // DataHolderOperation.
            case 5:
                DataHolder dataHolder = (DataHolder) zzc.zza(parcel, DataHolder.CREATOR);
                zzc.zzb(parcel);
                onDataChanged(dataHolder);
                break;
            // Code 6 carries an incoming MessageReceived, while code 19 carries MessageSendResult
            // and code 39 carries MessageResult.
            case 6:
                MessageReceived messageReceived = (MessageReceived) zzc.zza(parcel, MessageReceived.CREATOR);
                zzc.zzb(parcel);
                onMessageReceived(messageReceived);
                break;
            case 7:
                // Codes 7 and 8 decode different types, ChannelClosed and ChannelInputClosed, for
                // separate handlers.
                ChannelClosed channelClosed = (ChannelClosed) zzc.zza(parcel, ChannelClosed.CREATOR);
                zzc.zzb(parcel);
                onChannelClosed(channelClosed);
                break;
            case 8:
                ChannelInputClosed channelInputClosed = (ChannelInputClosed) zzc.zza(parcel, ChannelInputClosed.CREATOR);
                zzc.zzb(parcel);
                onChannelInputClosed(channelInputClosed);
                break;
            // Code 9 reaches onConnectedNodeResult, which PeerCallback overrides.
            case 9:
                ConnectedNodeResult connectedNodeResult = (ConnectedNodeResult) zzc.zza(parcel, ConnectedNodeResult.CREATOR);
                zzc.zzb(parcel);
                onConnectedNodeResult(connectedNodeResult);
                break;
            // Code 10 reaches onNodesResult, which NodesCallback overrides.
            case 10:
                NodesData nodesData = (NodesData) zzc.zza(parcel, NodesData.CREATOR);
                zzc.zzb(parcel);
                onNodesResult(nodesData);
                break;
            // Code 11 decodes a plain Status through Status.CREATOR rather than a wearable result
            // type.
            case 11:
                Status status = (Status) zzc.zza(parcel, Status.CREATOR);
                zzc.zzb(parcel);
                onStatusResult(status);
                break;
            case 12:
                CapabilityResult capabilityResult = (CapabilityResult) zzc.zza(parcel, CapabilityResult.CREATOR);
                zzc.zzb(parcel);
                onCapabilityResult(capabilityResult);
                break;
            // Code 13 decodes a single DataItemResult and code 30 decodes the differently named
            // DataItemsResult; their CREATORs are not interchangeable.
            case 13:
                DataItemResult dataItemResult = (DataItemResult) zzc.zza(parcel, DataItemResult.CREATOR);
                zzc.zzb(parcel);
                onDataItemResult(dataItemResult);
                break;
            case 14:
                AssetResult assetResult = (AssetResult) zzc.zza(parcel, AssetResult.CREATOR);
                zzc.zzb(parcel);
                onAssetResult(assetResult);
                break;
            // Codes 15 and 16 both decode DataResult, so the code alone decides whether
            // onPutDataResult or onDeleteDataResult runs.
            case 15:
                DataResult dataResult = (DataResult) zzc.zza(parcel, DataResult.CREATOR);
                zzc.zzb(parcel);
                onPutDataResult(dataResult);
                break;
            case 16:
                DataResult dataResult2 = (DataResult) zzc.zza(parcel, DataResult.CREATOR);
                zzc.zzb(parcel);
                onDeleteDataResult(dataResult2);
                break;
            // Codes 17 and 18 use their own result types, separate from the ConnectedNodeResult
            // and NodesData of codes 9 and 10.
            case 17:
                GetLocalNodeResult getLocalNodeResult = (GetLocalNodeResult) zzc.zza(parcel, GetLocalNodeResult.CREATOR);
                zzc.zzb(parcel);
                onGetLocalNodeResult(getLocalNodeResult);
                break;
            case 18:
                GetConnectedNodesResult getConnectedNodesResult = (GetConnectedNodesResult) zzc.zza(parcel, GetConnectedNodesResult.CREATOR);
                zzc.zzb(parcel);
                onGetConnectedNodesResult(getConnectedNodesResult);
                break;
            case 19:
                MessageSendResult messageSendResult = (MessageSendResult) zzc.zza(parcel, MessageSendResult.CREATOR);
                zzc.zzb(parcel);
                onMessageSendResult(messageSendResult);
                break;
            // Code 20 decodes GetFdForAssetResult, while code 38 decodes FdResult for
            // onDataFdResult.
            case 20:
                GetFdForAssetResult getFdForAssetResult = (GetFdForAssetResult) zzc.zza(parcel, GetFdForAssetResult.CREATOR);
                zzc.zzb(parcel);
                onGetFdForAssetResult(getFdForAssetResult);
                break;
            // Code 21 has no case and falls to default.
            case 22:
                StreamOpened streamOpened = (StreamOpened) zzc.zza(parcel, StreamOpened.CREATOR);
                zzc.zzb(parcel);
                onStreamOpened(streamOpened);
                break;
            case 23:
                ChannelInfoResult channelInfoResult = (ChannelInfoResult) zzc.zza(parcel, ChannelInfoResult.CREATOR);
                zzc.zzb(parcel);
                onChannelInfoResult(channelInfoResult);
                break;
            // Codes 24 and 25 fall to default; code 26 decodes an IntParcelable for
            // onVersionResult.
            case 26:
                IntParcelable intParcelable = (IntParcelable) zzc.zza(parcel, IntParcelable.CREATOR);
                zzc.zzb(parcel);
                onVersionResult(intParcelable);
                break;
            case 27:
                CapabilityInfo capabilityInfo = (CapabilityInfo) zzc.zza(parcel, CapabilityInfo.CREATOR);
                zzc.zzb(parcel);
                onCapabilityInfo(capabilityInfo);
                break;
            case 28:
                // Code 28 decodes PeerInfoResult, which is distinct from the ConnectedNodeResult
                // of code 9.
                PeerInfoResult peerInfoResult = (PeerInfoResult) zzc.zza(parcel, PeerInfoResult.CREATOR);
                zzc.zzb(parcel);
                onPeerInfoResult(peerInfoResult);
                break;
            case 29:
                // Code 29 decodes EntityUpdateResult, a different type from the
                // EntityUpdateParcelable that the listener interface receives.
                EntityUpdateResult entityUpdateResult = (EntityUpdateResult) zzc.zza(parcel, EntityUpdateResult.CREATOR);
                zzc.zzb(parcel);
                onEntityUpdateResult(entityUpdateResult);
                break;
            case 30:
                DataItemsResult dataItemsResult = (DataItemsResult) zzc.zza(parcel, DataItemsResult.CREATOR);
                zzc.zzb(parcel);
                onDataItemsResult(dataItemsResult);
                break;
            // Codes 31 to 33 have no case and fall to default.
            case 34:
                TransferResult transferResult = (TransferResult) zzc.zza(parcel, TransferResult.CREATOR);
                zzc.zzb(parcel);
                onTransferResult(transferResult);
                break;
            case 35:
                ChannelStateResult channelStateResult = (ChannelStateResult) zzc.zza(parcel, ChannelStateResult.CREATOR);
                zzc.zzb(parcel);
                onChannelStateResult(channelStateResult);
                break;
            case 36:
                StreamResult streamResult = (StreamResult) zzc.zza(parcel, StreamResult.CREATOR);
                zzc.zzb(parcel);
                onStreamResult(streamResult);
                break;
            case 37:
                SyncResult syncResult = (SyncResult) zzc.zza(parcel, SyncResult.CREATOR);
                zzc.zzb(parcel);
                onSyncResult(syncResult);
                break;
            case 38:
                FdResult fdResult = (FdResult) zzc.zza(parcel, FdResult.CREATOR);
                zzc.zzb(parcel);
                onDataFdResult(fdResult);
                break;
            case 39:
                MessageResult messageResult = (MessageResult) zzc.zza(parcel, MessageResult.CREATOR);
                zzc.zzb(parcel);
                onMessageResult(messageResult);
                break;
            // Code 40 is the highest handled code.
            case 40:
                NodeStatus nodeStatus = (NodeStatus) zzc.zza(parcel, NodeStatus.CREATOR);
                zzc.zzb(parcel);
                onNodeStatus(nodeStatus);
                break;
            // Returning false marks the code as unhandled and skips writeNoException.
            default:
                return false;
        }
        // Reached only after the handler returns; if a handler throws, the reply is not written
        // here.
        reply.writeNoException();
        return true;
    }
}
