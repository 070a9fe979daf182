/*
 * The fields are read and written as ActiveAndroid columns through plain getters and setters, and
 * a few members derive typed values from them. Coordinates are parsed from the latitude and
 * longitude strings, and from the "latitude,longitude" last-known-location text, all through
 * parse, which gives null instead of throwing. The interface type is mapped to InterfaceType on
 * each call, and plan expiry is checked against Dates.getUtcTime().
 */
package com.melrotro.viper.model.object;

import android.text.TextUtils;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.melrotro.viper.utils.Dates;

import java.util.Date;

import javax.annotation.Nullable;

/**
 * What the server tells about a telematics device (ids, position, interface, status and airtime
 * plan), stored with the vehicle it is installed in.
 */
public abstract class DeviceInfo extends Model {
    /**
     * Ids and the text fields down to motorClubStatus default to the empty string, not null.
     */
    @Column(name = "AssetId")
    String assetId = "";

    @Column(name = "DeviceId")
    String deviceId = "";

    @Column(name = "AirId")
    String airId = "";

    // "latitude,longitude" of the last known position.
    @Column(name = "LastKnownLocation")
    String lastKnownLocation = "";

    @Column(name = "LastKnownAddress")
    String lastKnownAddress = "";

    @Column(name = "Address")
    String address = "";

    /**
     * Kept as text; getLatitudeValue parses it, and empty or non-numeric text gives null.
     */
    @Column(name = "Latitude")
    String latitude = "";

    @Column(name = "Longitude")
    String longitude = "";

    /**
     * Null until the server gives a fix time.
     */
    @Column(name = "TimeOfFix")
    Date timeOfFix = null;

    @Column(name = "InterfaceType")
    String interfaceType = "";

    @Column(name = "ActionType")
    String actionType = "";

    @Column(name = "MotorClubStatus")
    String motorClubStatus = "";

    @Column(name = "DeviceStatus")
    String deviceStatus = null;

    @Column(name = "DeviceModel")
    String deviceModel = null;

    @Column(name = "InstallDate")
    Date installDate = null;

    /**
     * False until set, like isOneWayPlan below.
     */
    @Column(name = "HasGps")
    boolean hasGPS = false;

    @Column(name = "PlanName")
    String planName = null;

    @Column(name = "PlanType")
    String planType = null;

    @Column(name = "IsOneWayPlan")
    boolean isOneWayPlan = false;

    @Column(name = "PlanActivationDate")
    Date planActivationDate = null;

    @Column(name = "PlanExpirationDate")
    Date planExpirationDate = null;

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAirId() {
        return airId;
    }

    public void setAirId(String airId) {
        this.airId = airId;
    }

    public String getLastKnownLocation() {
        return lastKnownLocation;
    }

    public void setLastKnownLocation(String lastKnownLocation) {
        this.lastKnownLocation = lastKnownLocation;
    }

    public String getLastKnownAddress() {
        return lastKnownAddress;
    }

    public void setLastKnownAddress(String lastKnownAddress) {
        this.lastKnownAddress = lastKnownAddress;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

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

    @Nullable
    public Double getLatitudeValue() {
        // Example: " 45.5 " is trimmed and gives 45.5; "" or "n/a" gives null.
        return parse(latitude);
    }

    @Nullable
    public Double getLongitudeValue() {
        return parse(longitude);
    }

    public boolean isLastKnownLocationExisting() {
        // Text without a comma counts as missing, so the two getters below never split text that
        // lacks one.
        return !TextUtils.isEmpty(lastKnownLocation) && lastKnownLocation.contains(",");
    }

    @Nullable
    public Double getLastKnownLocationLatitude() {
        // Example: "45.5,-73.6" splits into "45.5" and "-73.6", and the first part parses to 45.5.
        return isLastKnownLocationExisting() ? parse(lastKnownLocation.split(",")[0]) : null;
    }

    @Nullable
    public Double getLastKnownLocationLongitude() {
        // The second part after the first comma; "45.5, -73.6" gives -73.6 because parse trims the
        // space.
        return isLastKnownLocationExisting() ? parse(lastKnownLocation.split(",")[1]) : null;
    }

    @Nullable
    private static Double parse(@Nullable String coordinate) {
        // TextUtils.isEmpty covers both null and "", so neither reaches Double.valueOf.
        if (TextUtils.isEmpty(coordinate)) {
            return null;
        }
        try {
            // Whitespace-only text trims to "" and throws NumberFormatException, which is caught
            // below and gives null like any other non-numeric text.
            return Double.valueOf(coordinate.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Date getTimeOfFix() {
        return timeOfFix;
    }

    public void setTimeOfFix(Date timeOfFix) {
        this.timeOfFix = timeOfFix;
    }

    public String getInterfaceType() {
        return interfaceType;
    }

    public void setInterfaceType(String interfaceType) {
        this.interfaceType = interfaceType;
    }

    /** The interface type as the enum; UNKNOWN when the server named none or an unknown one. */
    public InterfaceType getInterfaceType2() {
        // Mapped anew on each call with nothing cached; the raw text stays exactly as the setter
        // stored it.
        return InterfaceType.fromString(interfaceType);
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getMotorClubStatus() {
        return motorClubStatus;
    }

    public void setMotorClubStatus(String motorClubStatus) {
        this.motorClubStatus = motorClubStatus;
    }

    @Nullable
    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    @Nullable
    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    @Nullable
    public Date getInstallDate() {
        return installDate;
    }

    public void setInstallDate(Date installDate) {
        this.installDate = installDate;
    }

    public boolean hasGPS() {
        return hasGPS;
    }

    public void setHasGPS(boolean hasGPS) {
        this.hasGPS = hasGPS;
    }

    @Nullable
    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    @Nullable
    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public boolean isOneWayPlan() {
        return isOneWayPlan;
    }

    public void setOneWayPlan(boolean oneWayPlan) {
        isOneWayPlan = oneWayPlan;
    }

    @Nullable
    public Date getPlanActivationDate() {
        return planActivationDate;
    }

    public void setPlanActivationDate(Date planActivationDate) {
        this.planActivationDate = planActivationDate;
    }

    @Nullable
    public Date getPlanExpirationDate() {
        return planExpirationDate;
    }

    public void setPlanExpirationDate(Date planExpirationDate) {
        this.planExpirationDate = planExpirationDate;
    }

    /** An expiration date that is now or past; a plan without one never expires. */
    public boolean isPlanExpired() {
        // The null check comes first, so getTime is never called on a missing date; with <= an
        // expiration at exactly the current time already counts as expired.
        return planExpirationDate != null && planExpirationDate.getTime() <= Dates.getUtcTime();
    }
}
