/*
 * Checks push notifications and the home-screen widget after a login through the real login
 * screen, before each test, against a server that Launcher brings up. The widget tests reset
 * Picasso, bind widget id 7 to ViperWidgetProvider, and send it the broadcasts the system would.
 * They follow the lock command into CommandService, then check the widget's views after the result
 * and after a simulated rotation. The push tests feed Firebase and Airship data messages to
 * PushNotificationMessageService and run the notifications' actions through NotificationService.
 * Between steps, helpers run the main looper and poll conditions for up to 10 seconds.
 */
package com.melrotro.viper.service;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.melrotro.viper.R;
import com.melrotro.viper.activity.DashboardActivity;
import com.melrotro.viper.activity.login.LoginActivity;
import com.melrotro.viper.manager.command.VehicleCommand;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.screen.myaccount.MyAccountActivity;
import com.melrotro.viper.start.Launcher;
import com.melrotro.viper.widget.ViperWidgetProvider;
import com.melrotro.viper.widget.WidgetHelper;
import com.urbanairship.UAirship;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push notifications and the home-screen widget: what the system delivers to the
 * app's handlers after the user logged in with the stand-in's account.
 */
@RunWith(RobolectricTestRunner.class)
public class PushAndWidgetJobsTest {
    /**
     * An instance field, set afresh by logIn before each test.
     */
    private BackendStandIn backend;

    @BeforeClass
    public static void backendUp() {
        // Only the server is brought up once per class; the login is repeated before each test.
        Launcher.backendUp();
    }

    @Before
    public void logIn() {
        // Taken from Launcher, so it is the same server that the app talks to.
        backend = Launcher.backend();
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from the application context
        // rather than from an activity.
        Activity login = Launcher.follow(Henson.with(app()).gotoLoginActivity().build().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        assertTrue(login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.loginUsernameEditText)).setText(BackendStandIn.DEMO_USERNAME);
        ((EditText) login.findViewById(R.id.loginPasswordEditText)).setText(BackendStandIn.DEMO_PASSWORD);
        login.findViewById(R.id.loginButton).performClick();
        // Lets the login's work finish before the test body runs.
        Launcher.settle(login);
    }

    @Test
    public void widgetLockGoesThroughTheCommandServiceAndShowsProgressUntilTheResult() throws Exception {
        // A fresh process: Picasso, kept in a static, draws into this run's widgets, not an earlier test's.
        java.lang.reflect.Field picasso = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        // The static singleton field is set to null, so that Picasso builds a new singleton the
        // next time it is asked for one.
        picasso.set(null, null);
        Launcher.launch();  // the app's home screen selects the vehicle
        AppWidgetManager widgets = AppWidgetManager.getInstance(app());
        // Binds widget id 7 to the provider, so the provider's updates render into the view for
        // that id.
        shadowOf(widgets).bindAppWidgetId(7, new ComponentName(app(), ViperWidgetProvider.class));
        WidgetHelper.updateWidget(app());
        // Runs the queued main-looper work, so that the update has been applied before the views
        // are read.
        idle();
        // Picasso draws the vehicle's picture in a moment, with the widget's state of that update.
        assertTrue("the vehicle's picture", Launcher.waitFor(() -> ((android.widget.ImageView) shadowOf(widgets).getViewFor(7)
                .findViewById(R.id.widget_icon_vehicle)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable, 10_000));
        View widget = shadowOf(widgets).getViewFor(7);
        assertEquals("Demo Car", ((TextView) widget.findViewById(R.id.widget_vehicle_name)).getText().toString());

        // A tap on the lock button: the system sends the broadcast its pending intent holds.
        app().sendBroadcast(new Intent("com.directed.android.smartstart.intent.action.SEND_LOCK_COMMAND")
                .setComponent(new ComponentName(app(), ViperWidgetProvider.class)));
        // The broadcast is delivered on the main looper; idle runs the provider's handling of it.
        idle();
        widget = shadowOf(widgets).getViewFor(7);
        // The lock's progress spinner is expected to be visible while the command is pending.
        assertEquals(View.VISIBLE, widget.findViewById(R.id.widget_progress_lock).getVisibility());
        // Robolectric records started services rather than running them; the provider is expected
        // to have started CommandService.
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(CommandService.class.getName(), service.getComponent().getClassName());

        // Runs that service by hand, with the exact intent the provider started it with.
        Robolectric.buildService(CommandService.class, service).create().startCommand(0, 1);
        // Done when the spinner is gone and the lock icon was created from the check-mark
        // resource.
        assertTrue("the result's check mark ends the progress", waitFor(() -> {
            View shown = shadowOf(widgets).getViewFor(7);
            android.widget.ImageView icon = shown.findViewById(R.id.widget_icon_lock);
            return shown.findViewById(R.id.widget_progress_lock).getVisibility() == View.GONE
                    && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_check_smartstart_large;
        }));
        // The lock reaches the server as the command arm.
        assertTrue("lock sent", backend.commands().stream().anyMatch(c -> "arm".equals(c.get("command"))));
    }

    @Test
    public void widgetKeepsItsVehicleAndButtonsAfterACommandResultWhenThePhoneTurns() throws Exception {
        java.lang.reflect.Field picasso = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        // The same Picasso reset as in the test above, for the same reason.
        picasso.set(null, null);
        Launcher.launch();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app());
        shadowOf(widgets).bindAppWidgetId(7, new ComponentName(app(), ViperWidgetProvider.class));
        WidgetHelper.updateWidget(app());
        idle();

        // The command service tells the widget that a lock went through; then the phone turns.
        app().sendBroadcast(new Intent("com.directed.android.smartstart.intent.action.COMMAND_SENT_SUCCESS")
                .setComponent(new ComponentName(app(), ViperWidgetProvider.class))
                .putExtra("com.directed.android.smartstart.intent.extra.VEHICLE_COMMAND", VehicleCommand.LOCK)
                .putExtra("com.directed.android.smartstart.intent.extra.VEHICLE_DEVICE_ID", BackendStandIn.DEMO_DEVICE_ID));
        // Runs the provider's handling of the success broadcast before the view is rebuilt.
        idle();
        // Robolectric rebuilds the widget view from its last RemoteViews, so anything that was set
        // only on the old view object is lost here.
        shadowOf(widgets).reconstructWidgetViewAsIfPhoneWasRotated(7);
        View widget = shadowOf(widgets).getViewFor(7);
        assertEquals("Demo Car", ((TextView) widget.findViewById(R.id.widget_vehicle_name)).getText().toString());
        // A click listener that survives the rebuild shows that the last update still carried the
        // button's pending intent.
        assertTrue("the lock button still answers", widget.findViewById(R.id.widget_lock_button).hasOnClickListeners());
    }

    @Test
    public void pushesBuildTheirNotificationsAndTheirActionsDoWhatTheySay() {
        // The channel id from Airship's push manager, which is expected inside the body the app
        // posted when registering its push token.
        String token = UAirship.shared().getPushManager().getChannelId();
        assertTrue("push token registered", backend.lastBody("POST /v1/users/101/registerPushToken").contains(token));
        Activity optIn = Launcher.follow(Henson.with(app()).gotoAllowNotificationsActivity().build().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        optIn.findViewById(R.id.activity_allow_notifications_no_button).performClick();
        // Tapping No is expected to send a PATCH whose body turns pushEnabled off.
        assertTrue("push setting sent", waitFor(() -> String.valueOf(backend.lastBody("PATCH /v1/users/101")).contains("\"pushEnabled\":false")));

        // A Firebase data message about the plan's grace period opens the account.
        Notification grace = push("alert", "Your plan ends soon", "action", "graceperiod", "deviceId", "301", "sound", "honk");
        assertEquals("Your plan ends soon", grace.extras.getString(Notification.EXTRA_TEXT));
        // The content intent's saved target shows where a tap on the notification leads.
        assertEquals(MyAccountActivity.class.getName(), shadowOf(grace.contentIntent).getSavedIntent().getComponent().getClassName());

        // An Airship push is shown through the app's own notification factory.
        Notification airship = push("com.urbanairship.push.PUSH_ID", "p-1", "com.urbanairship.push.ALERT", "Alarm triggered",
                "action", "alarm alert", "deviceId", "301", "sound", "alarm");
        // The alert text comes from the Airship alert key, not from the plain alert key.
        assertEquals("Alarm triggered", airship.extras.getString(Notification.EXTRA_TEXT));

        // The reset-runtime question: its tap opens the dashboard, "No" dismisses it, "Yes" resets the runtime.
        Notification reset = push("resetRuntime", "{\"deviceId\":\"301\",\"deviceName\":\"Demo Car\",\"shutdownDate\":"
                + (System.currentTimeMillis() + 60_000) + "}");
        assertEquals(DashboardActivity.class.getName(), shadowOf(reset.contentIntent).getSavedIntent().getComponent().getClassName());
        // The count is taken before No is run, so the dismissal shows up as exactly one fewer
        // notification.
        int shown = notifications().getAllNotifications().size();
        // Index 1 is taken as the No action and index 0 as Yes.
        runNotificationService(reset.actions[1].actionIntent);
        assertTrue("dismissed", waitFor(() -> notifications().getAllNotifications().size() == shown - 1));
        runNotificationService(reset.actions[0].actionIntent);
        // Yes is expected to reach the server as a reset_runtime command.
        assertTrue("runtime reset sent", waitFor(() -> backend.commands().stream().anyMatch(c -> "reset_runtime".equals(c.get("command")))));
        String success = app().getString(R.string.reset_runtime_success_message);
        // The result is expected as a further notification whose text is the success message.
        assertTrue("reset result shown", waitFor(() -> notifications().getAllNotifications().stream()
                .anyMatch(n -> success.equals(n.extras.getString(Notification.EXTRA_TEXT)))));
    }

    @Test
    public void noOnTheOlderOfTwoResetRuntimeQuestionsDismissesThatOne() {
        // Both pushes carry an identical payload, so only the notification objects themselves tell
        // them apart.
        String question = "{\"deviceId\":\"301\",\"deviceName\":\"Demo Car\",\"shutdownDate\":" + (System.currentTimeMillis() + 60_000) + "}";
        Notification older = push("resetRuntime", question);
        Notification newer = push("resetRuntime", question);
        // No is run on the older notification only.
        runNotificationService(older.actions[1].actionIntent);
        // Checked by object equality, so the newer notification with the same text must not be the
        // one removed.
        assertTrue("the older dismissed", waitFor(() -> !notifications().getAllNotifications().contains(older)));
        assertTrue("the newer stays", notifications().getAllNotifications().contains(newer));
    }

    /** Delivers an FCM data message as the system does: the messaging service started with it. */
    private Notification push(String... keysAndValues) {
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        // Keys and values alternate, so an odd number of arguments would index past the end of the
        // array.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        // A snapshot taken before delivery, so that the new notification can be found by
        // difference.
        List<Notification> before = notifications().getAllNotifications();
        Robolectric.buildService(PushNotificationMessageService.class, message).create().startCommand(0, 1);
        assertTrue("notification shown", waitFor(() -> notifications().getAllNotifications().size() > before.size()));
        List<Notification> all = notifications().getAllNotifications();
        // removeAll drops the earlier notifications, so all.get(0) is a newly posted one; if
        // several were posted, it is the first in the manager's order.
        all.removeAll(before);
        return all.get(0);
    }

    private static void runNotificationService(PendingIntent action) {
        // Runs NotificationService with the intent the pending intent holds, as the system would
        // on a tap.
        Robolectric.buildService(NotificationService.class, shadowOf(action).getSavedIntent()).create().startCommand(0, 1);
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (its clock stands still) until the condition holds or 10 s have passed. */
    private static boolean waitFor(BooleanSupplier condition) {
        // A wall-clock deadline, because the looper's own clock does not move.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // Sleeping on the test thread gives background threads time to progress between
                // idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up with false.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // One last check after the deadline, so a condition that became true during the final
        // sleep still passes.
        return condition.getAsBoolean();
    }
}
