/*
 * Completes its callback with a ConnectedNode built from the converted node and the connected flag
 * in the service's reply.
 */
package wearable.internal;

final class PeerCallback extends CallbackHolder {
    public PeerCallback(com.google.android.gms.common.api.internal.e_2 callback) {
        super(callback);
    }

    @Override
    public final void onConnectedNodeResult(ConnectedNodeResult connectedNodeResult) {
        deliverResult(new ConnectedNode(NodeConverter.convert(connectedNodeResult.node), connectedNodeResult.connected));
    }
}
