package com.melrotro.viper.notification;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.melrotro.viper.notification.model.NotificationModel;
import com.urbanairship.push.PushMessage;

import java.util.Map;

/**
 * Helper class to parse required extras and fields from a {@link PushMessage} or a data map.
 */

public class NotificationParser {

    private static final String NOTIFICATION_EXTRA_ALERT = "alert";
    private static final String NOTIFICATION_EXTRA_ACTION = "action";
    private static final String NOTIFICATION_EXTRA_DEVICE_ID = "deviceId";
    private static final String NOTIFICATION_EXTRA_SOUND = "sound";

    /**
     * The data map path needs all four fields, alert included, to be non-empty; otherwise it
     * returns null.
     */
    @Nullable
    public static NotificationModel parse(Map<String, String> data) {
        final String alert = data.get(NOTIFICATION_EXTRA_ALERT);
        final String action = data.get(NOTIFICATION_EXTRA_ACTION);
        final String deviceId = data.get(NOTIFICATION_EXTRA_DEVICE_ID);
        final String sound = data.get(NOTIFICATION_EXTRA_SOUND);

        return areAllRequiredFieldsNonNull(alert, action, deviceId, sound) ?
                new NotificationModel(alert, action, deviceId, sound) :
                null;
    }

    /**
     * Extracts required notification fields from {@link PushMessage}.
     * <p>
     * Will return {@code null} if any of the required fields ({@code action, deviceId, sound}) are null or empty.
     *
     * @param pushMessage {@link PushMessage}.
     * @return {@link NotificationModel} or {@code null} if any required fields are null or empty.
     */
    @Nullable
    public static NotificationModel parse(PushMessage pushMessage) {

        // Title and alert are read from the message itself and are not checked; only these three
        // fields are required.
        final String action = pushMessage.getPushBundle().getString(NOTIFICATION_EXTRA_ACTION);
        final String deviceId = pushMessage.getPushBundle().getString(NOTIFICATION_EXTRA_DEVICE_ID);
        final String sound = pushMessage.getPushBundle().getString(NOTIFICATION_EXTRA_SOUND);

        return areAllRequiredFieldsNonNull(action, deviceId, sound) ?
                new NotificationModel(pushMessage.getTitle(),
                        pushMessage.getAlert(), action, deviceId, sound) :
                null;
    }

    /**
     * Rejects empty strings as well as null, since TextUtils.isEmpty covers both; with no
     * arguments it returns true.
     */
    private static boolean areAllRequiredFieldsNonNull(String... args) {
        for (String arg : args) {
            if (TextUtils.isEmpty(arg)) {
                return false;
            }
        }
        return true;
    }
}
