package com.melrotro.viper.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.melrotro.viper.R;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.model.object.alert.Alert;
import com.melrotro.viper.model.object.alert.AlertSetting;
import com.melrotro.viper.model.object.alert.SmartfenceAlert;
import com.melrotro.viper.model.object.alert.SpeedAlert;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.start.Launcher;
import com.melrotro.viper.view.AlertRowView;
import com.melrotro.viper.view.ProgressToggleButton;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.threeten.bp.LocalTime;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the alert and smart schedule screens, driven as a user drives them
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
        Launcher.logIn();
    }

    /**
     * The seeded alert must appear with the speed title, and its location screen must show the
     * name, the geocoded street, a speed starting with 72 and the heading 90 as east.
     */
    @Test
    public void alertHistoryListsTheVehiclesAlertsAndShowsOneOnTheMap() {
        Launcher.backend().vehicleAlert(BackendStandIn.DEMO_DEVICE_ID, "Demo Car", 51, "72mph", "90");

        Activity alerts = open(Henson.with(app()).gotoAlertsActivity().deviceId(BackendStandIn.DEMO_DEVICE_ID).build());
        assertTrue(Launcher.texts(alerts).contains(alerts.getString(R.string.alert_title_speed)));

        RecyclerView list = alerts.findViewById(R.id.vehicleRecyclerView);
        // findViewById on the list returns the container of the first row that has one.
        click(list.findViewById(R.id.item_alert_container));
        // started() takes the intent the tap produced; open() then runs that screen and returns
        // it.
        Activity location = open(started(alerts));

        List<String> texts = Launcher.texts(location);
        assertTrue(texts.toString(), texts.contains("Demo Car"));
        assertTrue(texts.toString(), texts.contains("1 Main Street, Springfield"));
        assertTrue(texts.toString(), ((TextView) location.findViewById(R.id.alert_location_speed_text_view)).getText().toString().startsWith("72"));
        assertEquals(location.getString(R.string.cardinal_direction_east),
                ((TextView) location.findViewById(R.id.alert_location_heading_text_view)).getText().toString());
    }

    @Test
    public void alertHistoryIsClearedAndLeadsToManageAlerts() {
        Launcher.backend().vehicleAlert(BackendStandIn.DEMO_DEVICE_ID, "Demo Car", 51, "72mph", "90");
        Activity alerts = open(Henson.with(app()).gotoAlertsActivity().deviceId(BackendStandIn.DEMO_DEVICE_ID).build());

        click(alerts.findViewById(R.id.manageAlertsButton));
        // Only the intent is checked and the manage screen is not opened, so alerts stays the
        // screen under test.
        assertEquals(ManageAlertsActivity.class.getName(), started(alerts).getComponent().getClassName());
        assertTrue(Launcher.waitFor(() -> alerts.findViewById(R.id.clearAllButton).isShown(), 10_000));
        click(alerts.findViewById(R.id.clearAllButton));
        assertEquals(View.VISIBLE, alerts.findViewById(R.id.emptyListTextView).getVisibility());
        // After clearing, the stored alerts of the demo account must hold no entry of type Alert,
        // so clearing must reach storage and not only the view.
        assertTrue(Alert.getAlertsAll(String.valueOf(BackendStandIn.DEMO_ACCOUNT_ID)).stream().noneMatch(alert -> "Alert".equals(alert.getType())));
        click(alerts.findViewById(R.id.alertsCloseButton));
        assertTrue(alerts.isFinishing());
    }

    @Test
    public void manageAlertsSendsEachToggleToTheVehicle() {
        Map<String, Object> car = Launcher.backend().device(BackendStandIn.DEMO_DEVICE_ID);
        Object configId = car.get("configId");
        car.put("configId", "5152");  // a power-sport vehicle, which has the power-sport alerts too
        try {
            // Logged in again because the @Before login ran while the device still had its old
            // configId.
            logIn();
            // Every alert is stored disabled, so each tap below turns its row on and awaitChecked
            // can wait for that.
            keepAlertsSetUpOnTheCreateScreens();
            int before = Launcher.backend().commands().size();

            Activity screen = open(Henson.with(app()).gotoManageAlertsActivity().deviceId(BackendStandIn.DEMO_DEVICE_ID).build());
            for (int row : new int[]{R.id.manage_alerts_speed_alert_row, R.id.manage_alerts_smartfence_alert1_row, R.id.manage_alerts_smartfence_alert2_row,
                    R.id.manage_alerts_lockdown_alert_row, R.id.manage_alerts_tilt_angle_exceeded_row, R.id.manage_alerts_tow_row,
                    R.id.manage_alerts_tamper_row}) {
                ProgressToggleButton toggle = ((AlertRowView) screen.findViewById(row)).getProgressToggleButton();
                click(toggle);
                awaitChecked(toggle);
            }

            // Seven taps give nine commands: each smart fence sends its circle before its alert
            // command, and fence 2, limited to weekdays, is disabled now and left to the schedules
            // checked next.
            assertEquals(Arrays.asList("set_speed_alert", "set_geozone3_circle", "enable_zone3_exit_alert", "set_geozone2_circle",
                    "disable_zone2_entry_alert", "enable_movement_alert", "enable_sleep_mode", "enable_towing_alert",
                    "enable_tamper_alert"), commandsSince(before));
            // Fence 2's entry alert is scheduled on and then off; fenceSchedules drops the times,
            // so only names and order are compared.
            assertEquals(Arrays.asList("enable_zone2_entry_alert@", "disable_zone2_entry_alert@"), fenceSchedules());
        } finally {
            car.put("configId", configId);
        }
    }

    @Test
    public void manageAlertsOfAOneWayPlanVehicleOpensItsEmptyPage() {
        // The plan flag is changed on the stored vehicle, so the screen sees it when it loads the
        // vehicle.
        Vehicle car = VehicleStore.getDeviceById(BackendStandIn.DEMO_DEVICE_ID);
        car.setOneWayPlan(true);
        car.save();

        Activity screen = open(Henson.with(app()).gotoManageAlertsActivity().deviceId(BackendStandIn.DEMO_DEVICE_ID).build());
        assertTrue(screen instanceof ManageAlertsActivity);
        // The screen still opens as ManageAlertsActivity, but the lockdown alert row is absent.
        assertTrue(screen.findViewById(R.id.manage_alerts_lockdown_alert_row) == null);
    }

    @Test
    public void speedAlertIsSetOnChosenDaysAndHoursWithTheSpeedPicker() {
        Activity manage = open(Henson.with(app()).gotoManageAlertsActivity().deviceId(BackendStandIn.DEMO_DEVICE_ID).build());
        // Tapping the row itself, not its toggle, is expected to open the create screen.
        click(manage.findViewById(R.id.manage_alerts_speed_alert_row));
        Activity create = open(started(manage));
        assertTrue(create instanceof CreateSpeedAlertActivity);

        pick(create, R.id.create_speed_alert_speed_text_view, picker -> {
            // Speed rows are found by tag, here "45"; the picker's save hands the value back to
            // the create screen through pick.
            click(((RecyclerView) picker.findViewById(R.id.speed_picker_recycler_view)).findViewWithTag("45"));
            click(picker.findViewById(R.id.speed_picker_save_button));
        });
        click(((ViewGroup) create.findViewById(R.id.toggle_schedule)).getChildAt(1));  // on days and hours
        pick(create, R.id.days_selected_text_view, picker -> {
            click(picker.findViewById(R.id.dayPickerMondayCheckBox));
            click(picker.findViewById(R.id.dayPickerSetDaysButton));
        });
        click(create.findViewById(R.id.create_btn));
        awaitFinishing(create);

        List<String> kept = new ArrayList<>();
        for (Map<String, Object> schedule : Launcher.backend().schedules()) {
            if ("set_speed_alert".equals(schedule.get("action"))) kept.add(schedule.get("actionParam") + " " + schedule.get("interval"));
        }
        // One schedule turns the alert on at 45mph and one turns it off with 200mph, both with
        // interval 1.
        assertEquals(Arrays.asList("45mph 1", "200mph 1"), kept);
    }

    @Test
    @Config(shadows = PlacesOnThePhone.class)
    public void smartFenceIsSetAroundAFoundAddressWithThePickedRadius() {
        // The phone's fix differs from the street's coordinates, so the command below shows that
        // the fence is centred on the found address (40.712800, -74.006000) and not on the phone.
        phoneLocatedAt(40.75, -73.99);
        Activity manage = open(Henson.with(app()).gotoManageAlertsActivity().deviceId(BackendStandIn.DEMO_DEVICE_ID).build());
        // A fence that is not yet set up is expected to open its create screen when its toggle is
        // tapped.
        click(((AlertRowView) manage.findViewById(R.id.manage_alerts_smartfence_alert1_row)).getProgressToggleButton());
        Activity create = open(started(manage));
        // Counted after the create screen opens so commandsSince sees only what the save sends.
        int before = Launcher.backend().commands().size();

        pick(create, R.id.map_container, edit -> {
            search(edit, "Nowhere Lane");  // not found: refused
            assertEquals(View.VISIBLE, edit.findViewById(R.id.address_error_message_view).getVisibility());
            // "Main Street" is a case-insensitive part of the demo address, so the shadow geocoder
            // finds it.
            search(edit, "Main Street");
            click(edit.findViewById(R.id.done));
        });
        assertEquals("1 Main Street, Springfield", ((TextView) create.findViewById(R.id.create_smart_fence_alert_location_text_view)).getText().toString());
        pick(create, R.id.create_smart_fence_alert_radius_text_view, picker -> {
            // Radius 2 is chosen by tag and must reach the command as 2.00miles.
            click(((RecyclerView) picker.findViewById(R.id.radius_picker_recycler_view)).findViewWithTag("2"));
            click(picker.findViewById(R.id.power_sport_icon_picker_set_icon_button));
        });
        click(create.findViewById(R.id.create_btn));
        awaitFinishing(create);

        assertEquals(Arrays.asList("set_geozone3_circle", "enable_zone3_entry_alert"), commandsSince(before));
        // The circle command is the first new one, at index before, and carries latitude,
        // longitude and radius in one comma-separated parameter.
        assertEquals("40.712800,-74.006000,2.00miles", Launcher.backend().commands().get(before).get("param"));
    }

    @Test
    public void twoSmartSchedulesAreEditedToggledAndSaved() {
        phoneLocatedAt(40.7128, -74.006);
        Activity screen = open(Henson.with(app()).gotoSmartScheduleActivity().deviceId(BackendStandIn.DEMO_DEVICE_ID).build());

        editSchedule(screen, R.id.activity_smartschedule_row_1, 7, R.id.dayPickerMondayCheckBox, "40");
        editSchedule(screen, R.id.activity_smartschedule_row_2, 18, R.id.dayPickerFridayCheckBox, "60");
        click(((AlertRowView) screen.findViewById(R.id.activity_smartschedule_row_1)).getProgressToggleButton());  // first one off
        Launcher.settle(screen);

        List<String> kept = new ArrayList<>();
        for (Map<String, Object> schedule : Launcher.backend().smartSchedules(BackendStandIn.DEMO_ASSET_ID)) {
            kept.add(schedule.get("scheduleNumber") + " " + schedule.get("scheduleStatus") + " " + schedule.get("time")
                    + " " + schedule.get("days") + " " + schedule.get("temperature"));
        }
        assertEquals(Arrays.asList("1 0 7:00 AM 1 40", "2 1 6:00 PM 5 60"), kept);
    }

    private static void editSchedule(Activity screen, int row, int hour, int day, String temperature) {
        // The whole edit runs inside one pick, so the editor's result reaches the schedule screen
        // only after its save has finished and the editor has closed.
        pick(screen, row, edit -> {
            click(edit.findViewById(R.id.start_time_edit));
            // The start time opens a dialog rather than an activity, so it is taken from
            // ShadowDialog and set and confirmed there.
            TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
            time.updateTime(hour, 0);
            click(time.getButton(DialogInterface.BUTTON_POSITIVE));
            pick(edit, R.id.days_selected_text_view, picker -> {
                click(picker.findViewById(day));
                click(picker.findViewById(R.id.dayPickerSetDaysButton));
            });
            click(edit.findViewById(R.id.temp_toggle_btn));
            pick(edit, R.id.activity_set_start_vehicle_reminder_textview_temperature, picker -> {
                RecyclerView temperatures = picker.findViewById(R.id.temperature_picker_recycler_view);
                // A RecyclerView holds views only for rows it has laid out, so the tag is searched
                // again after each half-height scroll until it is found or the list cannot scroll
                // further; if it is never found, click receives null.
                while (temperatures.findViewWithTag(temperature) == null && temperatures.canScrollVertically(1)) {
                    temperatures.scrollBy(0, temperatures.getHeight() / 2);   // as a person scrolls down to it
                }
                click(temperatures.findViewWithTag(temperature));
                click(picker.findViewById(R.id.temperature_picker_save_button));
            });
            click(edit.findViewById(R.id.set_reminder_btn));
            awaitFinishing(edit);
        });
    }

    /** The speed alert (always) and the two smart fences (A always, B on weekdays) as the create screens keep them. */
    private static void keepAlertsSetUpOnTheCreateScreens() {
        // Speed is 65 mph and always on. Fence 1 alerts on exit at all times, and fence 2 alerts
        // on entry on the weekday interval. Each part is saved before the setting that holds them.
        AlertSetting setting = new AlertSetting(BackendStandIn.DEMO_DEVICE_ID);
        SpeedAlert speed = setting.getSpeedAlert();
        speed.setMaxSpeed(65);
        speed.setUnits("mph");
        speed.setAlways(true);
        speed.setEnabled(false);
        speed.save();
        fence(setting.getSmartfenceAlert1(), false, true);
        fence(setting.getSmartfenceAlert2(), true, false);
        setting.save();
    }

    private static void fence(SmartfenceAlert fence, boolean enter, boolean always) {
        // enter chooses entry over exit; each fence gets the same 1.5-mile circle around the demo
        // street, a 20:00 to 06:00 window and starts disabled, and only fence 2, not always on, is
        // expected to produce schedules.
        fence.setRadius(1.5);
        fence.setUnits("miles");
        fence.setAddress("1 Main Street, Springfield");
        fence.setLatitude("40.7128");
        fence.setLongitude("-74.006");
        fence.setEnter(enter);
        fence.setAlways(always);
        fence.setEffectiveTimestamp(LocalTime.of(20, 0));
        fence.setInactiveTimestamp(LocalTime.of(6, 0));
        fence.setInterval("1,2,3,4,5");
        fence.setEnabled(false);
        fence.save();
    }

    // ---- helpers

    /**
     * Taps the view that opens a picker (or editor), lets the test use it, and hands its result
     * back to the screen that asked for it.
     */
    private static void pick(Activity screen, int opener, java.util.function.Consumer<Activity> use) {
        // The opener's intent is kept so receiveResult can match it to the request that started
        // the picker. The picker's own result code and data are passed back, and idling lets the
        // screen handle them before the next step.
        click(screen.findViewById(opener));
        Intent intent = started(screen);
        Activity picker = open(intent);
        use.accept(picker);
        shadowOf(screen).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void search(Activity edit, String address) {
        // Setting the text and sending IME_ACTION_GO acts like pressing Go on the keyboard; settle
        // then lets the lookup through the geocoder answer.
        AutoCompleteTextView field = edit.findViewById(R.id.smart_fence_edit_location_address_text_view);
        field.setText(address);
        field.onEditorAction(EditorInfo.IME_ACTION_GO);
        Launcher.settle(edit);
    }

    private static void awaitFinishing(Activity activity) {
        // Polls for up to 8 s, idling the main looper and sleeping 50 ms between checks, and fails
        // naming the activity class if it never finishes.
        long end = System.currentTimeMillis() + 8000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(activity.getClass().getSimpleName() + " stayed open", activity.isFinishing());
    }

    /** The phone's location: permission given, GPS on, a fix at this place. */
    private static void phoneLocatedAt(double latitude, double longitude) {
        // Permissions and the enabled GPS provider come first; simulateLocation then gives the
        // shadow manager this fix as GPS's latest location, so screens that ask for the phone's
        // position get these coordinates.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }

    /** The phone's geocoder (a platform service), knowing the demo car's street. */
    @Implements(Geocoder.class)
    public static class PlacesOnThePhone {
        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as available, so the lookups below are used.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            List<Address> found = new ArrayList<>();
            if (street().getAddressLine(0).toLowerCase(Locale.US).contains(name.toLowerCase(Locale.US))) found.add(street());
            return found;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return Arrays.asList(street());
        }

        private static Address street() {
            // A new Address is built on each call, so no caller can alter one another caller
            // holds.
            Address place = new Address(Locale.US);
            place.setAddressLine(0, "1 Main Street, Springfield");
            place.setLatitude(40.7128);
            place.setLongitude(-74.006);
            return place;
        }
    }

    private static List<String> commandsSince(int before) {
        // Names of the commands recorded from index before onward, in order; subList throws if
        // before exceeds the list size.
        List<String> names = new ArrayList<>();
        List<Map<String, Object>> commands = Launcher.backend().commands();
        for (Map<String, Object> command : commands.subList(before, commands.size())) {
            names.add(String.valueOf(command.get("command")));
        }
        return names;
    }

    private static List<String> fenceSchedules() {
        // Keeps schedules whose action contains "zone" and drops their times, for example
        // enable_zone2_entry_alert@.
        List<String> result = new ArrayList<>();
        for (Map<String, Object> schedule : Launcher.backend().schedules()) {
            if (String.valueOf(schedule.get("action")).contains("zone")) {
                result.add(schedule.get("action") + "@");
            }
        }
        return result;
    }

    /** Lets the toggle's request answer until the toggle shows it on. */
    private static void awaitChecked(ProgressToggleButton toggle) {
        // Same polling as awaitFinishing: up to 8 s in 50 ms steps with the main looper idled,
        // then fails if the toggle is still off.
        long end = System.currentTimeMillis() + 8000;
        while (!toggle.isChecked() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(toggle.isChecked());
    }


    private static Activity open(Intent intent) {
        // Adds FLAG_ACTIVITY_NEW_TASK to every intent, including those built on the application
        // context, before Launcher.follow opens it and returns the activity.
        return Launcher.follow(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Waits for the activity to start another (its background work answering first). */
    private static Intent started(Activity activity) {
        // The queue is peeked without consuming; getNextStartedActivity then removes the intent,
        // so a later call waits for a newer start.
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
        // Idling after each click runs the work the click posted on the main thread before the
        // test's next step.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
