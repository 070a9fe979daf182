// Stand-in for Urban Airship's ActionsNotificationExtender (not served): adds a push's interactive notification
// buttons. Buttons come from interactive notification types registered with the Airship service, and none exist in
// this stand-in, so the builder keeps the content the app set and gets no buttons.
package com.urbanairship.push.notifications;

import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.urbanairship.push.PushMessage;

public class ActionsNotificationExtender implements NotificationCompat.Extender {
    private final Context context;
    private final PushMessage message;
    private final int notificationId;

    public ActionsNotificationExtender(Context context, PushMessage message, int notificationId) {
        this.context = context.getApplicationContext();
        this.message = message;
        this.notificationId = notificationId;
    }

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        return builder;
    }
}
