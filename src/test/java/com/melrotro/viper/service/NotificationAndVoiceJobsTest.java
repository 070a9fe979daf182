/*
 * Drives two background jobs end to end against a BackendStandIn server that Launcher starts for
 * this class alone, with a second vehicle added to the demo account. One test delivers a Firebase
 * smart-schedule message naming that vehicle and follows the notification's first action. It then
 * expects the dashboard to show that vehicle, and a command starting with remote to reach the
 * server for device 306. The other test resolves a voice search intent through the manifest and
 * opens the matching activity. It then expects a command starting with arm, a success toast, and
 * the screen finishing.
 */
package com.melrotro.viper.service;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.melrotro.viper.R;
import com.melrotro.viper.start.Launcher;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A smart-schedule notification's "start my car" and a voice query, each
 * carried to the back end after the user logged in and opened the app.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationAndVoiceJobsTest {
    /**
     * Static, so the server and its added vehicle are shared by both tests.
     */
    private static BackendStandIn backend;

    /** A stand-in of this class's own: its tests give the demo account a second vehicle. */
    @BeforeClass
    public static void backendUp() {
        backend = Launcher.ownBackendUp();
        // Device 306 under the demo account, named Second Car; the notification test targets it by
        // that device id.
        backend.installVehicle("306", "406", "A0000306", BackendStandIn.DEMO_ACCOUNT_ID, "Second Car");
    }

    @AfterClass
    public static void backendDown() {
        Launcher.ownBackendDown(backend);
    }

    @Test
    public void theSmartScheduleNotificationsStartButtonStartsItsVehicleOnItsDashboard() {
        Launcher.logIn();
        Activity home = Launcher.launch();
        // Before the push, the home screen shows the first vehicle, so the later check proves that
        // the dashboard switched vehicles.
        assertEquals("Demo Car", ((TextView) home.findViewById(R.id.toolbar_vehicle_name)).getText().toString());

        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("alert", "Time to start Second Car")
                .putExtra("action", "smartschedule").putExtra("deviceId", "306").putExtra("sound", "honk");
        // create() then startCommand runs the messaging service with the message intent, as the
        // system would.
        Robolectric.buildService(PushNotificationMessageService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Polled for up to 10_000, because the notification may be posted after startCommand
        // returns.
        assertTrue("notification shown", Launcher.waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty(), 10_000));
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // The newest notification is taken, and its first action is expected to be the start
        // button.
        Notification.Action start = shown.get(shown.size() - 1).actions[0];
        assertEquals(app().getString(R.string.notification_start_my_car_button), start.title.toString());

        // The action's saved intent is started as an activity, the same as a tap on the button.
        Activity dashboard = Launcher.follow(shadowOf(start.actionIntent).getSavedIntent());
        assertEquals("Second Car", ((TextView) dashboard.findViewById(R.id.toolbar_vehicle_name)).getText().toString());
        // Only a command for device 306 counts, so a start sent to the first vehicle would not
        // pass.
        assertTrue("start sent for the notified vehicle", Launcher.waitFor(() -> backend.commands().stream()
                .anyMatch(c -> "306".equals(c.get("deviceId")) && String.valueOf(c.get("command")).startsWith("remote")), 15_000));
    }

    @Test
    public void aVoiceQueryReachesTheVoiceCommandsScreenThroughTheManifestAndLocksTheCar() {
        Launcher.logIn();
        Launcher.launch();
        // setPackage limits intent resolution to this app's own components.
        Intent voice = new Intent("com.google.android.gms.actions.SEARCH_ACTION").setPackage(app().getPackageName())
                .putExtra(SearchManager.QUERY, "lock my car");
        // resolveActivity returns null when no manifest filter in the package accepts the action.
        ResolveInfo resolved = app().getPackageManager().resolveActivity(voice, 0);
        assertTrue("the manifest's filter takes the voice action", resolved != null);

        // The matched class name is set explicitly, so follow starts exactly that activity.
        voice.setClassName(app(), resolved.activityInfo.name);
        Activity screen = Launcher.follow(voice);
        assertTrue("lock sent", Launcher.waitFor(() -> backend.commands().stream()
                .anyMatch(c -> String.valueOf(c.get("command")).startsWith("arm")), 15_000));
        assertTrue("the result told", Launcher.waitFor(() -> app().getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()), 10_000));
        // The voice screen is expected to close itself once the result is told.
        assertTrue(screen.isFinishing());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
