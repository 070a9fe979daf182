package com.melrotro.viper.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.login.LoginActivity;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.start.Launcher;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the alert and smart schedule screens (issue 7, jobs 1-4), driven as a user drives them
 * after logging in with the stand-in's account.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertsJobsTest {

    @BeforeClass
    public static void backendUp() {
        Launcher.backendUp();
    }

    @Before
    public void logIn() {
        Activity login = open(Henson.with(app()).gotoLoginActivity().build());
        assertTrue(login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.loginUsernameEditText)).setText(BackendStandIn.DEMO_USERNAME);
        ((EditText) login.findViewById(R.id.loginPasswordEditText)).setText(BackendStandIn.DEMO_PASSWORD);
        click(login.findViewById(R.id.loginButton));
        Launcher.settle(login);
    }

    @Test
    public void alertHistoryListsTheVehiclesAlertsAndShowsOneOnTheMap() {
        Launcher.backend().vehicleAlert(BackendStandIn.DEMO_DEVICE_ID, "Demo Car", 51, "72mph", "90");

        Activity alerts = open(Henson.with(app()).gotoAlertsActivity().deviceId(BackendStandIn.DEMO_DEVICE_ID).build());
        assertTrue(Launcher.texts(alerts).contains(alerts.getString(R.string.alert_title_speed)));

        RecyclerView list = alerts.findViewById(R.id.vehicleRecyclerView);
        click(list.findViewById(R.id.item_alert_container));
        Activity location = open(started(alerts));

        List<String> texts = Launcher.texts(location);
        assertTrue(texts.toString(), texts.contains("Demo Car"));
        assertTrue(texts.toString(), texts.contains("1 Main Street, Springfield"));
        assertTrue(texts.toString(), ((TextView) location.findViewById(R.id.alert_location_speed_text_view)).getText().toString().startsWith("72"));
        assertEquals(location.getString(R.string.cardinal_direction_east),
                ((TextView) location.findViewById(R.id.alert_location_heading_text_view)).getText().toString());
    }

    // ---- helpers

    private static Activity open(Intent intent) {
        return Launcher.follow(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Waits for the activity to start another (its background work answering first). */
    private static Intent started(Activity activity) {
        long end = System.currentTimeMillis() + 8000;
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("nothing started from " + activity.getClass().getSimpleName(), intent != null);
        return intent;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
