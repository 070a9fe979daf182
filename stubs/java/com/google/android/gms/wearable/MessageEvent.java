// Stand-in for the Wearable data layer's MessageEvent: a message one node sent to another.
package com.google.android.gms.wearable;

public interface MessageEvent {
    int getRequestId();

    String getPath();

    byte[] getData();

    String getSourceNodeId();
}
