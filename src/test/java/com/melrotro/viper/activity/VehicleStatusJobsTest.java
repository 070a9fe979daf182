/*
 * Robolectric tests that drive the vehicle status screen the way a user reaches it, against a
 * local back end the class starts itself. Each test edits the demo device's record or status map
 * on that back end, opens the status screen through login and the dashboard, taps a button, and
 * polls until the screen's text views show what the back end reported. Clicks idle the main looper
 * so work posted by a listener has run before anything is read. After each test the back end is
 * stopped and restarted on the same port, so one test's edits to the demo vehicle never reach the
 * next.
 */
package com.melrotro.viper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.diagnostics.DiagnosticsActivity;
import com.melrotro.viper.start.Launcher;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The vehicle status screen (opened from the dashboard's vehicle name) per protocol over the
 * cellular path, PowerSport, D2D extended status and ESP2, and from D2D status a trouble code's description.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleStatusJobsTest {
    /**
     * Shared by all tests but replaced after each one by freshBackend, so every use must read this
     * field again rather than keep an older reference.
     */
    private static BackendStandIn backend;

    /** A stand-in of this class's own (the tests change the demo vehicle), fresh for each test on the same port. */
    @BeforeClass
    public static void backendUp() {
        backend = Launcher.ownBackendUp();
    }

    @After
    public void freshBackend() {
        // The port is read before stopping so the restarted back end listens at the same address
        // the app and later tests use.
        int port = backend.port();
        backend.stop();
        backend = BackendStandIn.start(port);
    }

    @AfterClass
    public static void backendDown() {
        // Receives whichever instance the last freshBackend started, not the one backendUp made.
        Launcher.ownBackendDown(backend);
    }

    @Test
    public void powerSportStatusShowsTheStarterAndPowerSaveFromTheVehiclesHistory() throws IOException {
        // With this configId the test expects the PowerSport status views, not the standard ones,
        // to be filled.
        backend.device(BackendStandIn.DEMO_DEVICE_ID).put("configId", "5152");
        // Posted before the screen opens, so the starter state the screen shows can only come from
        // the vehicle's history on the back end.
        anotherPhoneSends("disable_starter");
        backend.vehicleAlert(BackendStandIn.DEMO_DEVICE_ID, "Demo Car", 15, "0", "0");  // the sled goes to sleep
        Activity status = statusScreen();

        click(status.findViewById(R.id.get_status_btn));
        // The status answer arrives asynchronously, so only the starter line is polled; the power
        // save line is then read once and must already be set.
        assertTrue("starter shown", await(() -> status.getString(R.string.status_starter_disabled).equals(text(status, R.id.power_sport_status_starter_text))));
        assertEquals(status.getString(R.string.status_power_save_active), text(status, R.id.power_sport_status_power_save_text));
    }

    @Test
    public void d2dExtendedStatusShowsTheVehicleAndATroubleCodeOpensItsDescription() {
        // The D2D interface is what the test expects to make the screen ask for extended status,
        // which the check on the recorded commands below confirms.
        backend.device(BackendStandIn.DEMO_DEVICE_ID).put("interfaceType", "D2D");
        // The map is edited in place; the test relies on the back end answering status requests
        // from it.
        Map<String, Object> car = backend.status(BackendStandIn.DEMO_DEVICE_ID);
        car.put("ignitionOn", true);
        car.put("lockOn", false);
        car.put("armOn", true);  // armed while unlocked: the security line follows the arming
        car.put("hoodTriggerOn", true);
        car.put("batteryVoltage", 12.4);
        // A single trouble code, so the diagnostics list later must hold exactly one row.
        car.put("troubleCodes", Collections.singletonMap("P0301", "Cylinder 1 misfire detected"));
        FragmentActivity status = (FragmentActivity) statusScreen();

        click(status.findViewById(R.id.get_status_btn));
        // The voltage 12.4 must come out formatted as "12.4 V"; the four other lines are then
        // compared as one list, so a failure shows every value at once.
        assertTrue("status shown", await(() -> "12.4 V".equals(text(status, R.id.battery_voltage_text))));
        assertEquals(strings(status, R.string.status_ignition_on, R.string.status_doors_unlocked, R.string.status_hood_open, R.string.status_security_armed),
                texts(status, R.id.ignition_text, R.id.doors_text, R.id.hood_text, R.id.security_system_text));
        // Reads the commands the back end recorded, proving the screen used the extended request
        // rather than only showing the values.
        assertTrue(backend.commands().stream().anyMatch(c -> "req_extended_status".equals(c.get("command"))));

        click(status.findViewById(R.id.get_diagnostics_btn));
        ViewGroup codes = status.findViewById(R.id.dtc_codes_container);
        assertTrue("one code read", await(() -> codes.getChildCount() == 1));
        click(codes.getChildAt(0));
        // Under Robolectric the click only records the intent; Launcher.follow builds the activity
        // it names.
        Intent description = shadowOf(status).getNextStartedActivity();
        assertEquals(DiagnosticsActivity.class.getName(), description.getComponent().getClassName());
        FragmentActivity page = (FragmentActivity) Launcher.follow(description);
        // The description page hosts its WebView inside its first fragment, under the id
        // container.
        WebView web = page.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.container);
        // The loaded URL is the back end's base URL followed by dtc/, the demo asset id, a slash
        // and the code, so P0301 ends the address.
        assertEquals(backend.url() + "dtc/" + BackendStandIn.DEMO_ASSET_ID + "/P0301", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void esp2StatusShowsTheActiveAndCurrentReads() {
        backend.device(BackendStandIn.DEMO_DEVICE_ID).put("interfaceType", "ESP2");
        Map<String, Object> car = backend.status(BackendStandIn.DEMO_DEVICE_ID);
        // Only trunk and valet change; the ignition, security and remote starter lines checked
        // below must come from values the demo status already holds.
        car.put("trunkTriggerOn", true);
        car.put("valetModeOn", true);
        Activity status = statusScreen();

        click(status.findViewById(R.id.get_status_btn));
        assertTrue("current status shown", await(() -> status.getString(R.string.status_valet_on).equals(text(status, R.id.valet_text))));
        assertEquals(strings(status, R.string.status_trunk_open, R.string.status_ignition_off, R.string.status_security_armed, R.string.status_remote_starter_inactive),
                texts(status, R.id.trunk_text, R.id.ignition_text, R.id.security_system_text, R.id.remote_starter_text));
    }

    /** Logs in with the stand-in's account and taps the vehicle's name on the dashboard, as a user opens its status. */
    private static Activity statusScreen() {
        Launcher.logIn();
        Activity dashboard = Launcher.launch();
        click(dashboard.findViewById(R.id.toolbar_vehicle_name));
        // Follows the intent the tap recorded, since Robolectric does not start the next activity
        // by itself.
        Activity status = Launcher.follow(shadowOf(dashboard).getNextStartedActivity());
        // Fails here if the tap opened some other screen, before any view lookup goes wrong on it.
        assertEquals(VehicleStatusActivity.class, status.getClass());
        return status;
    }

    /** A command the account's other phone sends, kept by the back end with the vehicle's history. */
    private static void anotherPhoneSends(String command) throws IOException {
        HttpURLConnection post = (HttpURLConnection) new URL(backend.url() + "v1/devices/command").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream body = post.getOutputStream()) {
            // The command is pasted into the JSON unescaped, so it must contain no double quote or
            // backslash.
            body.write(("{\"deviceId\":\"" + BackendStandIn.DEMO_DEVICE_ID + "\",\"command\":\"" + command + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the answer; any status other than 200
        // fails the test before the screen opens.
        assertEquals(200, post.getResponseCode());
    }

    /**
     * Keeps the order of resIds so the list lines up with the one texts builds from matching view
     * ids.
     */
    private static List<String> strings(Activity activity, int... resIds) {
        List<String> strings = new ArrayList<>();
        for (int resId : resIds) strings.add(activity.getString(resId));
        return strings;
    }

    private static List<String> texts(Activity activity, int... viewIds) {
        List<String> texts = new ArrayList<>();
        for (int viewId : viewIds) texts.add(text(activity, viewId));
        return texts;
    }

    private static String text(Activity activity, int id) {
        // Each id must name a TextView on the activity, otherwise the cast throws or the lookup
        // yields null and getText throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        // performClick runs the listener at once; idling then runs whatever it posted to the main
        // thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean await(BooleanSupplier condition) {
        // Returns the condition's final result instead of failing, so each caller wraps it in
        // assertTrue with its own message.
        return Launcher.waitFor(condition, 15_000);
    }
}
