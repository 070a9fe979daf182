package com.melrotro.viper.model.object.alert;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import org.threeten.bp.LocalTime;

/**
 * A device's speed alert: the maximum speed in its units ("mph", "km/h"), always on or only
 * between two times on some days. A max speed of 0 means it was never set; enabled is null until
 * it was.
 */
@Table(name = "SpeedAlert")
public class SpeedAlert extends Model {

    @Column(name = "Enabled")
    private Boolean enabled;

    @Column(name = "MaxSpeed")
    private int maxSpeed;

    @Column(name = "Units")
    private String units = "";

    @Column(name = "Always")
    private boolean always = true;

    // ISO local times, e.g. "08:00"
    @Column(name = "EffectiveTimestamp")
    private String effectiveTimestamp;

    @Column(name = "InactiveTimestamp")
    private String inactiveTimestamp;

    // numeric days, e.g. "1,2,3"
    @Column(name = "Interval")
    private String interval;

    public SpeedAlert() {
        super();
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public boolean isAlways() {
        return always;
    }

    public void setAlways(boolean always) {
        this.always = always;
    }

    public LocalTime getEffectiveTimestamp() {
        return effectiveTimestamp == null ? null : LocalTime.parse(effectiveTimestamp);
    }

    public void setEffectiveTimestamp(LocalTime effectiveTimestamp) {
        this.effectiveTimestamp = effectiveTimestamp == null ? null : effectiveTimestamp.toString();
    }

    public LocalTime getInactiveTimestamp() {
        return inactiveTimestamp == null ? null : LocalTime.parse(inactiveTimestamp);
    }

    public void setInactiveTimestamp(LocalTime inactiveTimestamp) {
        this.inactiveTimestamp = inactiveTimestamp == null ? null : inactiveTimestamp.toString();
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }
}
