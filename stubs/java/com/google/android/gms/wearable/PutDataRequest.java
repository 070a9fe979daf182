// Stand-in for the Wearable data layer's PutDataRequest: a data item to create or replace at a path.
package com.google.android.gms.wearable;

import android.net.Uri;

/**
 * Has no assets. The library's request can also hold assets by key, which this stub can neither
 * store nor send.
 */
public class PutDataRequest {
    public static final String WEAR_URI_SCHEME = "wear";

    private final Uri uri;
    private byte[] data;
    private boolean urgent;

    private PutDataRequest(Uri uri) {
        this.uri = uri;
    }

    public static PutDataRequest create(String path) {
        if (path == null || !path.startsWith("/") || path.startsWith("//")) {
            throw new IllegalArgumentException("An item path must start with a single / : " + path);
        }
        return new PutDataRequest(new Uri.Builder().scheme(WEAR_URI_SCHEME).path(path).build());
    }

    public Uri getUri() {
        return uri;
    }

    public byte[] getData() {
        return data;
    }

    public PutDataRequest setData(byte[] data) {
        this.data = data;
        return this;
    }

    public PutDataRequest setUrgent() {
        urgent = true;
        return this;
    }

    public boolean isUrgent() {
        return urgent;
    }

    @Override
    public String toString() {
        return "PutDataRequest[uri=" + uri + ", dataSz=" + (data == null ? "null" : data.length)
                + ", urgent=" + urgent + "]";
    }
}
