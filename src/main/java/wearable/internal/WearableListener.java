/*
 * Events pushed to a listener; WearableListenerStub decodes codes 1 to 9 and code 13 into these
 * calls.
 */
package wearable.internal;

import android.os.IInterface;

import com.google.android.gms.common.data.DataHolder;

import java.util.List;

public interface WearableListener extends IInterface {
    void onChannelChanged(ChannelChange channelChange);

    void onChannelClosedEvent(NodeEvent nodeEvent);

    void onChannelEventReceived(ChannelEvent channelEvent);

    void onChannelOpenedEvent(NodeEvent nodeEvent);

    void onDataChangedEvent(DataHolder dataHolder);

    void onEntityUpdate(EntityUpdateParcelable entityUpdateParcelable);

    void onFileReceived(FileReceived fileReceived);

    void onMessage(Message message);

    /**
     * Gets the list decoded for code 5, which is null if the sender wrote a null list.
     */
    void onNodesChanged(List list);

    /**
     * rpcResponseCallback is null when the sender passed no binder.
     */
    void onRpc(ChannelEvent channelEvent, RpcResponseCallback rpcResponseCallback);
}
