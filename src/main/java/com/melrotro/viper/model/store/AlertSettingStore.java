package com.melrotro.viper.model.store;

import android.support.annotation.Nullable;

import com.activeandroid.query.Select;
import com.melrotro.viper.model.object.alert.AlertSetting;

/**
 * The alert settings kept on the phone, one row per device.
 */
public final class AlertSettingStore {

    private AlertSettingStore() {
    }

    @Nullable
    public static AlertSetting getAlertSettingByDeviceId(String deviceId) {
        return new Select().from(AlertSetting.class)
                .where("DeviceId = ?", deviceId)
                .executeSingle();
    }
}
