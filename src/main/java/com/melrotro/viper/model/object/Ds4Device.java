/*
 * One ActiveAndroid row per paired device. The no-argument constructor is what the library uses to
 * build rows when loading them. The two-argument one sets both fields, and nothing changes them
 * afterwards because there are no setters.
 */
package com.melrotro.viper.model.object;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A DS4 (NGMM) bluetooth device paired with this phone: its broadcast name and MAC address.
 */
@Table(name = "Ds4Device")
public class Ds4Device extends Model {

    @Column(name = "DeviceName")
    private String deviceName;

    @Column(name = "MacAddress")
    private String macAddress;

    public Ds4Device() {
        super();
    }

    public Ds4Device(String deviceName, String macAddress) {
        super();
        this.deviceName = deviceName;
        this.macAddress = macAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    @Override
    public String toString() {
        return "Ds4Device{" + deviceName + " [" + macAddress + "]}";
    }
}
