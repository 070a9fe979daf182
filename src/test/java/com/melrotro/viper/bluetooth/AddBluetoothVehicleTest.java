/*
 * Runs the add-Bluetooth-vehicle flow under Robolectric against a VehicleModuleStandIn in pairing
 * mode, with location and Bluetooth permissions granted and Bluetooth and GPS on. The first test
 * picks the module from the search list and checks pairing on both the module and the phone. The
 * second walks from the dashboard through settings, search and naming, then checks the add request
 * the Launcher back end recorded. Started screens are not opened by themselves here, so opened
 * takes started intents off the queue and show builds the activity an intent names; row finds a
 * list entry by its text, and every wait runs the main looper through ModuleTestSupport.waitFor.
 */
package com.melrotro.viper.bluetooth;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import android.widget.EditText;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.AddBluetoothVehicleSelectDeviceActivity;
import com.melrotro.viper.activity.SettingsActivity;
import com.melrotro.viper.repository.AndroidNgmmSessionKeyRepository;
import com.melrotro.viper.start.Launcher;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vehiclemodule.VehicleModuleStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a Bluetooth vehicle: the search finds the module that is in pairing mode, and
 * choosing it pairs the phone with it and goes on to naming the new vehicle.
 */
@RunWith(RobolectricTestRunner.class)
public class AddBluetoothVehicleTest {

    /**
     * Set anew before each test; the first test reads its trusted device names and pairing state
     * after pairing.
     */
    private VehicleModuleStandIn module;

    @BeforeClass
    public static void backendUp() {
        // Runs once before any test of the class; the second test reads recorded requests through
        // Launcher.backend().
        Launcher.backendUp();
    }

    @Before
    public void moduleInPairingModeAndRadiosOn() {
        // moduleInReach switches off every module and switches on a new one with address MAC and
        // name "DEI-4455", so each test starts with just this module in reach.
        module = ModuleTestSupport.moduleInReach();
        module.setPairingMode(true);
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the search does not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH);
        // With Bluetooth and GPS both on, the screen searches straight away;
        // BluetoothErrorDialogsTest covers each of them being off.
        BluetoothAdapter.getDefaultAdapter().enable();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void findsTheModuleInPairingModeAndPairsWithIt() {
        Activity screen = Robolectric.buildActivity(AddBluetoothVehicleSelectDeviceActivity.class).setup().get();
        RecyclerView found = screen.findViewById(R.id.devicesListRecyclerView);

        // Rows appear only as the scan reports the module, so this polls instead of checking once.
        assertTrue("the module in pairing mode is listed", ModuleTestSupport.waitFor(() -> row(found, "DEI-4455") != null));
        row(found, "DEI-4455").performClick();
        screen.findViewById(R.id.nextButton).performClick();

        assertTrue("the module trusts this phone now", ModuleTestSupport.waitFor(
                () -> module.getTrustedDeviceNames().size() == 2 && !module.isPairingMode()));
        // The naming screen starts only once pairing completes, so the test waits for a queued
        // intent before taking it.
        assertTrue(ModuleTestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent naming = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.melrotro.viper.bluetooth.AddBluetoothVehicleActivity", naming.getComponent().getClassName());
        // A non-null key stored under the module's MAC shows the phone's side of the pairing
        // completed.
        assertNotNull("the phone keeps the module's session key",
                new AndroidNgmmSessionKeyRepository(screen).getSessionKey(ModuleTestSupport.MAC));
    }

    /**
     * From the settings' add link, the new Bluetooth vehicle is saved, and its add reaches the
     * DCS back end (a scheduled job, with the phone's Android id) before the app goes back to the settings.
     */
    @Test
    public void newBluetoothVehiclesAddReachesTheBackEnd() {
        Launcher.logIn();
        Activity dashboard = Launcher.launch();
        dashboard.findViewById(R.id.view_home_drawer_menu_settings).performClick();
        // opened waits for the matching intent and show builds that screen; the same pair moves
        // the flow along at each step below.
        Activity settings = show(opened(SettingsActivity.class));
        settings.findViewById(R.id.container_settings_footer_textview_add_bluetooth_vehicle).performClick();
        Activity search = show(opened(AddBluetoothVehicleSelectDeviceActivity.class));
        RecyclerView found = search.findViewById(R.id.devicesListRecyclerView);
        assertTrue(ModuleTestSupport.waitFor(() -> row(found, "DEI-4455") != null));
        row(found, "DEI-4455").performClick();
        search.findViewById(R.id.nextButton).performClick();
        Activity naming = show(opened(AddBluetoothVehicleActivity.class));

        ((EditText) naming.findViewById(R.id.add_bluetooth_vehicle_vehicle_name_edit_text)).setText("Garage Truck");
        naming.findViewById(R.id.add_bluetooth_vehicle_save_button).performClick();

        String add = "POST /api/deviceservice/AddDS4Device";
        // The key is the method and path the back end records bodies under; the wait covers the
        // add being done later by a scheduled job.
        assertTrue(add + " reached the back end", ModuleTestSupport.waitFor(() -> Launcher.backend().lastBody(add) != null));
        // The body must name the module, and the failure message shows the whole body.
        assertTrue(Launcher.backend().lastBody(add), Launcher.backend().lastBody(add).contains("DEI-4455"));
        // Finishing the naming screen is how the app returns, so the settings intent is looked for
        // after it.
        assertTrue("back to the settings", ModuleTestSupport.waitFor(naming::isFinishing));
        assertNotNull(opened(SettingsActivity.class));
    }

    /** The screen of this class the app opens (the dashboard may open its advertisement meanwhile), or null. */
    private static Intent opened(Class<? extends Activity> type) {
        // A one-slot array, since the lambda cannot assign a local variable.
        Intent[] found = {null};
        ModuleTestSupport.waitFor(() -> {
            // Each poll drains every queued intent and keeps the last one for the class, so
            // others, such as an advertisement the dashboard opens, are thrown away.
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        // Null when no matching intent turned up within waitFor's 10 seconds.
        return found[0];
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test instead of being thrown as a checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Looks only at rows attached to the list as children and only at those that are TextViews;
     * returns null when none has exactly that text.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView && text.contentEquals(((TextView) row).getText())) {
                return row;
            }
        }
        return null;
    }
}
