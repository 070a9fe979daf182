/*
 * Sets up a paired module, a saved DS4 Bluetooth vehicle "BT1", the last logged-in account,
 * Bluetooth and GPS on, and Picasso's singleton. It then opens VehicleStatusActivity for "BT1",
 * taps get status, waits until the doors text reads locked, and checks the battery voltage text.
 */
package com.melrotro.viper.bluetooth;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.widget.TextView;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.VehicleStatusActivity;
import com.melrotro.viper.navigation.Henson;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vehiclemodule.VehicleModuleStandIn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Status of a DS4 Bluetooth vehicle: "get status" reads the vehicle's status from
 * its module over Bluetooth and the status screen shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothVehicleStatusTest {

    private VehicleModuleStandIn module;

    @Before
    public void pairedBluetoothVehicleInReach() {
        module = ModuleTestSupport.moduleInReach();
        ModuleTestSupport.pairThisPhone(module, "My phone");
        ModuleTestSupport.bluetoothVehicle("BT1", "Bike");
        // The vehicle was saved with ACCOUNT_ID, and this stores that same id where a login leaves
        // it, so the vehicle belongs to the account the app lists.
        ModuleTestSupport.lastLoggedInAccount(ModuleTestSupport.ACCOUNT_ID);
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter.getDefaultAdapter().enable();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // What Picasso's content provider does when the app starts.
        try {
            // Picasso allows the singleton to be set once per process and throws
            // IllegalStateException after that, which the catch ignores.
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
            // An earlier test of this run set it.
        }
    }

    @Test
    public void getStatusShowsWhatTheModuleReports() {
        // The intent's deviceId extra is "BT1", the vehicle saved in set-up.
        Activity screen = Robolectric.buildActivity(VehicleStatusActivity.class,
                Henson.with(RuntimeEnvironment.getApplication()).gotoVehicleStatusActivity().deviceId("BT1").build())
                .setup().get();

        screen.findViewById(R.id.get_status_btn).performClick();

        String locked = screen.getString(R.string.status_doors_locked);
        assertTrue("the module's status (doors locked) is shown", ModuleTestSupport.waitFor(() -> {
            TextView doors = screen.findViewById(R.id.doors_text);
            // The view may still be missing while the screen loads, so null counts as not yet.
            return doors != null && locked.contentEquals(doors.getText());
        }));
        TextView battery = screen.findViewById(R.id.battery_voltage_text);
        // Only the leading "12" is checked, so a reading such as "12.4" passes and "11.9" fails.
        assertTrue("battery " + battery.getText(), battery.getText().toString().startsWith("12"));
    }
}
