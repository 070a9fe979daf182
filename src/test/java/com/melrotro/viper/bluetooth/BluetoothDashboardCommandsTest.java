package com.melrotro.viper.bluetooth;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.view.animation.Animation;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.DashboardActivity;
import com.melrotro.viper.dependencies.module.StorageModule;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vehiclemodule.VehicleModuleStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * For a Bluetooth vehicle the dashboard sends unlock, lock and remote start to
 * the vehicle's module over Bluetooth, and the module carries them out.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothDashboardCommandsTest {

    private VehicleModuleStandIn module;

    @Before
    public void selectedBluetoothVehicleInReach() {
        module = ModuleTestSupport.moduleInReach();
        ModuleTestSupport.pairThisPhone(module, "My phone");
        ModuleTestSupport.bluetoothVehicle("BT1", "Bike");
        Application app = RuntimeEnvironment.getApplication();
        new StorageModule().provideCarSharedPreferences(app).edit()
                .putString("vehicle_manager.device_id", "BT1")
                .putString("vehicle_manager.car_name", "Bike")
                .commit();
        // A returning user: the dashboard's help overlay was seen before.
        new DashboardPreferenceRepository(app).editClassicDashboardHelpScreenShown(true);
        BluetoothAdapter.getDefaultAdapter().enable();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // What Picasso's content provider does when the app starts (the manifest does not name it yet).
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
            // An earlier test of this run set it.
        }
    }

    @Test
    public void unlockLockAndStartReachTheModule() {
        Activity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();

        View unlock = dashboard.findViewById(R.id.fragment_dashboard_unlock);
        unlock.performClick();
        assertTrue("the module unlocked", ModuleTestSupport.waitFor(() -> !module.isLocked()));
        settle(unlock);

        View lock = dashboard.findViewById(R.id.fragment_dashboard_lock);
        lock.performClick();
        assertTrue("the module locked", ModuleTestSupport.waitFor(module::isLocked));
        settle(lock);

        dashboard.findViewById(R.id.fragment_dashboard_smartstart).performClick();
        assertTrue("the remote starter runs", ModuleTestSupport.waitFor(module::isRemoteStarterRunning));
        assertEquals("0x04", module.getCommands().get(module.getCommands().size() - 1));
    }

    /** Lets the tapped button show the module's answer and come back to rest; the dashboard takes no tap before. */
    private static void settle(View button) {
        View rings = button.findViewById(R.id.progress_button_progress_or_complete_rings_image_view);
        assertTrue(ModuleTestSupport.waitFor(() -> {
            Animation icon = button.findViewById(R.id.progress_button_icon_image_view).getAnimation();
            return rings.getVisibility() != View.VISIBLE && (icon == null || icon.hasEnded());
        }));
    }
}
