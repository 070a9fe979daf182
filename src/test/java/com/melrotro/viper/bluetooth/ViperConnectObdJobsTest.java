package com.melrotro.viper.bluetooth;

import android.Manifest;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.viperConnect.ViperConnectInstallationActivity;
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
import org.robolectric.annotation.Config;

import backend.BackendStandIn;

import static com.melrotro.viper.bluetooth.ViperConnectJobsTest.logIn;
import static com.melrotro.viper.bluetooth.ViperConnectJobsTest.shown;
import static com.melrotro.viper.bluetooth.ViperConnectJobsTest.shows;
import static com.melrotro.viper.bluetooth.ViperConnectJobsTest.tap;
import static com.melrotro.viper.bluetooth.ViperConnectJobsTest.type;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The install wizard's OBD step, finding the vehicle by its VIN or by year, make
 * and model; the vehicle found goes to the back-end stand-in with the install.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ViperConnectJobsTest.ShadowUsGeocoder.class)
public class ViperConnectObdJobsTest {
    /**
     * The back end keys request bodies by this line; the AirID typed as VC0000303 reaches it as
     * VC00-00303.
     */
    private static final String INSTALL = "POST /v1/devices/consumer/install/VC00-00303";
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
    public void permissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void vinFoundAtTheObdStepIsInstalled() {
        AppCompatActivity wizard = wizardAtObdStep();
        tap(wizard, R.id.enterVinButton);
        type(wizard, R.id.vinEditText, "1HGCM82633A00435Q");
        assertFalse("a VIN with a Q is refused", shown(wizard).findViewById(R.id.nextButton).isEnabled());
        // The corrected VIN only changes the last character, so the Q is the only thing that
        // changes.
        type(wizard, R.id.vinEditText, "1HGCM82633A004352");
        tap(wizard, R.id.nextButton);

        install(wizard);
        // The body itself is the failure message, so a mismatch shows what was sent.
        assertTrue(backend.lastBody(INSTALL), backend.lastBody(INSTALL).contains("\"vin\":\"1HGCM82633A004352\""));
    }

    @Test
    public void yearMakeAndModelChosenAtTheObdStepAreInstalled() {
        AppCompatActivity wizard = wizardAtObdStep();
        tap(wizard, R.id.selectYearMakeModelButton);
        pickFirst(wizard, R.id.yearTextView);                 // 2019
        pickFirst(wizard, R.id.nameTextView);                 // Acura
        pickFirst(wizard, R.id.nameTextView);                 // Model 1

        install(wizard);
        String body = backend.lastBody(INSTALL);
        // The body is expected to carry year, make and model as separate JSON string fields.
        assertTrue(body, body.contains("\"year\":\"2019\"") && body.contains("\"make\":\"Acura\"")
                && body.contains("\"model\":\"Model 1\""));
    }

    /** Logged in, the AirID typed, on the OBD instructions. */
    private static AppCompatActivity wizardAtObdStep() {
        // Leaves the wizard on the OBD instructions after the AirID, IMEI and ICCID are entered
        // and the device shows as available.
        logIn();
        AppCompatActivity wizard = Robolectric.buildActivity(ViperConnectInstallationActivity.class,
                Henson.with(RuntimeEnvironment.getApplication()).gotoViperConnectInstallationActivity().build())
                .setup().get();
        tap(wizard, R.id.enterManuallyButton);
        type(wizard, R.id.airIdEditText, "VC0000303");
        type(wizard, R.id.imeiEditText, "490154203237518");
        type(wizard, R.id.iccidEditText, "8901260000000000006");
        tap(wizard, R.id.nextButton);
        assertTrue("the device is available", ModuleTestSupport.waitFor(() -> shows(wizard, R.id.airIdTextView)));
        tap(wizard, R.id.nextButton);
        return wizard;
    }

    /** Back on the OBD instructions: on to the device test, then install. */
    private static void install(AppCompatActivity wizard) {
        // After a vehicle is chosen, the wizard returns to the OBD instructions, which is where
        // the VIN button appears again.
        assertTrue("back on the OBD instructions", ModuleTestSupport.waitFor(() -> shows(wizard, R.id.enterVinButton)));
        tap(wizard, R.id.nextButton);
        assertTrue("the device test passes", ModuleTestSupport.waitFor(() -> shows(wizard, R.id.installButton)));
        tap(wizard, R.id.installButton);
        assertTrue("installed", ModuleTestSupport.waitFor(() -> shows(wizard, R.id.checkImageView)));
    }

    /** Taps the first row of the list step once it is loaded. */
    private static void pickFirst(AppCompatActivity wizard, int rowTextId) {
        // Waits until the current step shows the list and at least one row is attached, then
        // clicks the text view in the first row; the same row id works for the make and model
        // lists.
        assertTrue("the list loads", ModuleTestSupport.waitFor(() -> shows(wizard, R.id.recyclerView)
                && ((RecyclerView) shown(wizard).findViewById(R.id.recyclerView)).getChildCount() > 0));
        ((RecyclerView) shown(wizard).findViewById(R.id.recyclerView)).getChildAt(0).findViewById(rowTextId).performClick();
        // Lets 100 pass so the next list step can load.
        ModuleTestSupport.waitFor(() -> false, 100);
    }
}
