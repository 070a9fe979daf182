// Stand-in for the Wearable data layer's entry point (the served 17.x needs Play services and a newer basement):
// clients for the node a context speaks for in the in-process WearableNetwork.
package com.google.android.gms.wearable;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

public class Wearable {
    public static final class WearableOptions implements Api.ApiOptions.Optional {
        static final WearableOptions DEFAULT = new WearableOptions();
    }

    private static final Api.ClientKey<Api.Client> CLIENT_KEY = new Api.ClientKey<>();

    /** The API handle a GoogleApi needs; its client connects without binding, as the data layer is in-process. */
    public static final Api<WearableOptions> API = new Api<>("Wearable.API",
            new Api.AbstractClientBuilder<Api.Client, WearableOptions>() {
                @Override
                public Api.Client buildClient(Context context, Looper looper, ClientSettings settings,
                                              WearableOptions options,
                                              GoogleApiClient.ConnectionCallbacks callbacks,
                                              GoogleApiClient.OnConnectionFailedListener failedListener) {
                    return new InProcessClient(callbacks);
                }
            }, CLIENT_KEY);

    /**
     * A client whose connection succeeds at once: the binding is reported, and it is connected when asked for its
     * service. The in-process data layer needs no Play services of its own (callers check the phone's themselves).
     */
    private static final class InProcessClient implements Api.Client {
        private final GoogleApiClient.ConnectionCallbacks callbacks;
        private volatile boolean connected;

        InProcessClient(GoogleApiClient.ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public void connect(BaseGmsClient.ConnectionProgressReportCallbacks progress) {
            progress.onReportServiceBinding(new ConnectionResult(ConnectionResult.SUCCESS));
        }

        @Override
        public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) {
            connected = true;
            callbacks.onConnected(null);
        }

        @Override public void disconnect() { connected = false; }
        @Override public boolean isConnected() { return connected; }
        @Override public boolean isConnecting() { return false; }
        @Override public boolean requiresSignIn() { return false; }
        @Override public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) { callbacks.onSignOutComplete(); }
        @Override public boolean requiresAccount() { return false; }
        @Override public boolean requiresGooglePlayServices() { return false; }
        @Override public boolean providesSignIn() { return false; }
        @Override public Intent getSignInIntent() { return null; }
        @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
        @Override public IBinder getServiceBrokerBinder() { return null; }
        @Override public Feature[] getRequiredFeatures() { return new Feature[0]; }
        @Override public String getEndpointPackageName() { return "com.google.android.gms"; }
        @Override public int getMinApkVersion() { return 0; }
        @Override public Feature[] getAvailableFeatures() { return new Feature[0]; }
    }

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
