/*
 * An ActiveAndroid row for one device id, holding five alert flags and references to one
 * SpeedAlert row and two SmartfenceAlert rows. The one-argument constructor creates and saves
 * those child rows. The no-argument one, used when the library loads a row, fills them in from the
 * table. Neither constructor saves the AlertSetting itself, so the caller must do that.
 */
package com.melrotro.viper.model.object.alert;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * The alert settings of one device: the simple on/off alerts, and its speed alert and two smart
 * fences (A and B), kept as rows of their own.
 */
@Table(name = "AlertSetting")
public class AlertSetting extends Model {

    /**
     * Set only by the constructor, since there is no setter.
     */
    @Column(name = "DeviceId")
    private String deviceId;

    /**
     * Each flag is false until set.
     */
    @Column(name = "BatteryAlertEnabled")
    private boolean batteryAlertEnabled;

    @Column(name = "LockdownAlertEnabled")
    private boolean lockdownAlertEnabled;

    @Column(name = "PowerSportTiltAlertEnabled")
    private boolean powerSportTiltAlertEnabled;

    @Column(name = "PowerSportTowAlertEnabled")
    private boolean powerSportTowAlertEnabled;

    @Column(name = "PowerSportTamperAlertEnabled")
    private boolean powerSportTamperAlertEnabled;

    /**
     * A Model-typed column, stored as the id of the referenced SpeedAlert row.
     */
    @Column(name = "SpeedAlert")
    private SpeedAlert speedAlert;

    /**
     * Fence A, which the constructor builds with true; smartfenceAlert2 is fence B.
     */
    @Column(name = "SmartfenceAlert1")
    private SmartfenceAlert smartfenceAlert1;

    @Column(name = "SmartfenceAlert2")
    private SmartfenceAlert smartfenceAlert2;

    public AlertSetting() {
        super();
    }

    /**
     * New settings for the device, with an unset speed alert and smart fences A and B, which are
     * stored right away so the settings can refer to them.
     */
    public AlertSetting(String deviceId) {
        super();
        this.deviceId = deviceId;
        speedAlert = new SpeedAlert();
        // save() gives the child row its id before this object can store a reference to it.
        speedAlert.save();
        // True marks fence A; the second fence gets false, which marks fence B.
        smartfenceAlert1 = new SmartfenceAlert(true);
        smartfenceAlert1.save();
        smartfenceAlert2 = new SmartfenceAlert(false);
        smartfenceAlert2.save();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public SpeedAlert getSpeedAlert() {
        return speedAlert;
    }

    public SmartfenceAlert getSmartfenceAlert1() {
        return smartfenceAlert1;
    }

    public SmartfenceAlert getSmartfenceAlert2() {
        return smartfenceAlert2;
    }

    public boolean isBatteryAlertEnabled() {
        return batteryAlertEnabled;
    }

    public void setBatteryAlertEnabled(boolean batteryAlertEnabled) {
        this.batteryAlertEnabled = batteryAlertEnabled;
    }

    public boolean isLockdownAlertEnabled() {
        return lockdownAlertEnabled;
    }

    public void setLockdownAlertEnabled(boolean lockdownAlertEnabled) {
        this.lockdownAlertEnabled = lockdownAlertEnabled;
    }

    public boolean isPowerSportTiltAlertEnabled() {
        return powerSportTiltAlertEnabled;
    }

    public void setPowerSportTiltAlertEnabled(boolean powerSportTiltAlertEnabled) {
        this.powerSportTiltAlertEnabled = powerSportTiltAlertEnabled;
    }

    public boolean isPowerSportTowAlertEnabled() {
        return powerSportTowAlertEnabled;
    }

    public void setPowerSportTowAlertEnabled(boolean powerSportTowAlertEnabled) {
        this.powerSportTowAlertEnabled = powerSportTowAlertEnabled;
    }

    public boolean isPowerSportTamperAlertEnabled() {
        return powerSportTamperAlertEnabled;
    }

    public void setPowerSportTamperAlertEnabled(boolean powerSportTamperAlertEnabled) {
        this.powerSportTamperAlertEnabled = powerSportTamperAlertEnabled;
    }
}
