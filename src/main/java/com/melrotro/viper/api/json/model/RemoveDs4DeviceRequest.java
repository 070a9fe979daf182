/*
 * Immutable request of a username, a device id and a timestamp that can travel between components
 * as a Parcelable. writeToParcel and the private Parcel constructor must use the same field order,
 * and CREATOR rebuilds instances through that constructor.
 */
package com.melrotro.viper.api.json.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Body of the DCS call removing a DS4 device from a user; also carried to the UpdateDCSServer
 * service in its intent.
 */
public final class RemoveDs4DeviceRequest implements Parcelable {

    private final String username;
    private final String deviceId;
    private final long timestamp;

    public RemoveDs4DeviceRequest(String username, String deviceId, long timestamp) {
        this.username = username;
        this.deviceId = deviceId;
        this.timestamp = timestamp;
    }

    /**
     * Reads in the exact order writeToParcel writes: username, device id, timestamp; changing one
     * side alone would shift every field.
     */
    private RemoveDs4DeviceRequest(Parcel in) {
        username = in.readString();
        deviceId = in.readString();
        timestamp = in.readLong();
    }

    public String getUsername() {
        return username;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either string may be null, since Parcel's writeString and readString carry null.
        dest.writeString(username);
        dest.writeString(deviceId);
        dest.writeLong(timestamp);
    }

    public static final Creator<RemoveDs4DeviceRequest> CREATOR = new Creator<RemoveDs4DeviceRequest>() {
        @Override
        public RemoveDs4DeviceRequest createFromParcel(Parcel in) {
            return new RemoveDs4DeviceRequest(in);
        }

        @Override
        public RemoveDs4DeviceRequest[] newArray(int size) {
            return new RemoveDs4DeviceRequest[size];
        }
    };

    @Override
    public String toString() {
        return "RemoveDs4DeviceRequest{" + username + ", " + deviceId + ", " + timestamp + "}";
    }
}
