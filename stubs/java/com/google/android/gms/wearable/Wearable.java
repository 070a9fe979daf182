// Stand-in for the Wearable data layer's entry point (the served 17.x needs Play services and a newer basement):
// clients for the node a context speaks for in the in-process WearableNetwork.
package com.google.android.gms.wearable;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public class Wearable {
    public static final class WearableOptions implements Api.ApiOptions.Optional {
        static final WearableOptions DEFAULT = new WearableOptions();
    }

    private static final Api.ClientKey<Api.Client> CLIENT_KEY = new Api.ClientKey<>();

    /** The API handle a GoogleApi needs; building a connected client needs Play services, which aren't here. */
    public static final Api<WearableOptions> API = new Api<>("Wearable.API",
            new Api.AbstractClientBuilder<Api.Client, WearableOptions>() {
                @Override
                public Api.Client buildClient(Context context, Looper looper, ClientSettings settings,
                                              WearableOptions options,
                                              GoogleApiClient.ConnectionCallbacks callbacks,
                                              GoogleApiClient.OnConnectionFailedListener failedListener) {
                    throw new UnsupportedOperationException("Google Play services are not available");
                }
            }, CLIENT_KEY);

    private Wearable() {
    }

    public static DataClient getDataClient(Context context) {
        return new DataClient(context, WearableNetwork.nodeOf(context));
    }

    public static MessageClient getMessageClient(Context context) {
        return new MessageClient(WearableNetwork.nodeOf(context));
    }

    public static NodeClient getNodeClient(Context context) {
        return new NodeClient(WearableNetwork.nodeOf(context));
    }
}
