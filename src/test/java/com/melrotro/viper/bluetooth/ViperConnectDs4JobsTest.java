package com.melrotro.viper.bluetooth;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.melrotro.viper.R;
import com.melrotro.viper.activity.BarCodeActivity;
import com.melrotro.viper.activity.VehicleSettingsActivity;
import com.melrotro.viper.activity.viperConnect.ViperConnectInstallationActivity;
import com.melrotro.viper.fragment.viperconnect.UsageFragment;
import com.melrotro.viper.model.ViperConnectInstallType;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.start.Launcher;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendStandIn;
import vehiclemodule.VehicleModuleStandIn;

import static com.melrotro.viper.bluetooth.ViperConnectJobsTest.logIn;
import static com.melrotro.viper.bluetooth.ViperConnectJobsTest.shown;
import static com.melrotro.viper.bluetooth.ViperConnectJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The install wizard's DS4 route (find, connect, pair) and the AirID taken from a
 * scanned QR code, logged in with the back-end stand-in's account.
 */
@RunWith(RobolectricTestRunner.class)
public class ViperConnectDs4JobsTest {
    /**
     * Static and set once per class, so both tests share one back end and its request log builds
     * up across them.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void backendUp() {
        backend = Launcher.ownBackendUp();
    }

    @AfterClass
    public static void backendDown() {
        Launcher.ownBackendDown(backend);
    }

    @Before
    public void radiosAndPermissions() {
        // CAMERA is granted for the QR scan; the Bluetooth and location permissions are granted
        // for the DS4 search.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        // The adapter is switched on so the wizard's Bluetooth search can run.
        BluetoothAdapter.getDefaultAdapter().enable();
    }

    /**
     * Opens the wizard through the generated intent builder; with null for both arguments it
     * starts at its first step, and otherwise it starts at the named fragment for that device.
     */
    private static AppCompatActivity wizard(String deviceId, String firstFragment) {
        return Robolectric.buildActivity(ViperConnectInstallationActivity.class,
                Henson.with(RuntimeEnvironment.getApplication()).gotoViperConnectInstallationActivity()
                        .viperConnectDeviceId(deviceId).firstFragment(firstFragment).build()).setup().get();
    }

    /** The installed ViperConnect is paired with a new DS4 the search finds, over the DS4's installer link. */
    @Test
    public void installedViperConnectIsPairedWithANewDs4() {
        VehicleModuleStandIn ds4 = ModuleTestSupport.moduleInReach();
        ds4.setPairingMode(true);                              // as the pairing instructions tell
        ds4.setInstallerMode(true);
        // The id the back end returns is what the wizard is opened with; the device starts as
        // STANDALONE, which the final assertions see changed to PAIRED.
        String deviceId = backend.addViperConnect("VC00-00505", "STANDALONE");
        logIn();
        AppCompatActivity wizard = wizard(deviceId, UsageFragment.class.getName());

        tap(wizard, R.id.pairedButton);
        tap(wizard, R.id.pairToNewDeviceButton);
        for (int step = 1; step <= 4; step++) {
            tap(wizard, R.id.nextButton);                      // the pairing instructions' four steps
        }
        assertTrue("the DS4 is found", ModuleTestSupport.waitFor(() -> ((RecyclerView) shown(wizard)
                .findViewById(R.id.ds4ListRecyclerView)).getAdapter().getItemCount() == 1));
        tap(wizard, R.id.nextButton);

        String paired = wizard.getString(R.string.viper_connect_pairing_success_paired_bottom_message);
        // The limit is raised to 60_000 because the paired result only appears after the back
        // end's delayed check.
        assertTrue("paired (the back end checks after 35 s)", ModuleTestSupport.waitFor(() -> shown(wizard) != null
                && shown(wizard).findViewById(R.id.installResultImageView) != null
                && paired.contentEquals(((TextView) shown(wizard).findViewById(R.id.topMessageTextView)).getText()), 60_000));
        tap(wizard, R.id.nextButton);

        assertTrue(ModuleTestSupport.waitFor(() -> shadowOf(wizard).peekNextStartedActivity() != null));
        // The next started activity is consumed here, after the peek above, so it is checked once.
        assertEquals(VehicleSettingsActivity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
        // The same DS4 id appears in the pair request and in the vehicle stored on the phone.
        assertTrue(backend.requests().contains("PUT /v1/devices/ble/" + deviceId + "/pair/DEI-4455"));
        Vehicle viperConnect = VehicleStore.getDeviceById(deviceId);
        assertEquals(ViperConnectInstallType.PAIRED, viperConnect.getViperConnectInstallType());
        assertEquals("DEI-4455", viperConnect.getViperConnectPairedTo());
    }

    /** The scanner hands back the device label's QR code; its AirID is checked and shown as available. */
    @Test
    public void scannedAirIdIsTaken() {
        logIn();
        AppCompatActivity wizard = wizard(null, null);
        tap(wizard, R.id.scanQrCodeButton);

        // The scan button starts BarCodeActivity for a result; Robolectric does not run it, so the
        // test builds the result itself.
        ShadowActivity.IntentForResult scan = shadowOf(wizard).getNextStartedActivityForResult();
        assertEquals(BarCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        // CaptureManager.resultIntent wraps a QR result in the same kind of intent the scanner
        // returns, so the wizard's result handling parses it as it would a real scan.
        Intent scanned = CaptureManager.resultIntent(new BarcodeResult(new Result(
                "VCM550-7518,VC0000303,490154203237518,8901260000000000006", null, null, BarcodeFormat.QR_CODE), null), null);
        shadowOf(wizard).receiveResult(scan.intent, Activity.RESULT_OK, scanned);

        // The label carries VC0000303, and the wizard shows and validates it as VC00-00303.
        String available = wizard.getString(R.string.viper_connect_available_air_id, "VC00-00303");
        assertTrue("the scanned AirID is taken", ModuleTestSupport.waitFor(() -> shown(wizard).findViewById(R.id.airIdTextView) != null
                && available.contentEquals(((TextView) shown(wizard).findViewById(R.id.airIdTextView)).getText())));
        assertTrue(backend.requests().contains("GET /v1/devices/validateByAirId/VC00-00303"));
    }
}
