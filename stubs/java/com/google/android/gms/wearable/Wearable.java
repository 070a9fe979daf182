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

    /** The API handle a GoogleApi needs; its client never connects, as there are no Play services here. */
    public static final Api<WearableOptions> API = new Api<>("Wearable.API",
            new Api.AbstractClientBuilder<Api.Client, WearableOptions>() {
                @Override
                public Api.Client buildClient(Context context, Looper looper, ClientSettings settings,
                                              WearableOptions options,
                                              GoogleApiClient.ConnectionCallbacks callbacks,
                                              GoogleApiClient.OnConnectionFailedListener failedListener) {
                    return new UnavailableClient();
                }
            }, CLIENT_KEY);

    /** A client whose every connection attempt reports API_UNAVAILABLE. */
    private static final class UnavailableClient implements Api.Client {
        @Override
        public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            callbacks.onReportServiceBinding(new ConnectionResult(ConnectionResult.API_UNAVAILABLE));
        }

        @Override public void disconnect() { }
        @Override public boolean isConnected() { return false; }
        @Override public boolean isConnecting() { return false; }
        @Override public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) { }
        @Override public boolean requiresSignIn() { return false; }
        @Override public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) { callbacks.onSignOutComplete(); }
        @Override public boolean requiresAccount() { return false; }
        @Override public boolean requiresGooglePlayServices() { return true; }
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
