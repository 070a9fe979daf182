/*
 * Robolectric tests that share one backend through Launcher, give the phone a last known GPS
 * position before each test, log in with Launcher.logIn, and open screens straight from Henson
 * intents. They check the map's markers, the details drawer, the intents the screens start, and
 * the requests and commands the backend recorded. Because the backend is shared by the whole run,
 * tests that change the demo device undo the change in a finally block. Waiting goes through
 * Launcher.waitFor with a 10-second limit, and the geocoder shadow answers every point with the
 * same address line.
 */
package com.melrotro.viper.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.melrotro.viper.R;
import com.melrotro.viper.activity.diagnostics.DiagnosticsActivity;
import com.melrotro.viper.model.object.alert.AlertSetting;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.start.Launcher;
import com.melrotro.viper.view.AlertRowView;
import com.melrotro.viper.view.AlertsSlidingDrawer;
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

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
 * The map, and the vehicle status and diagnostics, driven as a user drives them after
 * logging in with the stand-in's account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapAndStatusJobsTest.StreetGeocoder.class)
public class MapAndStatusJobsTest {
    /**
     * The phone's position: the non-GPS park expects the marker here, and the directions link
     * carries these values to six decimals.
     */
    private static final double PHONE_LAT = 45.5017;
    private static final double PHONE_LON = -73.5673;

    /** The phone's geocoding service: every point lies on one named street. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        /**
         * Reports a geocoder as available, for code that checks before asking for addresses.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "1 Main Street, Springfield");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }

    /**
     * Set again before each test from Launcher, which owns the shared instance.
     */
    private BackendStandIn backend;

    @BeforeClass
    public static void backendUp() {
        Launcher.backendUp();
    }

    @Before
    public void phoneWithALocation() {
        backend = Launcher.backend();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(PHONE_LAT);
        here.setLongitude(PHONE_LON);
        here.setTime(System.currentTimeMillis());
        // A last known location rather than a simulated update, so a screen that reads the
        // position on demand finds it already there.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void mapLocatesTheVehicleAndSmartParksOneWithoutGps() {
        Map<String, Object> car = backend.device(BackendStandIn.DEMO_DEVICE_ID);
        // The vehicle's heading, which the marker's rotation and title are expected to show.
        car.put("heading", "90");
        try {
            locateThenSmartPark(car);
        } finally {  // the stand-in is shared by the run's tests
            // Removes both keys, including gpsEnabled, which locateThenSmartPark adds part way
            // through.
            car.remove("heading");
            car.remove("gpsEnabled");
        }
    }

    private void locateThenSmartPark(Map<String, Object> car) {
        Launcher.logIn();
        FragmentActivity maps = (FragmentActivity) open(Henson.with(app()).gotoMapsActivity().build());

        // The map asks the backend to locate the vehicle when it opens; the marker comes from that
        // answer.
        assertTrue("locate sent", waitFor(() -> backend.commands().stream().anyMatch(c -> "locate".equals(c.get("command")))));
        Fragment page = maps.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        GoogleMap map = mapOf(page);
        assertTrue("vehicle marker", waitFor(() -> map.getMarkers().size() == 1));
        Marker marker = map.getMarkers().get(0);
        // The vehicle's position as the backend reports it, different from PHONE_LAT, so the
        // marker is known to come from the locate and not from the phone.
        assertEquals(40.7128, marker.getPosition().latitude, 1e-6);
        assertEquals(90f, marker.getRotation(), 0f);
        assertTrue(marker.getTitle(), marker.getTitle().contains("Heading 90"));
        AlertsSlidingDrawer drawer = maps.findViewById(R.id.sliding_drawer);
        // The tap goes through the drawer's own touch handling, which is how it decides to open.
        tap(drawer, drawer.getHandle());
        assertTrue("the details drawer opens", waitFor(drawer::isOpened));
        assertTrue(maps.findViewById(R.id.address_text_view).isShown());
        assertEquals("1 Main Street, Springfield", text(maps, R.id.address_text_view));
        assertTrue("fix time shown", !text(maps, R.id.gps_fix_time_tv).isEmpty());

        maps.findViewById(R.id.share_location_tv).performClick();
        // Polled, as the share intent is started only after the screen's work has run.
        Intent share = waitForStarted(maps);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("1 Main Street"));

        // The same vehicle on a plan without GPS: its spot is where the phone is when parked.
        car.put("gpsEnabled", false);
        // Logging in again reloads the device, so the maps screen sees gpsEnabled false.
        Launcher.logIn();
        FragmentActivity nonGps = (FragmentActivity) open(Henson.with(app()).gotoMapsActivity().build());
        GoogleMap parkedMap = mapOf(nonGps.getSupportFragmentManager().findFragmentById(R.id.content_frame));
        nonGps.findViewById(R.id.smart_park_toggle_button).performClick();
        // Runs the park work so the store and the marker are updated before they are checked.
        idle();
        assertTrue(VehicleStore.getDeviceById(BackendStandIn.DEMO_DEVICE_ID).isParked());
        assertEquals(PHONE_LAT, parkedMap.getMarkers().get(0).getPosition().latitude, 1e-6);
        nonGps.findViewById(R.id.get_directions_tv).performClick();
        Intent directions = shadowOf(nonGps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The destination is the phone's position, not the vehicle's, since a vehicle without GPS
        // is parked where the phone was.
        assertTrue(directions.getDataString(), directions.getDataString().contains("daddr=45.501700, -73.567300"));
    }

    @Test
    public void disablingTheBatteryAlertFromTheMapDeletesItsReEnableAndShowsItOff() throws IOException {
        // Creates the re-enable schedule directly on the backend, so there is one for the map
        // screen to delete.
        HttpURLConnection post = (HttpURLConnection) new URL(backend.url() + "v1/devices/schedules").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream body = post.getOutputStream()) {
            body.write(("{\"action\":\"enable_battery_alert\",\"assets\":[{\"assetId\":\"" + BackendStandIn.DEMO_ASSET_ID + "\"}]}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
        Launcher.logIn();
        AlertSetting setting = new AlertSetting(BackendStandIn.DEMO_DEVICE_ID);
        setting.setBatteryAlertEnabled(true);
        // Saved locally before the maps screen opens, so the battery row starts in the on state.
        setting.save();
        FragmentActivity maps = (FragmentActivity) open(Henson.with(app()).gotoMapsActivity().build());
        ProgressToggleButton battery = ((AlertRowView) maps.findViewById(R.id.manage_alerts_battery_alert_row)).getProgressToggleButton();
        assertTrue("the alert shows on", waitFor(battery::isChecked));

        battery.performClick();
        // Disabling is expected to remove every enable_battery_alert schedule, not just mark it.
        assertTrue("its re-enable deleted", waitFor(() -> backend.schedules().stream().noneMatch(s -> "enable_battery_alert".equals(s.get("action")))));
        assertTrue("the alert shows off", waitFor(() -> battery.getButtonState() == ProgressToggleButton.ProgressToggleButtonState.OFF));
    }

    @Test
    public void d2dStatusReadsTheTroubleCodesAndOpensTheirHistory() {
        Map<String, Object> car = backend.device(BackendStandIn.DEMO_DEVICE_ID);
        // Reset to an empty string in the finally block, since the backend is shared.
        car.put("interfaceType", "D2D");
        try {
            Launcher.logIn();
            Activity status = open(Henson.with(app()).gotoVehicleStatusActivity().deviceId(BackendStandIn.DEMO_DEVICE_ID).build());
            status.findViewById(R.id.get_diagnostics_btn).performClick();
            // Both the read request for the device and the screen's count must appear; the count
            // text is "0 alerts".
            assertTrue("codes read", waitFor(() -> backend.requests().contains("GET /v1/devices/alerts/dtc/read-device/301")
                    && "0 alerts".equals(text(status, R.id.number_of_dtc_alert_codes))));
            status.findViewById(R.id.get_diagnostics_history_tv).performClick();
            Intent history = shadowOf(status).getNextStartedActivity();
            assertEquals(DiagnosticsActivity.class.getName(), history.getComponent().getClassName());
            Launcher.follow(history);
            // Checked without polling, straight after the history screen is launched.
            assertTrue("history asked", backend.requests().contains("GET /v1/devices/alerts/dtc/history-asset/401"));
        } finally {  // the stand-in is shared by the run's tests
            car.put("interfaceType", "");
        }
    }

    /**
     * Idling first lets the page attach its child fragments; the first SupportMapFragment's map is
     * returned once its callback fires, and the assertion fails after 10 seconds if no map
     * arrives.
     */
    private static GoogleMap mapOf(Fragment page) {
        // A one-element array because the callback lambda cannot assign a local variable.
        GoogleMap[] ready = new GoogleMap[1];
        idle();
        for (Fragment child : page.getChildFragmentManager().getFragments()) {
            if (child instanceof SupportMapFragment) {
                ((SupportMapFragment) child).getMapAsync(map -> ready[0] = map);
            }
        }
        assertTrue("map ready", waitFor(() -> ready[0] != null));
        return ready[0];
    }

    private static Intent waitForStarted(Activity activity) {
        Intent[] started = new Intent[1];
        // Each poll takes the next started intent, which removes it from the queue, so the first
        // non-null one is kept.
        assertTrue("nothing started", waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null));
        return started[0];
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A finger's tap on a child of the group, the group seeing the touch first. */
    private static void tap(ViewGroup group, View child) {
        // getLeft and getTop are relative to the parent, so this is the child's centre in the
        // group's coordinates; a child at left 0 and 200 wide gives x 100.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart, so the group reads a tap rather than a drag.
        group.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        group.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static Activity open(Intent intent) {
        // The intents are built from the application context, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an activity.
        return Launcher.follow(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        // Runs the main looper until it has no ready work left.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean waitFor(BooleanSupplier condition) {
        return Launcher.waitFor(condition, 10_000);
    }
}
