package com.melrotro.viper.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.login.LoginActivity;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.start.Launcher;
import com.melrotro.viper.view.togglebutton.AbstractToggleButton;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the app settings, notification settings and vehicle settings screens (issue 7, jobs 5
 * and 7), driven as a user drives them after logging in with the stand-in's account.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleSettingsJobsTest {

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
    public void appSettingsKeepHomeScreenBrandAndUnits() {
        Activity settings = open(Henson.with(app()).gotoAppSettingsActivity().build());
        click(secondButton(settings, R.id.activity_app_settings_double_toggle_home_screen));

        click(settings.findViewById(R.id.lbl_selected_brand));
        Intent brandRequest = next(settings);
        Activity brands = open(brandRequest);
        click(row(brands, "Clifford"));
        assertTrue(brands.isFinishing());
        shadowOf(settings).receiveResult(brandRequest, Activity.RESULT_OK, shadowOf(brands).getResultIntent());
        assertEquals("Clifford", text(settings, R.id.lbl_selected_brand));

        click(settings.findViewById(R.id.activity_app_settings_set_units));
        Activity units = open(next(settings));
        click(secondButton(units, R.id.activity_units_settings_toggle_button_temperature));
        click(secondButton(units, R.id.activity_units_settings_toggle_button_measurement_system));
        units.onBackPressed();
        settings.onBackPressed();

        Activity again = open(Henson.with(app()).gotoAppSettingsActivity().build());
        assertFalse(toggle(again, R.id.activity_app_settings_double_toggle_home_screen).isFirstButtonChecked());
        assertEquals("Clifford", text(again, R.id.lbl_selected_brand));
        Activity unitsAgain = open(Henson.with(app()).gotoUnitsSettingsActivity().build());
        assertFalse(toggle(unitsAgain, R.id.activity_units_settings_toggle_button_temperature).isFirstButtonChecked());
        assertFalse(toggle(unitsAgain, R.id.activity_units_settings_toggle_button_measurement_system).isFirstButtonChecked());
    }

    @Test
    public void realTimeStatusSwitchReachesTheBackEnd() {
        Activity settings = open(Henson.with(app()).gotoAppSettingsActivity().build());
        click(settings.findViewById(R.id.activity_app_settings_view_realtime_status));
        Activity status = open(next(settings));
        ToggleButton toggle = status.findViewById(R.id.toggleButton);
        assertFalse(toggle.isChecked());

        click(toggle);
        Launcher.settle(status);

        String sent = Launcher.backend().lastBody("PATCH /v1/users/" + BackendStandIn.DEMO_USER_ID);
        assertTrue(sent, sent.contains("\"statusPushEnabled\":true"));
        assertTrue(open(Henson.with(app()).gotoRealtimeStatusSettingsActivity().build())
                .<ToggleButton>findViewById(R.id.toggleButton).isChecked());
    }

    @Test
    public void notificationChannelsAndCarrierReachTheBackEnd() {
        Activity screen = open(Henson.with(app()).gotoNotificationsSettingsActivity().build());
        click(screen.findViewById(R.id.text_notifications_toggle_btn));
        ((EditText) screen.findViewById(R.id.sms_number_edit_text)).setText("(555) 123-4567");
        click(screen.findViewById(R.id.sms_carrier_selected_text_view));
        Intent carrierRequest = next(screen);
        Activity picker = open(carrierRequest);
        click(row(picker, "Verizon"));
        click(picker.findViewById(R.id.carrierPickerSaveButton));
        shadowOf(screen).receiveResult(carrierRequest, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        click(screen.findViewById(R.id.push_notifications_toggle_btn));

        click(screen.findViewById(R.id.notification_settings_toolbar_save_link));
        Launcher.settle(screen);

        String sent = Launcher.backend().lastBody("PATCH /v1/users/" + BackendStandIn.DEMO_USER_ID);
        assertTrue(sent, sent.contains("\"phone\":\"5551234567\"") && sent.contains("\"carrier\":\"Verizon\""));
        assertTrue(sent, sent.contains("\"smsEnabled\":true") && sent.contains("\"pushEnabled\":false"));
        assertTrue(sent, sent.contains("\"emailEnabled\":false"));
    }

    // ---- helpers

    private static View secondButton(Activity activity, int toggleId) {
        return ((ViewGroup) activity.findViewById(toggleId)).getChildAt(1);
    }

    private static AbstractToggleButton toggle(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The view on screen showing this text (a list row, a button). */
    private static View row(Activity activity, String text) {
        View found = find(activity.getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError("No " + text + " in " + Launcher.texts(activity));
        return found;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Activity open(Intent intent) {
        return Launcher.follow(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("nothing started from " + activity.getClass().getSimpleName(), intent != null);
        return intent;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Taps the view and lets the main looper run (ButterKnife's click debouncing re-arms there). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
