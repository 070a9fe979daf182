// Stand-in for Urban Airship's PushManager (not served; no push service here): keeps whether user notifications are
// on, the NotificationFactory, the FCM token, and the device's channel id (made once and kept in preferences); shows
// the Airship pushes handed to it through the factory.
package com.urbanairship.push;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationManagerCompat;

import com.urbanairship.push.notifications.NotificationFactory;

import java.util.UUID;

public class PushManager {
    private static final String PREFERENCES = "com.urbanairship.push.stand_in";
    private static final String KEY_CHANNEL_ID = "channel_id";
    private static final String KEY_USER_NOTIFICATIONS = "user_notifications_enabled";
    private static final String KEY_REGISTRATION_TOKEN = "registration_token";

    private final Context context;
    private final SharedPreferences preferences;
    private NotificationFactory notificationFactory;

    public PushManager(Context context) {
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (preferences.getString(KEY_CHANNEL_ID, null) == null) {
            preferences.edit().putString(KEY_CHANNEL_ID, UUID.randomUUID().toString()).apply();
        }
    }

    public String getChannelId() {
        return preferences.getString(KEY_CHANNEL_ID, null);
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_USER_NOTIFICATIONS, enabled).apply();
    }

    public boolean getUserNotificationsEnabled() {
        return preferences.getBoolean(KEY_USER_NOTIFICATIONS, false);
    }

    public void setNotificationFactory(NotificationFactory factory) {
        notificationFactory = factory;
    }

    public NotificationFactory getNotificationFactory() {
        return notificationFactory;
    }

    public String getRegistrationToken() {
        return preferences.getString(KEY_REGISTRATION_TOKEN, null);
    }

    public void setRegistrationToken(String token) {
        preferences.edit().putString(KEY_REGISTRATION_TOKEN, token).apply();
    }

    /**
     * Shows an Airship push: nothing when user notifications are off or no factory is set, or when the factory
     * makes no notification. Returns the id it was shown with, or -1.
     */
    public int deliverPush(PushMessage message) {
        if (!getUserNotificationsEnabled() || notificationFactory == null) {
            return -1;
        }
        int id = notificationFactory.getNextId(message);
        Notification notification = notificationFactory.createNotification(message, id);
        if (notification == null) {
            return -1;
        }
        NotificationManagerCompat.from(context).notify(id, notification);
        return id;
    }
}
