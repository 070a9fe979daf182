/*
 * Each test turns one of Bluetooth or location off and the other on, opens the search screen,
 * waits for the dialog with the matching message and taps its positive button. It then expects the
 * screen to start the system action that turns that one back on. Set-up switches on a module in
 * pairing mode and grants the location and Bluetooth permissions first. shownDialog and started
 * poll the main looper through ModuleTestSupport.waitFor.
 */
package com.melrotro.viper.bluetooth;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.AddBluetoothVehicleSelectDeviceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Bluetooth error dialogs: searching for a module with the phone's Bluetooth
 * or location off tells the user and leads to the setting that turns it on.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothErrorDialogsTest {

    /**
     * Set in the set-up so the tests can look up strings and the location service.
     */
    private Application app;
    private LocationManager locations;

    @Before
    public void moduleInPairingMode() {
        ModuleTestSupport.moduleInReach().setPairingMode(true);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH);
        locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    @Test
    public void bluetoothOffAsksToTurnItOn() {
        // Bluetooth off with location on, so the Bluetooth dialog is the one expected.
        BluetoothAdapter.getDefaultAdapter().disable();
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        Activity screen = Robolectric.buildActivity(AddBluetoothVehicleSelectDeviceActivity.class).setup().get();

        AlertDialog dialog = shownDialog(app.getString(R.string.activate_bluetooth_message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // ACTION_REQUEST_ENABLE is Android's system request for turning Bluetooth on.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, started(screen).getAction());
    }

    @Test
    public void locationOffAsksToTurnItOn() {
        BluetoothAdapter.getDefaultAdapter().enable();
        // Switches off the device-wide location setting, not just the GPS provider.
        shadowOf(locations).setLocationEnabled(false);

        Activity screen = Robolectric.buildActivity(AddBluetoothVehicleSelectDeviceActivity.class).setup().get();

        AlertDialog dialog = shownDialog(app.getString(R.string.ble_pairing_search_rational));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // ACTION_LOCATION_SOURCE_SETTINGS opens the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started(screen).getAction());
    }

    private static Intent started(Activity screen) {
        // peek leaves the intent queued while waiting; getNextStartedActivity then takes it off.
        assertTrue(ModuleTestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        return shadowOf(screen).getNextStartedActivity();
    }

    private static AlertDialog shownDialog(String message) {
        assertTrue("a dialog says: " + message, ModuleTestSupport.waitFor(() -> {
            // Only the newest alert dialog is looked at, and it must be showing with exactly the
            // expected message.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() && message.contentEquals(shadowOf(dialog).getMessage());
        }));
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
