/*
 * Completes its callback with a NodeListResult that holds the converted node and a copy of the
 * node list.
 */
package wearable.internal;

import java.util.ArrayList;
import java.util.List;

final class NodesCallback extends CallbackHolder {
    public NodesCallback(com.google.android.gms.common.api.internal.e_2 callback) {
        super(callback);
    }

    @Override
    public final void onNodesResult(NodesData nodesData) {
        List nodes = new ArrayList();
        List serviceNodes = nodesData.nodes;
        // A null list from the service gives an empty list, never null.
        if (serviceNodes != null) {
            nodes.addAll(serviceNodes);
        }
        deliverResult(new NodeListResult(NodeConverter.convert(nodesData.node), nodes));
    }
}
