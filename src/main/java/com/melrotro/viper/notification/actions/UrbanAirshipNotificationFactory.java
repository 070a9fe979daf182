/*
 * Plugs the app's notification building into the Urban Airship push library: the library asks this
 * factory for an id and then for a Notification, and building is delegated to NotificationBuilder
 * with the factory's context.
 */
package com.melrotro.viper.notification.actions;

import android.app.Notification;
import android.content.Context;

import com.melrotro.viper.notification.NotificationBuilder;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.notifications.NotificationFactory;
import com.urbanairship.util.NotificationIdGenerator;

public class UrbanAirshipNotificationFactory extends NotificationFactory {

    public UrbanAirshipNotificationFactory(Context context) {
        super(context);
    }

    @Override
    public Notification createNotification(PushMessage message, int notificationId) {
        return NotificationBuilder.build(getContext(), message, notificationId);
    }

    @Override
    public int getNextId(PushMessage pushMessage) {
        // The push message is not consulted, so the id comes only from the library's generator and
        // does not depend on the message content.
        return NotificationIdGenerator.nextID();
    }

}
