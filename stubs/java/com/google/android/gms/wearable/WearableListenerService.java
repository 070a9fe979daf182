// Stand-in for the Wearable data layer's WearableListenerService: while it runs it is attached to this device's node
// in the in-process WearableNetwork (or to the node a test attaches it to) and gets that node's messages and data
// changes on the main thread.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;

public abstract class WearableListenerService extends Service
        implements DataClient.OnDataChangedListener, MessageClient.OnMessageReceivedListener {

    public static final String BIND_LISTENER_INTENT_ACTION = "com.google.android.gms.wearable.BIND_LISTENER";

    @Override
    public void onCreate() {
        super.onCreate();
        if (WearableNetwork.nodeOf(this) == WearableNetwork.localNode()) {
            WearableNetwork.localNode().attach(this);
        }
    }

    @Override
    public void onDestroy() {
        WearableNetwork.detach(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
    }

    public void onPeerConnected(Node peer) {
    }

    public void onPeerDisconnected(Node peer) {
    }

    public void onConnectedNodes(List<Node> connectedNodes) {
    }

    public void onCapabilityChanged(CapabilityInfo capabilityInfo) {
    }

    public void onChannelOpened(ChannelClient.Channel channel) {
    }

    public void onChannelClosed(ChannelClient.Channel channel, int closeReason, int appSpecificErrorCode) {
    }

    public void onInputClosed(ChannelClient.Channel channel, int closeReason, int appSpecificErrorCode) {
    }

    public void onOutputClosed(ChannelClient.Channel channel, int closeReason, int appSpecificErrorCode) {
    }
}
