/*
 * Robolectric tests that log in through the startup and login screens against a BackendStandIn,
 * then drive the dashboard and check both what it shows and what the backend recorded. Each test
 * edits the demo device before calling loggedInDashboard, so the edit is loaded during login. The
 * await helper advances the main looper's clock while polling a condition, and commandsSince turns
 * the backend's command log into a list of names. One backend is started per class, restarted on
 * the same port after every test so edits never carry over, and shut down at the end; the geocoder
 * shadow answers every lookup with one fixed place.
 */
package com.melrotro.viper.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrotro.viper.R;
import com.melrotro.viper.fragment.dashboard.map.DashboardViperConnectMapFragment;
import com.melrotro.viper.activity.login.LoginActivity;
import com.melrotro.viper.constants.Dashboard;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;
import com.melrotro.viper.activity.motorclub.MotorClubViperActivity;
import com.melrotro.viper.screen.help.HelpActivity;
import com.melrotro.viper.screen.myaccount.MyAccountActivity;
import com.melrotro.viper.screen.webview.WebViewActivity;
import com.melrotro.viper.service.PushNotificationMessageService;
import com.melrotro.viper.start.Launcher;
import com.melrotro.viper.view.ProgressToggleButton;
import com.melrotro.viper.view.VehiclePageView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dashboard's commands over the cellular link, the real-time status bar,
 * weather and alerts, and the vehicle drawer, driven from the program's start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DashboardJobsTest.SpringfieldGeocoder.class)
public class DashboardJobsTest {

    /** The phone's geocoding service: every point lies in Springfield, Illinois. */
    @Implements(Geocoder.class)
    public static class SpringfieldGeocoder {
        /**
         * Ignores the coordinates and maxResults and returns a one-element list; the weather test
         * expects the header to show the locality and admin area joined by a comma.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setLocality("Springfield");
            address.setAdminArea("Illinois");
            return Collections.singletonList(address);
        }
    }

    /**
     * Static because the class-level setup and teardown are static, and replaced by freshBackend
     * after each test, so tests must read this field each time rather than keep an earlier
     * instance.
     */
    private static BackendStandIn backend;

    /**
     * A stand-in of this class's own, pointed at before the app starts; each test gets it afresh on
     * the same port, as the tests change the demo vehicle and the account.
     */
    @BeforeClass
    public static void backendUp() {
        backend = Launcher.ownBackendUp();
    }

    @After
    public void freshBackend() {
        // The port is read before stop() so the new instance binds the port the app was pointed at
        // before it started; the new instance begins with the backend's initial data.
        int port = backend.port();
        backend.stop();
        backend = BackendStandIn.start(port);
    }

    @AfterClass
    public static void backendDown() {
        // Receives whatever instance freshBackend started after the last test, not the one
        // backendUp made.
        Launcher.ownBackendDown(backend);
    }

    @Test
    public void commandsGoOverCellularShowProgressThenTheirResultAndTheRuntimeCountdown() {
        // Set before logging in, so the dashboard reads the changed device when it loads.
        backend.device(BackendStandIn.DEMO_DEVICE_ID).put("interfaceType", "D2D");
        Activity dashboard = loggedInDashboard();
        // Counted after login, so commandsSince(before) lists only the commands this test's taps
        // cause.
        int before = backend.commands().size();
        TextView status = dashboard.findViewById(R.id.dashboard_command_status_text_view);

        View lock = dashboard.findViewById(R.id.fragment_dashboard_lock);
        lock.performClick();
        // Checked before the looper is advanced, so the progress ring must appear as part of the
        // click itself.
        assertTrue("the lock button shows progress", inProgress(lock));
        // Formatting the message with an empty argument leaves its fixed text, and startsWith then
        // accepts the status whatever the app puts in the placeholder.
        assertTrue(await(() -> status.getText().toString().startsWith(dashboard.getString(R.string.command_status_lock_success, ""))));
        assertTrue(await(() -> !inProgress(lock)));

        View trunk = dashboard.findViewById(R.id.fragment_dashboard_trunk);
        trunk.performClick();
        // The trunk asks for confirmation first; no command is expected until the dialog's
        // positive button is clicked.
        AlertDialog confirmation = ShadowAlertDialog.getLatestAlertDialog();
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> status.getText().toString().startsWith(dashboard.getString(R.string.command_status_trunk_success, ""))));
        assertTrue(await(() -> !inProgress(trunk)));

        dashboard.findViewById(R.id.fragment_dashboard_smartstart).performClick();
        TextView countdown = dashboard.findViewById(R.id.dashboard_runtime_countdown);
        // The pattern accepts 10:00 to 14:59, so a few ticks of the countdown while await advances
        // the clock still pass.
        assertTrue("the runtime counts down", await(() -> countdown.isShown() && countdown.getText().toString().matches("1[0-4]:\\d\\d")));
        assertTrue(status.getText().toString().startsWith(dashboard.getString(R.string.command_status_engine_started, "")));
        // Exact and in order: one command for each of the three taps, then the runtime request
        // that follows the remote start.
        assertEquals(Arrays.asList("arm_status", "trunk_status", "remote_status", "req_runtime"), commandsSince(before));
    }

    @Test
    public void theStatusBarShowsTheCabinTemperatureAndWhatARealTimePushCarries() {
        backend.device(BackendStandIn.DEMO_DEVICE_ID).put("interfaceType", "D2D");
        // Both device fields are set before login, so the real-time status bar is set up from
        // them.
        backend.device(BackendStandIn.DEMO_DEVICE_ID).put("externalType", "dmp");
        Activity dashboard = loggedInDashboard();
        View bar = dashboard.findViewById(R.id.container_realtime_status);
        TextView temperature = bar.findViewById(R.id.temperature_value_text_view);
        ImageView lock = bar.findViewById(R.id.icon_lock_image_view);
        assertTrue("the cabin's 70 F", await(() -> dashboard.getString(R.string.real_time_temperature_formatter, 70).equals(temperature.getText().toString())));
        assertTrue(await(() -> shadowOf(lock.getDrawable()).getCreatedFromResId() == R.drawable.ic_vehicle_locked));

        // The payload changes the lock, trunk and remote-start state and carries a runtime of 10,
        // so each icon in the bar has something to change.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra(PushNotificationMessageService.KEY_REAL_TIME_STATUS,
                "{\"deviceId\":301,\"lockOn\":false,\"trunkTriggerOn\":true,\"rsRunningOn\":true,\"rsRuntime\":10}");
        // Building, creating and starting the service with this intent hands the payload to the
        // app as if it had arrived by push; startId 1 is the first start.
        Robolectric.buildService(PushNotificationMessageService.class, push).create().startCommand(0, 1);

        assertTrue("unlocked", await(() -> shadowOf(lock.getDrawable()).getCreatedFromResId() == R.drawable.ic_vehicle_unlocked));
        assertTrue("trunk open", bar.findViewById(R.id.icon_trunk_status_image_view).isShown());
        TextView runtime = bar.findViewById(R.id.runtime_value_text_view);
        // 10:00 or any 09:xx, as await advances the clock 100 ms per step and the countdown may
        // already have ticked.
        assertTrue("runtime", await(() -> bar.findViewById(R.id.runtime_container).isShown() && runtime.getText().toString().matches("(10:00|09:\\d\\d)")));
    }

    @Test
    public void weatherAtThePhonesLocationAndTheAlertCounter() {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions and an enabled GPS provider are needed before the dashboard
        // opens, so it can listen for the simulated fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Seeded before login, so the dashboard reads one unread alert when it loads.
        backend.vehicleAlert(BackendStandIn.DEMO_DEVICE_ID, "Demo Car", 51, "72mph", "90");
        Activity dashboard = loggedInDashboard();

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.0);
        here.setLongitude(-89.6);
        here.setTime(System.currentTimeMillis());
        // Sent after the dashboard is up, so it reaches the dashboard's location listeners and
        // triggers the weather and place lookups.
        shadowOf(locations).simulateLocation(here);

        TextView weather = dashboard.findViewById(R.id.container_dashboard_header_weather);
        TextView place = dashboard.findViewById(R.id.container_dashboard_header_location);
        assertTrue("14 C is 57 F", await(() -> "57\u02da".equals(weather.getText().toString())));
        assertTrue(await(() -> "Springfield, Illinois".equals(place.getText().toString())));
        TextView badge = dashboard.findViewById(R.id.dashboard_alerts_badge_counter);
        assertTrue("one unread alert", await(() -> badge.isShown() && "1".equals(badge.getText().toString())));
    }

    @Test
    public void theModernDashboardStartsOnASwipeUpBehindItsProgressOverlay() {
        // Stored before login, so the dashboard opens in the modern layout that has the swipe
        // control.
        new DashboardPreferenceRepository(RuntimeEnvironment.getApplication()).editDashboardPreference(Dashboard.MODERN);
        Activity dashboard = loggedInDashboard();
        View swipe = dashboard.findViewById(R.id.fragment_dashboard_smartstart_container);
        View overlay = dashboard.findViewById(R.id.fragment_dashboard_smartstart_progress_overlay);

        long now = SystemClock.uptimeMillis();
        // A 300-pixel upward drag in 100 ms at a fixed x: down at y 400, move to 250, up at 100.
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 250, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        // Checked right after the touch-up, without running the looper, so the overlay must show
        // at once.
        assertTrue("the progress overlay shows", overlay.isShown());
        // Index 0 is enough because the backend was restarted after the previous test; contains
        // also tolerates commands that login sends.
        assertTrue(await(() -> commandsSince(0).contains("remote")));
        assertTrue("and goes with the result", await(() -> !overlay.isShown()));
    }

    @Test
    public void aPowerSportVehicleSwitchesItsStarterFromTheMapDashboard() {
        // Set before login, so the dashboard is built for this configuration and shows the starter
        // toggle.
        backend.device(BackendStandIn.DEMO_DEVICE_ID).put("configId", "5152");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity dashboard = loggedInDashboard();
        TextView status = dashboard.findViewById(R.id.dashboard_command_status_text_view);
        String awake = dashboard.getString(R.string.dashboard_starter_vehicle_is, dashboard.getString(R.string.dashboard_starter_awake));
        assertTrue("the status fetched", await(() -> awake.equals(status.getText().toString())));

        ProgressToggleButton starter = dashboard.findViewById(R.id.fragment_dashboard_starter);
        // Read before the tap: a toggle that is checked beforehand expects enable_starter and an
        // unchecked one disable_starter, and in both cases the toggle must end up in the other
        // state.
        boolean enable = starter.isChecked();
        click(starter);
        assertTrue(await(() -> commandsSince(0).contains(enable ? "enable_starter" : "disable_starter")));
        assertTrue("the toggle shows the new state", await(() -> starter.isChecked() != enable));
    }

    @Test
    public void aStandAloneViperConnectLandsOnItsMapDashboard() {
        // Set before login, so the dashboard chooses the map dashboard for this install type.
        backend.device(BackendStandIn.DEMO_DEVICE_ID).put("installType", "STANDALONE");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity dashboard = loggedInDashboard();
        // The cast is valid because loggedInDashboard has already asserted the activity's class.
        assertTrue("its map is added", await(() -> ((DashboardActivity) dashboard).getSupportFragmentManager()
                .findFragmentById(R.id.dashboard_map_container) instanceof DashboardViperConnectMapFragment));
    }

    @Test
    public void theDrawerSwitchesTheVehicleAndOpensEachScreen() {
        // Installed on the demo account before login, so the account has two vehicles to choose
        // from.
        backend.installVehicle("305", "405", "A0000305", BackendStandIn.DEMO_ACCOUNT_ID, "Second Car");
        Activity dashboard = loggedInDashboard();
        TextView toolbarName = dashboard.findViewById(R.id.toolbar_vehicle_name);
        // Whichever vehicle the dashboard shows first; the other name is worked out from it below.
        String first = toolbarName.getText().toString();

        click(toolbarName);
        Intent choose = shadowOf(dashboard).getNextStartedActivity();
        Activity vehicles = Launcher.follow(choose);
        ViewGroup strip = vehicles.findViewById(R.id.horizontal_linear_layout_view);
        // With two vehicles exactly one page has a different name, and tapping that page selects
        // it.
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (!first.equals(((VehiclePageView) strip.getChildAt(i)).getVehicleName())) {
                click(strip.getChildAt(i));
            }
        }
        vehicles.onBackPressed();
        // receiveResult hands the chooser's result code and intent to the dashboard, as
        // onActivityResult would receive them.
        shadowOf(dashboard).receiveResult(choose, shadowOf(vehicles).getResultCode(), shadowOf(vehicles).getResultIntent());
        String second = first.equals("Demo Car") ? "Second Car" : "Demo Car";
        assertEquals(second, toolbarName.getText().toString());
        assertEquals(second, ((TextView) dashboard.findViewById(R.id.view_home_drawer_header_vehicle_name_textview)).getText().toString());

        // Parallel to screens below: entries[i] must open screens[i], so both arrays must keep the
        // same length and order.
        int[] entries = {R.id.view_home_drawer_header_activity_textview, R.id.view_home_drawer_header_map_textview,
                R.id.view_home_drawer_menu_smartschedule, R.id.view_home_drawer_menu_motorclub, R.id.view_home_drawer_menu_settings,
                R.id.view_home_drawer_menu_help, R.id.view_home_drawer_footer_account_textview, R.id.view_home_drawer_menu_products};
        Class<?>[] screens = {AlertsActivity.class, MapsActivity.class, SmartScheduleActivity.class, MotorClubViperActivity.class,
                SettingsActivity.class, HelpActivity.class, MyAccountActivity.class, WebViewActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(dashboard.findViewById(entries[i]));
            Intent opened = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Launching the intent also checks that the screen starts with the logged-in state.
            assertEquals(screens[i], Launcher.follow(opened).getClass());
        }
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs the work the click posted, so the started intent or changed view is ready
        // for the next line.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean inProgress(View button) {
        // The ring image lives inside the button's layout and is visible only while a command is
        // in progress.
        return button.findViewById(R.id.progress_button_progress_or_complete_rings_image_view).getVisibility() == View.VISIBLE;
    }

    /**
     * Returns the command names recorded from index on; an index larger than the log's size makes
     * subList throw, and a command without a name shows as "null".
     */
    private static List<String> commandsSince(int index) {
        List<String> names = new ArrayList<>();
        List<Map<String, Object>> commands = backend.commands();
        for (Map<String, Object> command : commands.subList(index, commands.size())) {
            names.add(String.valueOf(command.get("command")));
        }
        return names;
    }

    /**
     * Follows the path a user takes: startup, the login button, the demo credentials, then settle
     * until login has finished.
     */
    private static Activity loggedInDashboard() {
        Activity startup = Launcher.launch();
        startup.findViewById(R.id.startup_login_button).performClick();
        Activity login = Launcher.follow(shadowOf(startup).getNextStartedActivity());
        assertTrue(login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.loginUsernameEditText)).setText(BackendStandIn.DEMO_USERNAME);
        ((EditText) login.findViewById(R.id.loginPasswordEditText)).setText(BackendStandIn.DEMO_PASSWORD);
        login.findViewById(R.id.loginButton).performClick();
        Launcher.settle(login);
        // A second launch must land on the dashboard, which holds only if the login above
        // completed and was stored.
        Activity dashboard = Launcher.launch();
        assertEquals(DashboardActivity.class, dashboard.getClass());
        return dashboard;
    }

    /** Lets the main looper's clock run (the buttons' animations, the timers) until the condition holds. */
    private static boolean await(BooleanSupplier condition) {
        // A 15-second wall-clock limit; each pass advances simulated time by 100 ms, so a
        // one-second countdown tick needs about ten passes.
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // The real-time pause gives the HTTP work on background threads time to finish
                // between passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and reports the condition as not met.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // One last check after the deadline, so a condition met during the final sleep still
        // counts.
        return condition.getAsBoolean();
    }
}
