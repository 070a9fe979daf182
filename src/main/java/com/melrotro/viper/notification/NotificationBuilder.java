/*
 * Turns incoming push payloads into Android notifications, from either a Firebase data message or
 * an Urban Airship push. A Firebase message carrying a reset-runtime JSON payload becomes a
 * time-limited reset notification. Every other message is parsed into a model, validated, and
 * built with a per-sound channel, a content intent and an optional smart-schedule action. On
 * Android O and later each notification goes to a channel that is created on first use and then
 * reused, so whichever call creates a channel fixes its settings. The build methods return null
 * when a message is invalid, cannot be parsed or has already expired.
 */
package com.melrotro.viper.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.melrotro.viper.R;
import com.melrotro.viper.notification.model.AlertType;
import com.melrotro.viper.notification.model.NotificationModel;
import com.melrotro.viper.notification.model.Sound;
import com.melrotro.viper.notification.model.reset.ResetRuntime;
import com.melrotro.viper.notification.model.reset.ResetRuntimeNotification;
import com.melrotro.viper.notification.model.reset.ResetRuntimeNotificationBuilder;
import com.melrotro.viper.notification.model.reset.ResetRuntimeNotificationContent;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.notifications.ActionsNotificationExtender;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public final class NotificationBuilder {

    /**
     * Template filled with a suffix to form channel IDs: the sound name for alerts, so Sound.SIREN
     * gives "ChannelAlertSIREN", and "ResetRuntime" for the reset channel, giving
     * "ChannelAlertResetRuntime".
     */
    private static final String CHANNEL_ID = "ChannelAlert%s";
    private static final String CHANNEL_ID_RESET_RUNTIME = String.format(CHANNEL_ID, "ResetRuntime");

    /**
     * Maps each alert sound to the resources for its channel title and description; a sound
     * without an entry gives null from the lookup in setupNotification.
     */
    private static final Map<Sound, NotificationChannels> SOUND_NOTIFICATION_CHANNELS_MAP = new HashMap<>();

    private static final String KEY_RESET_RUNTIME = "resetRuntime";

    /*
     * Register mapping for sound and notification channels.
     */
    static {
        SOUND_NOTIFICATION_CHANNELS_MAP.put(Sound.ALARM, NotificationChannels.ALARM);
        SOUND_NOTIFICATION_CHANNELS_MAP.put(Sound.HONK, NotificationChannels.HONK);
        SOUND_NOTIFICATION_CHANNELS_MAP.put(Sound.IGNITION, NotificationChannels.IGNITION);
        SOUND_NOTIFICATION_CHANNELS_MAP.put(Sound.SIREN, NotificationChannels.SIREN);
        SOUND_NOTIFICATION_CHANNELS_MAP.put(Sound.SIXTONE, NotificationChannels.SIXTONE);
        SOUND_NOTIFICATION_CHANNELS_MAP.put(Sound.VROOM, NotificationChannels.VROOM);
        SOUND_NOTIFICATION_CHANNELS_MAP.put(Sound.WHOOSH, NotificationChannels.WHOOSH);
    }

    public static Notification build(Context context, RemoteMessage message, int notificationId) {
        // The reset-runtime key takes precedence: when it is present, the message is handled as a
        // reset notification whatever other fields it carries.
        if (message.getData().get(KEY_RESET_RUNTIME) != null) {
            return buildResetRuntimeNotification(context, message.getData().get(KEY_RESET_RUNTIME), notificationId);
        } else {
            return handleAlertNotification(context, message);
        }
    }

    /**
     * Parses the JSON with Moshi and makes sure the high-importance reset channel exists. Returns
     * null on a parse error, on a null parse result, or when the timestamp is not in the future.
     */
    private static Notification buildResetRuntimeNotification(Context context, String pushMessage, int notificationId) {
        JsonAdapter<ResetRuntime> resetRuntimeJsonAdapter = new Moshi.Builder().build()
                .adapter(ResetRuntime.class);

        try {
            ResetRuntime resetRuntime = resetRuntimeJsonAdapter.fromJson(pushMessage);

            if (resetRuntime != null) {
                // The channel is created before the expiry check, so it exists even when an
                // expired message yields no notification.
                createChannel(context, CHANNEL_ID_RESET_RUNTIME, NotificationChannels.RESET_RUNTIME, null, NotificationManager.IMPORTANCE_HIGH);
                // The timestamp is compared with epoch milliseconds. For a timestamp 90000 ms
                // ahead of now, timeRemaining is 90000 and the notification times out after 90
                // seconds; at or before now it is dropped.
                final long timeRemaining = resetRuntime.getTimestamp() - System.currentTimeMillis();

                if (timeRemaining > 0) {
                    return createResetRuntimeNotification(context, resetRuntime, timeRemaining, notificationId);
                } else {
                    Timber.e("Reset runtime is already expired");
                }
            }
        } catch (IOException e) {
            Timber.e(e, "Error parsing reset status push notification");
        }
        return null;
    }

    /**
     * Passes a zero timeRemaining, so notifications built through this entry point never get a
     * timeout.
     */
    public static Notification createResetRuntimeNotification(Context context, ResetRuntimeNotificationContent contents, int notificationId) {
        return createResetRuntimeNotification(context, contents, 0, notificationId);
    }

    private static Notification createResetRuntimeNotification(Context context, ResetRuntimeNotificationContent contents, long timeRemaining, int notificationId) {
        // The helper supplies the body text, the tap intent and the action buttons; this method
        // adds only the title, styling, priority and optional timeout.
        ResetRuntimeNotification notification = new ResetRuntimeNotificationBuilder(context, contents, notificationId).build();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID_RESET_RUNTIME)
                .setContentTitle(context.getString(R.string.reset_runtime_title))
                .setContentText(notification.getContent())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getContent()))
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.pending_notifications)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(notification.getContentPendingIntent());
        // Skipped for zero, so the notification stays until it is tapped or dismissed.
        if (timeRemaining > 0) {
            builder.setTimeoutAfter(timeRemaining);
        }
        if (notification.getActions().length > 0) {
            for (NotificationCompat.Action action : notification.getActions()) {
                builder.addAction(action);
            }
        }

        return builder.build();
    }

    /**
     * Firebase path: passes no extender, so no Urban Airship actions are attached.
     */
    private static Notification handleAlertNotification(Context context, RemoteMessage message) {
        final NotificationModel model = NotificationParser.parse(message.getData());

        if (model != null && model.isValid()) {
            Timber.d("Notification created\n%s.", model.toJsonString());
            return setupNotification(context, model, null).build();
        } else {
            showBuildNotificationError(model);
            return null;
        }
    }

    /**
     * Urban Airship path: it uses the same validation as the Firebase alert path, but also
     * attaches the push's actions through an ActionsNotificationExtender keyed by notificationId.
     */
    public static Notification build(Context context, PushMessage message, int notificationId) {
        final NotificationModel model = NotificationParser.parse(message);

        if (model != null && model.isValid()) {
            Timber.d("Notification created\n%s.", model.toJsonString());
            return setupNotification(context, model,
                    new ActionsNotificationExtender(context, message, notificationId)).build();
        } else {
            showBuildNotificationError(model);
            return null;
        }
    }

    /**
     * Separates two failures: a model that parsed but failed isValid is logged in full, and a null
     * model means the parser found required fields missing.
     */
    private static void showBuildNotificationError(NotificationModel model) {
        if (model != null) {
            Timber.e("Notification can't be created:\n%s", model.toJsonString());
        } else {
            Timber.e("Push message does not contain all required fields");
        }
    }

    private static NotificationCompat.Builder setupNotification(Context context, NotificationModel model, NotificationCompat.Extender extender) {
        // The sound URI is set both on the builder, which is used before Android O, and on the
        // channel, which controls the sound from O onward.
        final Uri soundUri = SoundFileLoader.getSoundUri(context, model.getSound());
        final NotificationChannels notificationChannels = SOUND_NOTIFICATION_CHANNELS_MAP.get(model.getSound());
        // Each sound gets its own channel because a channel keeps the sound it was created with.
        // If all alerts shared one channel, they would all play the first sound used.
        final String channelId = String.format(CHANNEL_ID, model.getSound().name());

        createChannel(context, channelId, notificationChannels, soundUri);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(model.getText())
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.pending_notifications)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(model.getText()))
                .setContentIntent(NotificationIntentBuilder.buildContentPendingIntent(context, model.getAlertType(), model.getDeviceId()))
                .setSound(soundUri);

        // Adds a start-car button only for SMART_SCHEDULE alerts; every other type returns early.
        setupAction(context, model.getAlertType(), model.getDeviceId(), builder);

        // Applied after setupAction, so any extender actions come after the smart-schedule button.
        if (extender != null) {
            builder.extend(extender);
        }

        return builder;
    }

    private static void setupAction(Context context, AlertType alertType, String deviceId, NotificationCompat.Builder builder) {
        if (alertType != AlertType.SMART_SCHEDULE) {
            return;
        }
        // The action opens the dashboard with the alert action and the device ID; no extra values
        // are passed.
        builder.addAction(R.drawable.ic_notify_smart_schedule, context.getString(R.string.notification_start_my_car_button),
                NotificationIntentBuilder.buildActionPendingIntent(context, alertType, deviceId, null));
    }

    private static void createChannel(Context context, String channelId, NotificationChannels notificationChannel, Uri uri) {
        // Only Android O and later use this value, because the overload below creates channels
        // only there, and on those versions the IMPORTANCE_DEFAULT branch always applies.
        int importance = Build.VERSION.SDK_INT > Build.VERSION_CODES.M ?
                NotificationManager.IMPORTANCE_DEFAULT :
                NotificationCompat.PRIORITY_DEFAULT;
        createChannel(context, channelId, notificationChannel, uri, importance);
    }

    private static void createChannel(Context context, String channelId, NotificationChannels notificationChannel,
                                      Uri uri, int priority) {

        // Channels exist only on Android O and later; on older versions nothing happens here, and
        // the settings on the notification builder apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

            // Creation is skipped when the ID already exists, so a later title, importance or
            // sound for that ID has no effect.
            if (notificationManager != null && notificationManager.getNotificationChannel(channelId) == null) {

                CharSequence title = context.getString(notificationChannel.getTitle());
                String description = context.getString(notificationChannel.getDescription());

                NotificationChannel channel = new NotificationChannel(channelId, title, priority);
                channel.setDescription(description);

                if (uri != null) {
                    // Plays the sound as a notification event on the notification stream; without
                    // a URI the channel keeps the system default sound.
                    channel.setSound(uri, new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                            .build());
                }

                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    private NotificationBuilder() {
        // No instance needed here.
    }
}
