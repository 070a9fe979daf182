// Stand-in for the Wearable data layer's CapabilityInfo: a named capability and the nodes that offer it.
package com.google.android.gms.wearable;

import java.util.Set;

public interface CapabilityInfo {
    String getName();

    Set<Node> getNodes();
}
