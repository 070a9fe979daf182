/*
 * ActiveAndroid table row and Parcelable holding four values: username, device id, timestamp and
 * handset id. fromRequestBody copies the four values from an AddDs4DeviceRequestBody.
 * writeToParcel writes them in a fixed order, and the Parcel constructor reads them back in that
 * same order, so the two must change together.
 */
package com.melrotro.viper.model.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.melrotro.viper.api.json.model.AddDs4DeviceRequestBody;

/**
 * A request adding a DS4 device to a user on the DCS server. It travels to the UpdateDCSServer
 * service in its intent, and is kept as a row when sending failed so QueuedDcsRequestService can
 * send it again.
 */
@Table(name = "AddDs4DeviceRequest")
public class AddDs4DeviceRequestModel extends Model implements Parcelable {

    @Column(name = "Username")
    private String username;

    @Column(name = "DeviceId")
    private String deviceId;

    @Column(name = "Timestamp")
    private long timestamp;

    @Column(name = "HandsetId")
    private String handsetId;

    /**
     * No-argument constructor for ActiveAndroid to build rows when loading from the table; the
     * fields start as null and 0.
     */
    public AddDs4DeviceRequestModel() {
        super();
    }

    public AddDs4DeviceRequestModel(String username, String deviceId, long timestamp, String handsetId) {
        super();
        this.username = username;
        this.deviceId = deviceId;
        this.timestamp = timestamp;
        this.handsetId = handsetId;
    }

    protected AddDs4DeviceRequestModel(Parcel in) {
        // Reads two strings, a long, then a string, in the order writeToParcel writes them; Java
        // evaluates the arguments left to right, which keeps that order.
        this(in.readString(), in.readString(), in.readLong(), in.readString());
    }

    public static AddDs4DeviceRequestModel fromRequestBody(AddDs4DeviceRequestBody body) {
        return new AddDs4DeviceRequestModel(body.getUsername(), body.getDeviceId(), body.getTimestamp(),
                body.getHandsetId());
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

    public String getHandsetId() {
        return handsetId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor; swapping the two leading strings would
        // silently exchange the username and the device id.
        dest.writeString(username);
        dest.writeString(deviceId);
        dest.writeLong(timestamp);
        dest.writeString(handsetId);
    }

    /**
     * Only the four columns travel through the parcel; the Model's row id is not written.
     */
    public static final Creator<AddDs4DeviceRequestModel> CREATOR = new Creator<AddDs4DeviceRequestModel>() {
        @Override
        public AddDs4DeviceRequestModel createFromParcel(Parcel in) {
            return new AddDs4DeviceRequestModel(in);
        }

        @Override
        public AddDs4DeviceRequestModel[] newArray(int size) {
            return new AddDs4DeviceRequestModel[size];
        }
    };
}
