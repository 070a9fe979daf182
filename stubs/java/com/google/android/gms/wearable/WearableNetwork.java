// Part of the Wearable data layer stand-in (there is no Play services data layer here): the in-process network that
// Wearable's clients talk through. It always holds this device's node ("local"); tests add peer nodes (for example
// the phone beside a watch app), listen on them, attach a WearableListenerService to them, and send from them.
// Messages go to one node; data items are kept once and every node hears of a change. Deliveries and Task results
// arrive on the main thread, as with the real data layer. A new application object (a restarted process, or the next
// Robolectric test) starts with a fresh network.
package com.google.android.gms.wearable;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class WearableNetwork {
    /** Status code of a send to a node that isn't connected. */
    public static final int TARGET_NODE_NOT_CONNECTED = 4000;
    public static final String LOCAL_NODE_ID = "local";

    private static final AtomicInteger REQUEST_IDS = new AtomicInteger(1);
    private static final Map<String, Device> nodes = new LinkedHashMap<>();
    private static final Map<Uri, byte[]> dataItems = new LinkedHashMap<>();
    private static Object application;

    static {
        reset();
    }

    private WearableNetwork() {
    }

    /** Back to this device's node alone: no peers, listeners, services or data items. */
    public static synchronized void reset() {
        nodes.clear();
        dataItems.clear();
        nodes.put(LOCAL_NODE_ID, new Device(LOCAL_NODE_ID, "This device"));
    }

    public static synchronized Device localNode() {
        ensureCurrent();
        return nodes.get(LOCAL_NODE_ID);
    }

    /** Connects a peer node; listener services already running on the other nodes are told. */
    public static Device addNode(String id, String displayName) {
        Device device;
        List<Device> others;
        synchronized (WearableNetwork.class) {
            ensureCurrent();
            device = new Device(id, displayName);
            nodes.put(id, device);
            others = new ArrayList<>(nodes.values());
            others.remove(device);
        }
        for (Device other : others) {
            for (WearableListenerService service : other.servicesSnapshot()) {
                List<Node> connected = connectedNodes(other);
                main().post(() -> {
                    service.onPeerConnected(device);
                    service.onConnectedNodes(connected);
                });
            }
        }
        return device;
    }

    public static void removeNode(String id) {
        Device removed;
        synchronized (WearableNetwork.class) {
            if (LOCAL_NODE_ID.equals(id)) {
                throw new IllegalArgumentException("The local node stays");
            }
            removed = nodes.remove(id);
        }
        if (removed == null) return;
        for (Device other : allNodes()) {
            for (WearableListenerService service : other.servicesSnapshot()) {
                List<Node> connected = connectedNodes(other);
                main().post(() -> {
                    service.onPeerDisconnected(removed);
                    service.onConnectedNodes(connected);
                });
            }
        }
    }

    public static synchronized Device node(String id) {
        ensureCurrent();
        return nodes.get(id);
    }

    /** The data item stored at a path (put by any node), or null. */
    public static synchronized DataItem getDataItem(String path) {
        for (Map.Entry<Uri, byte[]> e : dataItems.entrySet()) {
            if (path.equals(e.getKey().getPath())) {
                return new Item(e.getKey(), e.getValue());
            }
        }
        return null;
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    private static synchronized void ensureCurrent() {
        Object current;
        try {
            current = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            current = null;
        }
        if (current != null && current != application) {
            reset();
            application = current;
        }
    }

    private static synchronized List<Device> allNodes() {
        return new ArrayList<>(nodes.values());
    }

    static synchronized List<Node> connectedNodes(Device from) {
        List<Node> list = new ArrayList<>(nodes.values());
        list.remove(from);
        return list;
    }

    /** The node a context speaks for: the node a listener service is attached to, else this device. */
    static synchronized Device nodeOf(Context context) {
        ensureCurrent();
        for (Device device : nodes.values()) {
            if (device.services.contains(context)) {
                return device;
            }
        }
        return nodes.get(LOCAL_NODE_ID);
    }

    static synchronized void detach(WearableListenerService service) {
        for (Device device : nodes.values()) {
            device.services.remove(service);
        }
    }

    static <T> Task<T> completed(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        main().post(() -> source.setResult(result));
        return source.getTask();
    }

    static <T> Task<T> failed(Exception e) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        main().post(() -> source.setException(e));
        return source.getTask();
    }

    /** A node of the network. */
    public static final class Device implements Node {
        private final String id;
        private final String displayName;
        private final List<MessageClient.OnMessageReceivedListener> messageListeners = new ArrayList<>();
        private final List<DataClient.OnDataChangedListener> dataListeners = new ArrayList<>();
        private final List<WearableListenerService> services = new ArrayList<>();
        private final List<MessageEvent> received = new ArrayList<>();

        Device(String id, String displayName) {
            this.id = id;
            this.displayName = displayName;
        }

        @Override public String getId() { return id; }
        @Override public String getDisplayName() { return displayName; }
        /**
         * Every node reports itself nearby here. In the library, a node reached only through the
         * cloud reports false.
         */
        @Override public boolean isNearby() { return true; }

        public void addMessageListener(MessageClient.OnMessageReceivedListener listener) {
            synchronized (WearableNetwork.class) {
                messageListeners.add(listener);
            }
        }

        public boolean removeMessageListener(MessageClient.OnMessageReceivedListener listener) {
            synchronized (WearableNetwork.class) {
                return messageListeners.remove(listener);
            }
        }

        public void addDataListener(DataClient.OnDataChangedListener listener) {
            synchronized (WearableNetwork.class) {
                dataListeners.add(listener);
            }
        }

        public boolean removeDataListener(DataClient.OnDataChangedListener listener) {
            synchronized (WearableNetwork.class) {
                return dataListeners.remove(listener);
            }
        }

        /** The service now handles this node's messages and data changes, and what it sends comes from this node. */
        public void attach(WearableListenerService service) {
            synchronized (WearableNetwork.class) {
                detach(service);
                services.add(service);
            }
        }

        /** Every message this node has received, oldest first. */
        public List<MessageEvent> getReceivedMessages() {
            synchronized (WearableNetwork.class) {
                return Collections.unmodifiableList(new ArrayList<>(received));
            }
        }

        List<WearableListenerService> servicesSnapshot() {
            synchronized (WearableNetwork.class) {
                return new ArrayList<>(services);
            }
        }

        /** Sends a message from this node; the Task fails when the target isn't connected. */
        public Task<Integer> sendMessage(String targetNodeId, String path, byte[] data) {
            final Device target;
            synchronized (WearableNetwork.class) {
                target = nodes.get(targetNodeId);
            }
            if (target == null || target == this) {
                return failed(new ApiException(new Status(TARGET_NODE_NOT_CONNECTED, "TARGET_NODE_NOT_CONNECTED")));
            }
            final int requestId = REQUEST_IDS.getAndIncrement();
            final MessageEvent event = new Message(requestId, path, data == null ? null : data.clone(), id);
            // Message listeners and listener services both get the event on the main thread here,
            // whereas the library calls a WearableListenerService on a background thread.
            main().post(() -> target.deliver(event));
            return completed(requestId);
        }

        private void deliver(MessageEvent event) {
            List<MessageClient.OnMessageReceivedListener> listeners;
            List<WearableListenerService> running;
            synchronized (WearableNetwork.class) {
                received.add(event);
                listeners = new ArrayList<>(messageListeners);
                running = new ArrayList<>(services);
            }
            for (MessageClient.OnMessageReceivedListener l : listeners) l.onMessageReceived(event);
            for (WearableListenerService s : running) s.onMessageReceived(event);
        }

        /** Puts a data item from this node; every node hears of it when its content changed. */
        public Task<DataItem> putDataItem(PutDataRequest request) {
            // The request's urgent flag is never read, so every change is posted on the next
            // main-loop turn. The library may hold back a non-urgent item for a while before
            // syncing it.
            final Uri uri = new Uri.Builder().scheme(PutDataRequest.WEAR_URI_SCHEME).authority(id)
                    .path(request.getUri().getPath()).build();
            final byte[] data = request.getData() == null ? new byte[0] : request.getData().clone();
            final Item item = new Item(uri, data);
            final boolean changed;
            final List<Device> everyone;
            synchronized (WearableNetwork.class) {
                byte[] old = dataItems.put(uri, data);
                changed = old == null || !Arrays.equals(old, data);
                everyone = new ArrayList<>(nodes.values());
            }
            if (changed) {
                for (Device device : everyone) {
                    main().post(() -> device.dataChanged(item));
                }
            }
            return completed(item);
        }

        private void dataChanged(Item item) {
            List<DataClient.OnDataChangedListener> listeners;
            List<WearableListenerService> running;
            synchronized (WearableNetwork.class) {
                listeners = new ArrayList<>(dataListeners);
                running = new ArrayList<>(services);
            }
            // Only TYPE_CHANGED events arise here, because nothing removes a data item. The
            // library also reports deletions with TYPE_DELETED.
            DataEvent event = new Event(DataEvent.TYPE_CHANGED, item);
            for (DataClient.OnDataChangedListener l : listeners) {
                l.onDataChanged(new DataEventBuffer(Collections.singletonList(event)));
            }
            for (WearableListenerService s : running) {
                s.onDataChanged(new DataEventBuffer(Collections.singletonList(event)));
            }
        }

        @Override
        public String toString() {
            return "Node{" + id + ", " + displayName + "}";
        }
    }

    private static final class Message implements MessageEvent {
        private final int requestId;
        private final String path;
        private final byte[] data;
        private final String sourceNodeId;

        Message(int requestId, String path, byte[] data, String sourceNodeId) {
            this.requestId = requestId;
            this.path = path;
            this.data = data;
            this.sourceNodeId = sourceNodeId;
        }

        @Override public int getRequestId() { return requestId; }
        @Override public String getPath() { return path; }
        @Override public byte[] getData() { return data; }
        @Override public String getSourceNodeId() { return sourceNodeId; }

        @Override
        public String toString() {
            return "MessageEvent[" + requestId + ", " + path + ", size=" + (data == null ? "null" : data.length)
                    + ", from " + sourceNodeId + "]";
        }
    }

    private static final class Item implements DataItem {
        private final Uri uri;
        private final byte[] data;

        Item(Uri uri, byte[] data) {
            this.uri = uri;
            this.data = data;
        }

        @Override public Uri getUri() { return uri; }
        @Override public byte[] getData() { return data.clone(); }

        @Override
        public String toString() {
            return "DataItem{" + uri + ", size=" + data.length + "}";
        }
    }

    private static final class Event implements DataEvent {
        private final int type;
        private final DataItem item;

        Event(int type, DataItem item) {
            this.type = type;
            this.item = item;
        }

        @Override public int getType() { return type; }
        @Override public DataItem getDataItem() { return item; }
    }
}
