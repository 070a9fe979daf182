// Stand-in for the Wearable data layer's MessageClient: sends messages from this context's node over the in-process
// WearableNetwork, and registers message listeners on it.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;

public class MessageClient {
    public interface OnMessageReceivedListener {
        void onMessageReceived(MessageEvent messageEvent);
    }

    private final WearableNetwork.Device node;

    MessageClient(WearableNetwork.Device node) {
        this.node = node;
    }

    /** Completes with the request id; fails when the target node isn't connected. */
    public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
        return node.sendMessage(nodeId, path, data);
    }

    public Task<Void> addListener(OnMessageReceivedListener listener) {
        node.addMessageListener(listener);
        return WearableNetwork.completed(null);
    }

    public Task<Boolean> removeListener(OnMessageReceivedListener listener) {
        return WearableNetwork.completed(node.removeMessageListener(listener));
    }
}
