/*
 * Drives the settings hub, vehicle alerts, vehicle and aux settings, passcode and day picker
 * screens under Robolectric, with Launcher.backendUp run once for the class and Launcher.logIn
 * before each test. Each test builds an intent and opens it through open. It taps views through
 * click, which also drains the main looper, and reads the intent a screen launched through next,
 * which fails with the source activity's name when nothing was started. Assertions then check the
 * launched component and extras, the back end's request log, the stored vehicle, the app lock, or
 * the result intent a picker returns.
 */
package com.melrotro.viper.start;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.AppSettingsActivity;
import com.melrotro.viper.activity.ManageAlertsActivity;
import com.melrotro.viper.activity.PasscodeSettingsActivity;
import com.melrotro.viper.activity.picker.DayPickerActivity;
import com.melrotro.viper.application.passcode.ApplicationLockManager;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.utils.Day;
import com.melrotro.viper.utils.WeekDays;
import com.melrotro.viper.view.AlertRowView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the settings, alert and schedule screens, driven as a user drives them after
 * logging in with the stand-in's account.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensJobsTest {

    /**
     * Runs once for the class, before any test and before the per-test login below.
     */
    @BeforeClass
    public static void backendUp() {
        Launcher.backendUp();
    }

    @Before
    public void logIn() {
        Launcher.logIn();
    }

    @Test
    public void settingsHubOpensAppSettingsAndTheVehicleAlerts() {
        Activity settings = open(Henson.with(app()).gotoSettingsActivity().build());

        // Each tap's launched intent must be taken with next before the following tap, since
        // getNextStartedActivity hands back the oldest started intent and removes it.
        click(settings.findViewById(R.id.app_settings_section));
        assertEquals(AppSettingsActivity.class.getName(), next(settings).getComponent().getClassName());

        click(settings.findViewById(R.id.alerts_section));
        Intent alerts = next(settings);
        assertEquals(ManageAlertsActivity.class.getName(), alerts.getComponent().getClassName());
        // The hub must pass the demo device's id to the alerts screen under the extra key
        // deviceId.
        assertEquals(BackendStandIn.DEMO_DEVICE_ID, alerts.getExtras().getString("deviceId"));
    }

    @Test
    public void batteryAlertToggleReachesTheBackEnd() {
        Activity alerts = open(Henson.with(app()).gotoManageAlertsActivity().deviceId(BackendStandIn.DEMO_DEVICE_ID).build());
        // Counts the requests logged so far, so that only requests made after the toggle are
        // searched.
        int before = Launcher.backend().requests().size();

        AlertRowView battery = alerts.findViewById(R.id.manage_alerts_battery_alert_row);
        click(battery.getProgressToggleButton());
        // The request log and the toggle's checked state are read only after Launcher.settle
        // returns.
        Launcher.settle(alerts);

        List<String> requests = Launcher.backend().requests();
        // Example: with 7 requests before the tap and 9 after, subList(7, 9) holds just the two
        // new ones, and one of them must be the device command POST.
        assertTrue(requests.subList(before, requests.size()).contains("POST /v1/devices/command"));
        assertTrue(battery.getProgressToggleButton().isChecked());
    }

    @Test
    public void auxSettingsAreKeptOnTheVehicleWhenVehicleSettingsIsSaved() {
        Activity settings = open(Henson.with(app()).gotoSettingsActivity().build());
        ListView vehicles = settings.findViewById(R.id.settings_vehicle_list_view);
        // waitFor is given a 10 000 ms limit and its result is asserted, so a list that never
        // shows more than one row fails here rather than at the tap.
        assertTrue(Launcher.waitFor(() -> vehicles.getChildCount() > 1, 10_000));
        click(vehicles.getChildAt(0));
        // The vehicle settings screen opens from the intent the list row started, so it gets
        // whatever extras the row put on it.
        Activity vehicleSettings = open(next(settings));
        EditText name = vehicleSettings.findViewById(R.id.vehicle_settings_activity_name_edit_text);
        // Waits until the name field has text, so the form is filled before the aux screen is
        // opened and save is tapped.
        assertTrue(Launcher.waitFor(() -> name.getText().length() > 0, 10_000));
        click(vehicleSettings.findViewById(R.id.vehicle_settings_activity_aux_buttons_text_view));
        Activity aux = open(next(vehicleSettings));

        // Only aux 1 is switched on and named; aux 2 is left alone so the last assertion can check
        // that it stays disabled.
        click(aux.findViewById(R.id.aux1Toggle));
        ((EditText) aux.findViewById(R.id.aux1NameEditText)).setText("Gate Opener");
        // The aux screen is left by back, not by any save of its own, and the changes must still
        // reach the vehicle once vehicle settings is saved.
        aux.onBackPressed();
        click(vehicleSettings.findViewById(R.id.saveButton));
        // The vehicle is read from VehicleStore only after the settings screen reports it is
        // finishing.
        assertTrue(Launcher.waitFor(vehicleSettings::isFinishing, 10_000));

        // Reads the vehicle back from the store by the demo device id rather than from the screen,
        // so the check covers what was kept.
        Vehicle vehicle = VehicleStore.getDeviceById(BackendStandIn.DEMO_DEVICE_ID);
        assertTrue(vehicle.isAux1Enabled());
        assertEquals("Gate Opener", vehicle.getAux1Name());
        assertFalse(vehicle.isAux2Enabled());
    }

    @Test
    public void passcodeIsSetThenAskedForAndOnlyTheRightOneLetsThrough() {
        Activity passcode = open(Henson.with(app()).gotoPasscodeSettingsActivity().build());
        // The toggle starts setting a passcode; 1234 is entered twice, and the lock is asserted
        // only after both entries.
        click(passcode.findViewById(R.id.activity_passcode_settings_toggle_btn));
        enterPasscode(passcode, "1234");
        enterPasscode(passcode, "1234");
        assertTrue(ApplicationLockManager.getInstance().getCurrentAppLock().isPasswordLocked());

        // A second screen, built from a plain Intent carrying EXTRA_PASSCODE_REQUIRED, serves as
        // the gate that asks for the passcode.
        Activity gate = open(new Intent(app(), PasscodeSettingsActivity.class)
                .putExtra(PasscodeSettingsActivity.EXTRA_PASSCODE_REQUIRED, true));
        // A wrong code must leave the gate open and show the mismatch prompt; the right code must
        // then finish it.
        enterPasscode(gate, "9999");
        assertFalse(gate.isFinishing());
        assertEquals(gate.getString(R.string.pass_code_prompt_mismatch),
                ((TextView) gate.findViewById(R.id.activity_passcode_settings_prompt_tv)).getText().toString());
        enterPasscode(gate, "1234");
        assertTrue(gate.isFinishing());
    }

    @Test
    public void dayPickerRefusesNoDayAndReturnsThePickedDays() {
        // An empty WeekDays is passed in, so with no day picked the Set button must start
        // disabled.
        Activity picker = open(Henson.with(app()).gotoDayPickerActivity().weekDays(new WeekDays()).build());
        Button set = picker.findViewById(R.id.dayPickerSetDaysButton);
        assertFalse(set.isEnabled());

        // Example: with Monday and Friday ticked, Set returns a result intent whose DAYS extra,
        // unwrapped with Parceler, has both selected and Sunday, never ticked, not selected.
        click(picker.findViewById(R.id.dayPickerMondayCheckBox));
        click(picker.findViewById(R.id.dayPickerFridayCheckBox));
        click(set);

        WeekDays days = Parcels.unwrap(shadowOf(picker).getResultIntent().getParcelableExtra(DayPickerActivity.DAYS));
        assertTrue(days.isWeekdaySelected(Day.MONDAY));
        assertTrue(days.isWeekdaySelected(Day.FRIDAY));
        assertFalse(days.isWeekdaySelected(Day.SUNDAY));
    }

    /**
     * Fills the four one-digit fields from the first four characters of digits and sends
     * IME_ACTION_DONE from the last field to submit. digits must hold at least four characters, or
     * substring throws StringIndexOutOfBoundsException; characters past the fourth are ignored.
     */
    private static void enterPasscode(Activity activity, String digits) {
        int[] ids = {R.id.activity_passcode_settings_digit_1, R.id.activity_passcode_settings_digit_2,
                R.id.activity_passcode_settings_digit_3, R.id.activity_passcode_settings_digit_4};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(digits.substring(i, i + 1));
        }
        ((EditText) activity.findViewById(ids[3])).onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * These intents are built from the application context, and Android requires
     * FLAG_ACTIVITY_NEW_TASK on an activity started from outside an activity.
     */
    private static Activity open(Intent intent) {
        return Launcher.follow(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Takes and removes the oldest intent the activity started that is not yet consumed; null
     * means the tap started nothing, and the failure message names the activity.
     */
    private static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("nothing started from " + activity.getClass().getSimpleName(), intent != null);
        return intent;
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Taps the view and lets the main looper run, as ButterKnife's click debouncing re-arms
     * itself there.
     */
    private static void click(android.view.View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
