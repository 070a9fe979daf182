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

import com.melrotro.viper.R;
import com.melrotro.viper.activity.AddBluetoothVehicleSelectDeviceActivity;
import com.melrotro.viper.repository.AndroidNgmmSessionKeyRepository;

import org.junit.Before;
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
 * Issue 8, job 1 (its Bluetooth part): the search finds the module that is in pairing mode, and
 * choosing it pairs the phone with it and goes on to naming the new vehicle.
 */
@RunWith(RobolectricTestRunner.class)
public class AddBluetoothVehicleTest {

    private VehicleModuleStandIn module;

    @Before
    public void moduleInPairingModeAndRadiosOn() {
        module = ModuleTestSupport.moduleInReach();
        module.setPairingMode(true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH);
        BluetoothAdapter.getDefaultAdapter().enable();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void findsTheModuleInPairingModeAndPairsWithIt() {
        Activity screen = Robolectric.buildActivity(AddBluetoothVehicleSelectDeviceActivity.class).setup().get();
        RecyclerView found = screen.findViewById(R.id.devicesListRecyclerView);

        assertTrue("the module in pairing mode is listed", ModuleTestSupport.waitFor(() -> row(found, "DEI-4455") != null));
        row(found, "DEI-4455").performClick();
        screen.findViewById(R.id.nextButton).performClick();

        assertTrue("the module trusts this phone now", ModuleTestSupport.waitFor(
                () -> module.getTrustedDeviceNames().size() == 2 && !module.isPairingMode()));
        assertTrue(ModuleTestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent naming = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.melrotro.viper.bluetooth.AddBluetoothVehicleActivity", naming.getComponent().getClassName());
        assertNotNull("the phone keeps the module's session key",
                new AndroidNgmmSessionKeyRepository(screen).getSessionKey(ModuleTestSupport.MAC));
    }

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
