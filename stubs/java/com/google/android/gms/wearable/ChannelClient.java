// Stand-in for the Wearable data layer's ChannelClient: only the Channel type the listener callbacks name (the
// in-process network has no channels, so no channel is ever opened).
package com.google.android.gms.wearable;

public abstract class ChannelClient {
    public interface Channel {
        String getNodeId();

        String getPath();
    }
}
