/*
 * show builds and posts one notification. On Android O and later it first registers a
 * high-importance channel, because a notification there must name an existing channel. Tapping the
 * notification fires an immutable PendingIntent for StartCarActivity.
 */
package com.melrotro.viper.application.activity.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.melrotro.viper.R;
import com.melrotro.viper.application.activity.voice_command.StartCarActivity;

/**
 * The watch notification the phone asks for: tapping it opens the start-car screen, which sends
 * the start command at once.
 */
public final class NotificationStartCar {

    /**
     * A fixed id, so each show replaces the notification still on screen instead of adding a
     * second one.
     */
    static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "start_car";

    private NotificationStartCar() {
    }

    public static void show(Context context) {
        // Creating a channel whose id already exists makes no second channel, so this can run on
        // every show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.start_car_notification_channel), NotificationManager.IMPORTANCE_HIGH));
        }

        Intent startCarIntent = new Intent(context, StartCarActivity.class);
        // NEW_TASK is needed because the context may not be an activity.
        startCarIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls, and
        // FLAG_IMMUTABLE stops whoever fires it from changing the intent.
        PendingIntent startCar = PendingIntent.getActivity(context, 0, startCarIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // setAutoCancel removes the notification once it is tapped.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_car)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.start_car_notification_text))
                .setContentIntent(startCar)
                .setAutoCancel(true);

        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification.build());
    }
}
