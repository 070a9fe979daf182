// Stand-in for the Wearable data layer's Node: a device in the (in-process) wearable network.
package com.google.android.gms.wearable;

public interface Node {
    String getId();

    String getDisplayName();

    boolean isNearby();
}
