package com.melrotro.viper.api.json.model;

import com.squareup.moshi.Json;

/**
 * Moshi model for a device command; each field binds to the capitalized JSON key named in its
 * annotation, and numbers are kept as strings for callers to parse.
 */
public class CommandDeviceJson {

    /**
     * Fields initialised to "" keep that value when the key is absent from the JSON, but an
     * explicit JSON null still sets them to null.
     */
    @Json(name = "Action")
    private String action = "";
    @Json(name = "Speed")
    private String speed = "";
    @Json(name = "FastestSpeed")
    private String fastestSpeed = "";
    @Json(name = "CommandSequenceNumber")
    private String commandSequenceNumber = "";
    @Json(name = "OdometerEstimate")
    private String odometerEstimate = "";
    @Json(name = "TotalDistanceDriven")
    private String totalDistance = "";
    /**
     * These fields have no initialiser, so they are null when the key is absent.
     */
    @Json(name = "RSSI")
    private String signalStrengthIndication;
    @Json(name = "Satellites")
    private String satellites;
    @Json(name = "Heading")
    private String heading;
    @Json(name = "TimeOfFix")
    private String timeOfFix;
    @Json(name = "UpdateTime")
    private String updateTime;
    /**
     * Nested object; the raw App_Message string inside it is decoded only when
     * CustomDataJson.getAppMessage is called.
     */
    @Json(name = "CustomData")
    private CustomDataJson customData;
    @Json(name = "Latitude")
    private String latitude = "";
    @Json(name = "Longitude")
    private String longitude = "";
    @Json(name = "Address")
    private String address = "";

    /**
     * Gets action.
     *
     * @return the action
     */
    public String getAction() {
        return action;
    }

    /**
     * Gets speed.
     *
     * @return the speed
     */
    public String getSpeed() {
        return speed;
    }

    /**
     * Gets fastest speed.
     *
     * @return the fastest speed
     */
    public String getFastestSpeed() {
        return fastestSpeed;
    }

    /**
     * Gets command sequence number.
     *
     * @return the command sequence number
     */
    public String getCommandSequenceNumber() {
        return commandSequenceNumber;
    }

    /**
     * Sets command sequence number.
     *
     * @param commandSequenceNumber the command sequence number
     */
    public void setCommandSequenceNumber(String commandSequenceNumber) {
        this.commandSequenceNumber = commandSequenceNumber;
    }

    /**
     * Gets odometer estimate.
     *
     * @return the odometer estimate
     */
    public String getOdometerEstimate() {
        return odometerEstimate;
    }

    /**
     * Gets total distance.
     *
     * @return the total distance
     */
    public String getTotalDistance() {
        return totalDistance;
    }

    /**
     * Gets signal strength indication.
     *
     * @return the signal strength indication
     */
    public String getSignalStrengthIndication() {
        return signalStrengthIndication;
    }

    /**
     * Gets satellites.
     *
     * @return the satellites
     */
    public String getSatellites() {
        return satellites;
    }

    /**
     * Gets heading.
     *
     * @return the heading
     */
    public String getHeading() {
        return heading;
    }

    /**
     * Sets heading.
     *
     * @param heading the heading
     */
    public void setHeading(String heading) {
        this.heading = heading;
    }

    /**
     * Gets time of fix.
     *
     * @return the time of fix
     */
    public String getTimeOfFix() {
        return timeOfFix;
    }

    /**
     * Sets time of fix.
     *
     * @param timeOfFix the time of fix
     */
    public void setTimeOfFix(String timeOfFix) {
        this.timeOfFix = timeOfFix;
    }

    /**
     * Gets update time.
     *
     * @return the update time
     */
    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Sets update time.
     *
     * @param updateTime the update time
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Gets custom data.
     *
     * @return the custom data
     */
    public CustomDataJson getCustomData() {
        return customData;
    }

    public void setCustomData(CustomDataJson customData) {
        this.customData = customData;
    }

    /**
     * Latitude and longitude default to "", so callers must check for an empty string before
     * parsing them as numbers.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
