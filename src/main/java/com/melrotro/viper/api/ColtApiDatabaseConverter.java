package com.melrotro.viper.api;

import android.text.TextUtils;

import com.melrotro.viper.api.json.response.dccs.item.AssetHistoryItem;
import com.melrotro.viper.model.object.alert.Alert;
import com.melrotro.viper.model.store.UserStore;
import com.melrotro.viper.utils.Dates;

import java.util.Date;

/**
 * Turns what the Colt (DCCS) API answers into the rows the app keeps.
 */
public final class ColtApiDatabaseConverter {

    private ColtApiDatabaseConverter() {
    }

    /**
     * An asset history entry (alert, event or action) as an Alert of the logged-in account. The
     * entry's date is used, or its update time when it has none.
     */
    public static Alert convertAlertHistoryToAlertDatabase(AssetHistoryItem item) {
        Alert alert = new Alert();
        alert.setAccountId(UserStore.getInstance().getUserAccountId());
        alert.setAlertId(TextUtils.isEmpty(item.getAssetHistoryId()) ? item.getColtAssetHistoryId() : item.getAssetHistoryId());
        alert.setShortName(item.getName());
        alert.setAssetId(item.getAssetId());
        alert.setLatitude(item.getLatitude());
        alert.setLongitude(item.getLongitude());
        alert.setSpeed(item.getSpeed());
        alert.setHeading(item.getHeading());
        alert.setEventCode(item.getEventCode());
        alert.setType(item.getType());
        alert.setDescription(item.getDescription());
        alert.setAddress(item.getAddress());
        Date date = item.getDate();
        if (date == null && !TextUtils.isEmpty(item.getUpdateTime())) {
            date = Dates.parseCalampStyleTimestamp(item.getUpdateTime());
        }
        alert.setDate(date);
        return alert;
    }
}
