// Stand-in for DBFlow's generated AlertSetting_Table (DBFlow is not served): the AlertSetting field the app queries by.
package com.melrotro.viper.model.object.alert;

import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class AlertSetting_Table {
    public static final Property<String> deviceId = new Property<>("deviceId");

    private AlertSetting_Table() {
    }
}
