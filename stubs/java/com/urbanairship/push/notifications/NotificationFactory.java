// Stand-in for Urban Airship's NotificationFactory (not served): turns an Airship push into a system notification
// and picks its id; the app subclasses it.
package com.urbanairship.push.notifications;

import android.app.Notification;
import android.content.Context;

import com.urbanairship.push.PushMessage;
import com.urbanairship.util.NotificationIdGenerator;

public abstract class NotificationFactory {
    private final Context context;

    public NotificationFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public abstract Notification createNotification(PushMessage message, int notificationId);

    public int getNextId(PushMessage pushMessage) {
        return NotificationIdGenerator.nextID();
    }
}
