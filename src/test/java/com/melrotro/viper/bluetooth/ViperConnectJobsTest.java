package com.melrotro.viper.bluetooth;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.SmartKeyActivity;
import com.melrotro.viper.activity.VehicleSettingsActivity;
import com.melrotro.viper.activity.login.LoginActivity;
import com.melrotro.viper.activity.viperConnect.ViperConnectDeviceTestActivity;
import com.melrotro.viper.activity.viperConnect.ViperConnectInstallationActivity;
import com.melrotro.viper.activity.viperConnect.ViperConnectMenuActivity;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.start.Launcher;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import backend.BackendStandIn;
import vehiclemodule.LegacyModuleStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ViperConnect install wizard and the ViperConnect menu, logged in with
 * the back-end stand-in's account; and the smart key, over the legacy module's serial link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ViperConnectJobsTest.ShadowUsGeocoder.class)
public class ViperConnectJobsTest {
    /**
     * Shared by all tests in the class, so requests from earlier tests stay in its log.
     */
    private static BackendStandIn backend;

    /** The phone's geocoder (a network service): every place it is asked about is in the US. */
    @Implements(Geocoder.class)
    public static class ShadowUsGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setCountryCode("US");
            return Collections.singletonList(address);
        }
    }

    /** A back end of this class's own: the installs it keeps don't reach other tests' demo account. */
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
        // BLUETOOTH_CONNECT is not granted here; the smart key test grants it itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The legacy link and its vehicle are the app's statics: none is left to the next test. */
    @After
    public void legacyLinkDown() {
        // The vehicle is cleared before the link service is stopped.
        GlobalBluetoothManager.setVehicle(null);
        GlobalBluetoothManager.getRemoteBluetoothService().stop();
    }

    /** Logs in with the stand-in's account; the login keeps the account's vehicles on the phone. */
    static void logIn() {
        Application app = RuntimeEnvironment.getApplication();
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                Henson.with(app).gotoLoginActivity().build()).setup().get();
        ((EditText) login.findViewById(R.id.loginUsernameEditText)).setText(BackendStandIn.DEMO_USERNAME);
        ((EditText) login.findViewById(R.id.loginPasswordEditText)).setText(BackendStandIn.DEMO_PASSWORD);
        login.findViewById(R.id.loginButton).performClick();
        assertTrue("logged in", ModuleTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        // That started activity is consumed, so later peeks in a test see only activities started
        // by the screens the test drives.
        shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void typedAirIdInstallsAStandAloneViperConnect() {
        logIn();
        AppCompatActivity wizard = Robolectric.buildActivity(ViperConnectInstallationActivity.class,
                Henson.with(RuntimeEnvironment.getApplication()).gotoViperConnectInstallationActivity().build())
                .setup().get();
        tap(wizard, R.id.enterManuallyButton);
        // The AirID is typed without a dash, and the refusal message and the back-end request
        // below both use AB12-C3D45, with a dash after the first four characters.
        type(wizard, R.id.airIdEditText, "AB12C3D45");
        type(wizard, R.id.imeiEditText, "490154203237518");
        type(wizard, R.id.iccidEditText, "8901260000000000006");
        tap(wizard, R.id.nextButton);

        String refused = wizard.getString(R.string.error_module_is_not_viper_connect, "AB12-C3D45");
        assertTrue("an AirID the back end doesn't know is refused", ModuleTestSupport.waitFor(() -> refused.equals(dialogMessage())));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        type(wizard, R.id.airIdEditText, "VC0000303");
        tap(wizard, R.id.nextButton);

        assertTrue("the device is available", ModuleTestSupport.waitFor(() -> shows(wizard, R.id.airIdTextView)));
        tap(wizard, R.id.nextButton);                         // device available
        tap(wizard, R.id.nextButton);                         // OBD instructions
        assertTrue("the device test passes", ModuleTestSupport.waitFor(() -> shows(wizard, R.id.installButton)));
        tap(wizard, R.id.installButton);
        assertTrue("installed", ModuleTestSupport.waitFor(() -> shows(wizard, R.id.checkImageView)));
        tap(wizard, R.id.nextButton);                         // install confirmation
        tap(wizard, R.id.standAloneButton);
        assertEquals(wizard.getString(R.string.viper_connect_pairing_success_standalone_bottom_message),
                ((TextView) shown(wizard).findViewById(R.id.topMessageTextView)).getText().toString());
        tap(wizard, R.id.nextButton);

        assertTrue("the new vehicle's settings open", ModuleTestSupport.waitFor(() -> shadowOf(wizard).peekNextStartedActivity() != null));
        Intent settings = shadowOf(wizard).getNextStartedActivity();
        assertEquals(VehicleSettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The refused AirID and the accepted one both reach the back end, each in its dashed form.
        assertTrue(backend.requests().contains("GET /v1/devices/validateByAirId/AB12-C3D45"));
        assertTrue(backend.requests().contains("GET /v1/devices/consumer/install/VC00-00303/ble/status"));
        assertTrue(backend.requests().contains("POST /v1/devices/consumer/install/VC00-00303"));
        // The deviceId extra on the settings intent leads to the device the back end created, so
        // the vehicle opened is the one just installed.
        assertEquals("the vehicle the back end installed", "VC00-00303",
                backend.device(settings.getStringExtra("deviceId")).get("airId"));
    }

    @Test
    public void menuDisconnectsTheDs4ClearsPairingAndTestsTheDevice() {
        // The device starts as PAIRED so that the menu opens showing a DS4 connection.
        String deviceId = backend.addViperConnect("VC00-00404", "PAIRED");
        logIn();
        Activity menu = Robolectric.buildActivity(ViperConnectMenuActivity.class, Henson.with(RuntimeEnvironment.getApplication())
                .gotoViperConnectMenuActivity().deviceId(deviceId).build()).setup().get();
        TextView configuration = menu.findViewById(R.id.currentConfigurationTextView);
        // The configuration text is filled in after the menu loads, so it is waited for.
        assertTrue(ModuleTestSupport.waitFor(() -> menu.getString(R.string.connected_to_a_ds4).contentEquals(configuration.getText())));

        menu.findViewById(R.id.disconnectFromDs4Container).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue("stand-alone now", ModuleTestSupport.waitFor(() -> menu.getString(R.string.standalone).contentEquals(configuration.getText())));
        assertTrue(backend.requests().contains("DELETE /v1/devices/ble/" + deviceId + "/pair/current"));
        // The back end's stored install type changes along with the label on screen.
        assertEquals("STANDALONE", backend.device(deviceId).get("installType"));

        menu.findViewById(R.id.clearPairingCredentialsContainer).performClick();
        String cleaned = menu.getString(R.string.pairing_credentials_were_cleaned_message);
        assertTrue("credentials cleared", ModuleTestSupport.waitFor(() -> cleaned.equals(dialogMessage())));

        menu.findViewById(R.id.connectToADs4Container).performClick();
        assertTrue(ModuleTestSupport.waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null));
        // Connecting to a DS4 goes back into the install wizard.
        assertEquals(ViperConnectInstallationActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        menu.findViewById(R.id.testYourDeviceContainer).performClick();
        // Robolectric does not start the device test activity itself, so it is built from the
        // intent the menu started.
        Activity test = Robolectric.buildActivity(ViperConnectDeviceTestActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        assertTrue("the device test passes", ModuleTestSupport.waitFor(() -> test.findViewById(R.id.installButton).getVisibility() == View.VISIBLE));
        assertTrue(backend.requests().contains("GET /v1/devices/ble/" + deviceId + "/pair/status"));
    }

    /** Smart key: range unlock, enable and the status query go over the legacy serial link. */
    @Test
    public void smartKeyIsEnabledOnTheLegacyModule() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Granted only in this test, because the legacy link needs it.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter.getDefaultAdapter().enable();
        LegacyModuleStandIn module = new LegacyModuleStandIn();
        BluetoothSocket link = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ModuleTestSupport.MAC)
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        module.serve(shadowOf(link).getOutputStreamSink(), shadowOf(link).getInputStreamFeeder());
        Vehicle vehicle = new Vehicle();
        vehicle.setDeviceId("LB1");
        vehicle.setName("Truck");
        vehicle.setBluetoothAddress(ModuleTestSupport.MAC);
        // Saving the vehicle lets VehicleStore find "LB1" at the end, where the smart key flag is
        // checked.
        vehicle.save();
        // The vehicle selected, as VehicleManager.updateSelectedVehicle leaves it: the legacy link comes up.
        GlobalBluetoothManager.setVehicle(vehicle);
        new GlobalBluetoothManager(app).enableLegacyBluetoothService(true);
        // The link comes up asynchronously, so the test waits for it before opening the smart key
        // screen.
        assertTrue("linked", ModuleTestSupport.waitFor(() -> GlobalBluetoothManager.getRemoteBluetoothService().isConnected()));

        Activity smartKey = Robolectric.buildActivity(SmartKeyActivity.class,
                Henson.with(app).gotoSmartKeyActivity().deviceId("LB1").build()).setup().get();
        smartKey.findViewById(R.id.smart_key_unlock_button).performClick();

        assertTrue("the module's smart key is on", ModuleTestSupport.waitFor(module::isSmartKeyEnabled));
        assertTrue("the screen goes on to the second step", ModuleTestSupport.waitFor(
                () -> smartKey.findViewById(R.id.smart_key_success_message_text_view).getVisibility() == View.VISIBLE));
        // One button tap sends exactly these three commands, in this order.
        assertEquals(Arrays.asList("setpkem,4", "setpke1", "setpkeq"), module.getCommands());
        assertTrue(VehicleStore.getDeviceById("LB1").isSmartKeySet());
    }

    /** The view of the wizard step on screen. */
    static View shown(AppCompatActivity wizard) {
        // The wizard shows each step as a fragment in frameLayout; with no fragment there, or none
        // with a view, this returns null.
        Fragment step = wizard.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        return step == null ? null : step.getView();
    }

    /**
     * True only if the current step exists, contains the view and shows it as VISIBLE.
     */
    static boolean shows(AppCompatActivity wizard, int id) {
        View step = shown(wizard);
        View view = step == null ? null : step.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Waits until the step shows the view and fails with its resource name if it never does; the
     * final waitFor on a condition that never holds only lets 100 pass so the click's work can
     * run.
     */
    static void tap(AppCompatActivity wizard, int id) {
        assertTrue("the step shows " + wizard.getResources().getResourceEntryName(id),
                ModuleTestSupport.waitFor(() -> shows(wizard, id)));
        shown(wizard).findViewById(id).performClick();
        ModuleTestSupport.waitFor(() -> false, 100);
    }

    /**
     * Unlike tap, this does not wait first: the field must already be on the current step.
     */
    static void type(AppCompatActivity wizard, int id, String text) {
        ((EditText) shown(wizard).findViewById(id)).setText(text);
        ModuleTestSupport.waitFor(() -> false, 100);
    }

    /**
     * Returns null when there is no dialog, when the latest one is no longer showing, or when it
     * has no message view, so waits on it keep polling.
     */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
