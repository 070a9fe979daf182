// Stand-in for the Wearable data layer's NodeClient: this context's node and the nodes connected to it in the
// in-process WearableNetwork.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;

import java.util.List;

public class NodeClient {
    private final WearableNetwork.Device node;

    NodeClient(WearableNetwork.Device node) {
        this.node = node;
    }

    public Task<List<Node>> getConnectedNodes() {
        return WearableNetwork.completed(WearableNetwork.connectedNodes(node));
    }

    public Task<Node> getLocalNode() {
        return WearableNetwork.completed((Node) node);
    }
}
