/*
 * An ActiveAndroid row whose fields are set through plain setters, with conversions in a few
 * members. getCoordinates and getCoordinatesText build the centre from the latitude and longitude
 * strings. The time getters and setters store LocalTime values as ISO text and parse them back,
 * keeping null as null.
 */
package com.melrotro.viper.model.object.alert;

import android.text.TextUtils;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.android.gms.maps.model.LatLng;

import org.threeten.bp.LocalTime;

/**
 * One of a device's two smart fences (A or B): a circle (centre, radius in its units) alerting
 * on entering or leaving it, always or only between two times on some days. A radius of 0 means
 * it was never set; enabled is null until it was.
 */
@Table(name = "SmartfenceAlert")
public class SmartfenceAlert extends Model {

    /**
     * True for fence A and false for fence B, as AlertSetting sets it through the one-argument
     * constructor.
     */
    @Column(name = "SmartFenceA")
    private boolean smartFenceA;

    /**
     * A Boolean so that null can mean unset; setEnabled takes a primitive, so once set it cannot
     * go back to null through the setter.
     */
    @Column(name = "Enabled")
    private Boolean enabled;

    @Column(name = "Radius")
    private double radius;

    /**
     * Empty until set, rather than null.
     */
    @Column(name = "Units")
    private String units = "";

    @Column(name = "Address")
    private String address;

    @Column(name = "AddressHasOnlyCoordinates")
    private boolean addressHasOnlyCoordinates;

    @Column(name = "Latitude")
    private String latitude = "";

    @Column(name = "Longitude")
    private String longitude = "";

    /**
     * Defaults to alerting on entering; false means alerting on leaving.
     */
    @Column(name = "Enter")
    private boolean enter = true;

    /**
     * Defaults to true; the times and interval are stored either way.
     */
    @Column(name = "Always")
    private boolean always = true;

    // ISO local times, e.g. "08:00"
    @Column(name = "EffectiveTimestamp")
    private String effectiveTimestamp;

    /**
     * Same ISO local-time text as the effective time.
     */
    @Column(name = "InactiveTimestamp")
    private String inactiveTimestamp;

    // numeric days, e.g. "1,2,3"
    @Column(name = "Interval")
    private String interval;

    public SmartfenceAlert() {
        super();
    }

    public SmartfenceAlert(boolean smartFenceA) {
        super();
        this.smartFenceA = smartFenceA;
    }

    public boolean isSmartFenceA() {
        return smartFenceA;
    }

    public void setSmartFenceA(boolean smartFenceA) {
        this.smartFenceA = smartFenceA;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isAddressHasOnlyCoordinates() {
        return addressHasOnlyCoordinates;
    }

    public void setAddressHasOnlyCoordinates(boolean addressHasOnlyCoordinates) {
        this.addressHasOnlyCoordinates = addressHasOnlyCoordinates;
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

    /** The fence's centre; null while it has no valid coordinates. */
    public LatLng getCoordinates() {
        // TextUtils.isEmpty covers both null and "".
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            return null;
        }
        try {
            // Example: "45.5" and "-73.6" give LatLng(45.5, -73.6). If either part is non-numeric,
            // the exception below returns null. LatLng clamps latitude to -90..90 and wraps
            // longitude, so out-of-range numbers give a moved point rather than null.
            return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The centre as text, e.g. "45.5, -73.6"; empty while it has none. */
    public String getCoordinatesText() {
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            return "";
        }
        // Joined as stored without parsing, so non-numeric values still show here even though
        // getCoordinates returns null for them.
        return latitude + ", " + longitude;
    }

    public boolean isEnter() {
        return enter;
    }

    public void setEnter(boolean enter) {
        this.enter = enter;
    }

    public boolean isAlways() {
        return always;
    }

    public void setAlways(boolean always) {
        this.always = always;
    }

    public LocalTime getEffectiveTimestamp() {
        // "08:00" parses to 08:00; malformed text throws DateTimeParseException, which is not
        // caught here.
        return effectiveTimestamp == null ? null : LocalTime.parse(effectiveTimestamp);
    }

    public void setEffectiveTimestamp(LocalTime effectiveTimestamp) {
        // LocalTime.toString gives "08:00", or "08:00:30" when seconds are set; both parse back in
        // the getter.
        this.effectiveTimestamp = effectiveTimestamp == null ? null : effectiveTimestamp.toString();
    }

    public LocalTime getInactiveTimestamp() {
        return inactiveTimestamp == null ? null : LocalTime.parse(inactiveTimestamp);
    }

    public void setInactiveTimestamp(LocalTime inactiveTimestamp) {
        this.inactiveTimestamp = inactiveTimestamp == null ? null : inactiveTimestamp.toString();
    }

    /**
     * Returned as the stored text, without splitting or checking the day numbers.
     */
    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }
}
