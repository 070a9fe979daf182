/*
 * Builds the PendingIntents a notification uses: activity intents for tapping the notification or
 * an action button, a service intent for reset-runtime handling, and a dismiss intent taken from
 * NotificationService. Each public builder pairs an Intent factory, which picks its target by
 * AlertType, with a helper that wraps the intent. The activity wrapper returns null when the
 * factory produced no intent.
 */
package com.melrotro.viper.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.notification.model.AlertType;
import com.melrotro.viper.service.NotificationService;

import java.util.Map;
import java.util.UUID;

import timber.log.Timber;

public class NotificationIntentBuilder {

    /****************************/
    /*          BUILDER         */
    /****************************/

    public static PendingIntent buildServicePendingIntent(Context context, int requestCode, AlertType alertType,
                                                          String deviceId, long timeRemaining, int notificationId) {

        // Only RESET_RUNTIME yields a service intent. The caller's requestCode keeps separate
        // PendingIntents apart for the same service.
        return buildServicePendingIntent(context, requestCode, buildServiceIntent(context, alertType, deviceId, timeRemaining, notificationId));
    }

    public static PendingIntent buildActionPendingIntent(Context context, AlertType alertType, String deviceId, @Nullable Map<String, Object> extras) {
        return buildPendingIntent(context, buildActionIntent(context, alertType, deviceId, extras));
    }

    public static PendingIntent buildContentPendingIntent(Context context, AlertType alertType, String deviceId) {
        return buildPendingIntent(context, buildContentIntent(context, alertType, deviceId));
    }

    public static PendingIntent cancelNotificationPendingIntent(final Context context, int notificationId) {
        return NotificationService.getDismissPendingIntent(context, notificationId);
    }

    /****************************/
    /*           HELPER         */
    /****************************/

    private static PendingIntent buildServicePendingIntent(Context context, int requestCode, Intent intent) {
        // FLAG_UPDATE_CURRENT keeps an existing PendingIntent with the same request code and
        // matching intent and replaces its extras, so issuing it again with a new timeRemaining
        // refreshes it.
        return PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static PendingIntent buildPendingIntent(Context context, Intent intent) {
        if (intent == null) {
            return null;
        }

        // NEW_TASK is required to start an activity from outside an activity, such as from a
        // notification. CLEAR_TASK drops the existing task, so the target becomes its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Every call uses request code 0, and PendingIntent matching ignores extras, so a random
        // action keeps each intent distinct. Without it, FLAG_CANCEL_CURRENT would cancel the
        // intent held by an earlier notification.
        intent.setAction(UUID.randomUUID().toString());
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private static Intent buildServiceIntent(Context context, AlertType alertType, String deviceId, long timeRemaining, int notificationId) {
        return alertType == AlertType.RESET_RUNTIME
                ? NotificationService.resetRuntime(context, deviceId, timeRemaining, notificationId)
                : null;
    }

    private static Intent buildActionIntent(Context context, AlertType alertType, String deviceId) {
        return buildActionIntent(context, alertType, deviceId, null);
    }

    /**
     * Only smart-schedule and reset-runtime alerts open the dashboard; any other type returns
     * null, which buildPendingIntent passes on as a null PendingIntent.
     */
    private static Intent buildActionIntent(Context context, AlertType alertType, String deviceId, @Nullable Map<String, Object> extras) {
        Timber.d("Push Notification type: [%s].", alertType);

        Intent intent = null;

        if (alertType == AlertType.SMART_SCHEDULE || alertType == AlertType.RESET_RUNTIME) {
            intent = Henson.with(context)
                    .gotoDashboardActivity()
                    .build();
            intent.putExtra("extra_action", alertType.getPushNotificationAction());
            intent.putExtra("extra_device", deviceId);

            if (extras != null) {
                for (Map.Entry<String, Object> extra : extras.entrySet()) {
                    // Only Long and String values are copied, matched by exact class; values of
                    // any other type are skipped.
                    if (extra.getValue().getClass() == Long.class) {
                        intent.putExtra(extra.getKey(), ((Long) extra.getValue()).longValue());
                    } else if (extra.getValue().getClass() == String.class) {
                        intent.putExtra(extra.getKey(), (String) extra.getValue());
                    }
                }
            }
        }

        return intent;
    }

    private static Intent buildContentIntent(@NonNull Context context, AlertType alertType, String deviceId) {
        Intent intent;

        // Grace-period alerts open the account screen for the device and carry the AlertType
        // itself as the action extra; every other type starts at the splash screen.
        switch (alertType) {
            case GRACE_PERIOD:
                intent = Henson.with(context)
                        .gotoMyAccountActivity()
                        .deviceId(deviceId)
                        .build();
                intent.putExtra("extra_action", alertType);
                break;
            default:
                intent = Henson.with(context)
                        .gotoSplashScreenActivity()
                        .build();
                break;
        }

        return intent;
    }
}
