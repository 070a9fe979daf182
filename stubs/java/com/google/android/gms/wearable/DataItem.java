// Stand-in for the Wearable data layer's DataItem: a piece of synced data, named by a wear://<node>/<path> Uri.
package com.google.android.gms.wearable;

import android.net.Uri;

public interface DataItem {
    Uri getUri();

    byte[] getData();
}
