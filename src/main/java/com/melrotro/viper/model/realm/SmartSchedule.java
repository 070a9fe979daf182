package com.melrotro.viper.model.realm;

import android.text.TextUtils;

import org.parceler.Parcel;

/**
 * One of a vehicle's two smart schedules (remote start at a time on chosen days, optionally only
 * below/above a temperature at the phone's location), as the DCS smart schedule service keeps
 * it. A temperature of -200 means no temperature condition; status 1 is enabled, 0 disabled.
 */
@Parcel
public class SmartSchedule {
    static final int NO_TEMPERATURE = -200;
    static final int STATUS_ENABLED = 1;

    Long assetId;
    int scheduleNumber;
    int scheduleStatus;
    // e.g. "6:30 AM"
    String time;
    // numeric days, e.g. "1,2,3"
    String days;
    int temperature = NO_TEMPERATURE;
    int temperatureOperator;
    // VCP abbreviation of the unit, e.g. "F"
    String temperatureUnit;
    Location location = new Location();

    public SmartSchedule() {
    }

    public Long getAssetId() {
        return assetId;
    }

    public void setAssetId(Long assetId) {
        this.assetId = assetId;
    }

    public int getScheduleNumber() {
        return scheduleNumber;
    }

    public void setScheduleNumber(int scheduleNumber) {
        this.scheduleNumber = scheduleNumber;
    }

    public int getScheduleStatus() {
        return scheduleStatus;
    }

    public void setScheduleStatus(int scheduleStatus) {
        this.scheduleStatus = scheduleStatus;
    }

    public boolean isEnabled() {
        return scheduleStatus == STATUS_ENABLED;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public boolean isTemperatureEnabled() {
        return temperature != NO_TEMPERATURE;
    }

    public int getTemperatureOperator() {
        return temperatureOperator;
    }

    public void setTemperatureOperator(int temperatureOperator) {
        this.temperatureOperator = temperatureOperator;
    }

    public String getTemperatureUnit() {
        return temperatureUnit;
    }

    public void setTemperatureUnit(String temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    public Location getLocation() {
        if (location == null) {
            location = new Location();
        }
        return location;
    }

    /** A schedule the user already set has a start time; a placeholder slot has none. */
    public boolean wasPreviouslySet() {
        return !TextUtils.isEmpty(time);
    }

    @Override
    public String toString() {
        return "SmartSchedule{asset " + assetId + " #" + scheduleNumber + ", status " + scheduleStatus + ", " + time
                + " on " + days + ", temperature " + temperature + temperatureUnit + "}";
    }

    /**
     * Where the temperature condition is read: the phone's position and time zone when the
     * schedule was set.
     */
    @Parcel
    public static class Location {
        double latitude;
        double longitude;
        String timezone;
        String shortTimezone;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getTimezone() {
            return timezone;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public String getShortTimezone() {
            return shortTimezone;
        }

        public void setShortTimezone(String shortTimezone) {
            this.shortTimezone = shortTimezone;
        }
    }
}
