/*
 * Callback interface with one method per reply type. WearableCallbackStub maps each incoming code
 * to one of these methods, and every WearableServiceProxy request takes an implementation as its
 * first argument.
 */
package wearable.internal;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public interface WearableCallbacks extends IInterface {
    /**
     * Code 14.
     */
    void onAssetResult(AssetResult assetResult);

    void onCapabilityChanged(CapabilityChange capabilityChange);

    void onCapabilityInfo(CapabilityInfo capabilityInfo);

    void onCapabilityResult(CapabilityResult capabilityResult);

    void onChannelClosed(ChannelClosed channelClosed);

    void onChannelEvent(ChannelEventResult channelEventResult);

    void onChannelInfoResult(ChannelInfoResult channelInfoResult);

    void onChannelInputClosed(ChannelInputClosed channelInputClosed);

    void onChannelOpened(ChannelOpened channelOpened);

    void onChannelStateResult(ChannelStateResult channelStateResult);

    /**
     * Code 9; PeerCallback overrides it.
     */
    void onConnectedNodeResult(ConnectedNodeResult connectedNodeResult);

    /**
     * Code 5; DataHolderCallback overrides it to deliver a HolderResult.
     */
    void onDataChanged(DataHolder dataHolder);

    void onDataFdResult(FdResult fdResult);

    void onDataItemResult(DataItemResult dataItemResult);

    void onDataItemsResult(DataItemsResult dataItemsResult);

    /**
     * Code 16; it shares the DataResult type with onPutDataResult, which is code 15.
     */
    void onDeleteDataResult(DataResult dataResult);

    void onEntityUpdateResult(EntityUpdateResult entityUpdateResult);

    void onGetConnectedNodesResult(GetConnectedNodesResult getConnectedNodesResult);

    void onGetFdForAssetResult(GetFdForAssetResult getFdForAssetResult);

    void onGetLocalNodeResult(GetLocalNodeResult getLocalNodeResult);

    void onMessageReceived(MessageReceived messageReceived);

    void onMessageResult(MessageResult messageResult);

    void onMessageSendResult(MessageSendResult messageSendResult);

    void onNodeStatus(NodeStatus nodeStatus);

    /**
     * Code 10; NodesCallback overrides it and reads nodesData.nodes and nodesData.node.
     */
    void onNodesResult(NodesData nodesData);

    void onPeerInfoResult(PeerInfoResult peerInfoResult);

    void onPutDataResult(DataResult dataResult);

    /**
     * Code 11; it receives a plain Status.
     */
    void onStatusResult(Status status);

    void onStreamOpened(StreamOpened streamOpened);

    void onStreamResult(StreamResult streamResult);

    void onSyncResult(SyncResult syncResult);

    void onTransferResult(TransferResult transferResult);

    /**
     * Code 26; the IntParcelable carries one int field, version.
     */
    void onVersionResult(IntParcelable intParcelable);
}
