/*
 * Immutable holder for one push notification's title, text, alert type, device id and sound. The
 * string-based constructors turn raw push values into AlertType and Sound through their companion
 * lookups. isValid decides whether the model is usable, and toJsonString renders the fields as
 * text.
 */
package com.melrotro.viper.notification.model;

import android.text.TextUtils;

public class NotificationModel {
    private final String title;
    private final String text;
    private final AlertType alertType;
    private final String deviceId;
    private final Sound sound;

    public NotificationModel(String title, String text, AlertType alertType, String deviceId, Sound sound) {
        this.title = title;
        this.text = text;
        this.alertType = alertType;
        this.deviceId = deviceId;
        this.sound = sound;
    }

    /**
     * The raw alert type and sound strings are converted here; if a lookup yields null, isValid
     * later treats the model as invalid.
     */
    public NotificationModel(String title, String message, String alertType, String deviceId, String sound) {
        this(title, message, AlertType.Companion.fromPushNotificationAction(alertType), deviceId, Sound.Companion.fromBackendValue(sound));
    }

    /**
     * Same conversion as above, but with no title, so getTitle returns null.
     */
    public NotificationModel(String message, String alertType, String deviceId, String sound) {
        this(null, message, AlertType.Companion.fromPushNotificationAction(alertType), deviceId, Sound.Companion.fromBackendValue(sound));
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public AlertType getAlertType() {
        return alertType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Sound getSound() {
        return sound;
    }

    /**
     * Title and text are not checked, so a model with empty text can still be valid. deviceId must
     * be non-null and non-empty.
     */
    public boolean isValid() {
        return alertType != null
                && sound != null
                && !TextUtils.isEmpty(deviceId);
    }

    /**
     * Values are inserted as-is, without quotes or escaping; a null field prints as null, and the
     * enum fields print through their toString.
     */
    public String toJsonString() {
        return "{\n"
                + "  \"title\": " + title + ",\n"
                + "  \"text\": " + text + ",\n"
                + "  \"type\": " + alertType + ",\n"
                + "  \"deviceId\": " + deviceId + ",\n"
                + "  \"sound\": " + sound + "\n"
                + "}";
    }
}
