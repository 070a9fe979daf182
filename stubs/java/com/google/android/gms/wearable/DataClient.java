// Stand-in for the Wearable data layer's DataClient: puts data items from this context's node into the in-process
// WearableNetwork and registers data listeners on it. It is a GoogleApi, as callers pass it to
// GoogleApiAvailability.checkApiAvailability (which succeeds: Wearable.API's client connects in-process).
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;

public class DataClient extends GoogleApi<Wearable.WearableOptions> {
    public interface OnDataChangedListener {
        void onDataChanged(DataEventBuffer dataEvents);
    }

    private final WearableNetwork.Device node;

    DataClient(Context context, WearableNetwork.Device node) {
        super(context, Wearable.API, Wearable.WearableOptions.DEFAULT, Settings.DEFAULT_SETTINGS);
        this.node = node;
    }

    /** Completes with the stored item; every node's listeners hear of it when its content changed. */
    public Task<DataItem> putDataItem(PutDataRequest request) {
        return node.putDataItem(request);
    }

    public Task<Void> addListener(OnDataChangedListener listener) {
        node.addDataListener(listener);
        return WearableNetwork.completed(null);
    }

    public Task<Boolean> removeListener(OnDataChangedListener listener) {
        return WearableNetwork.completed(node.removeDataListener(listener));
    }
}
