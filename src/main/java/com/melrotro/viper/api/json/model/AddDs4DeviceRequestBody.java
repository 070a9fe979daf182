/*
 * Builds the JSON request body for adding a device. fromModel copies the username, device id,
 * timestamp and handset id from the model, takes the token from the Urban Airship push channel id,
 * and fixes appBrand and platform to constant strings. The private constructor leaves fromModel as
 * the only way to create one.
 */
package com.melrotro.viper.api.json.model;

import com.melrotro.viper.model.object.AddDs4DeviceRequestModel;
import com.urbanairship.UAirship;

public final class AddDs4DeviceRequestBody {

    private String username;
    private String deviceId;
    private long timestamp;
    private String handsetId;
    private String token;
    private String appBrand;
    private String platform;

    private AddDs4DeviceRequestBody() {
    }

    public static AddDs4DeviceRequestBody fromModel(AddDs4DeviceRequestModel model) {
        AddDs4DeviceRequestBody body = new AddDs4DeviceRequestBody();
        body.username = model.getUsername();
        body.deviceId = model.getDeviceId();
        body.timestamp = model.getTimestamp();
        body.handsetId = model.getHandsetId();
        body.token = UAirship.shared().getPushManager().getChannelId();
        body.appBrand = "multi";
        body.platform = "Android";
        return body;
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
}
