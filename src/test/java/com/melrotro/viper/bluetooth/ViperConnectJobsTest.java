package com.melrotro.viper.bluetooth;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.VehicleSettingsActivity;
import com.melrotro.viper.activity.login.LoginActivity;
import com.melrotro.viper.activity.viperConnect.ViperConnectInstallationActivity;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.start.Launcher;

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

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 8, jobs 5 and 6: the ViperConnect install wizard and the ViperConnect menu, logged in with
 * the back-end stand-in's account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ViperConnectJobsTest.ShadowUsGeocoder.class)
public class ViperConnectJobsTest {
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

    @BeforeClass
    public static void backendUp() {
        Launcher.backendUp();
        backend = Launcher.backend();
    }

    @Before
    public void loggedInWithRadiosAndPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        Activity login = Robolectric.buildActivity(LoginActivity.class,
                Henson.with(app).gotoLoginActivity().build()).setup().get();
        ((EditText) login.findViewById(R.id.loginUsernameEditText)).setText(BackendStandIn.DEMO_USERNAME);
        ((EditText) login.findViewById(R.id.loginPasswordEditText)).setText(BackendStandIn.DEMO_PASSWORD);
        login.findViewById(R.id.loginButton).performClick();
        assertTrue("logged in", ModuleTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
    }

    @Test
    public void typedAirIdInstallsAStandAloneViperConnect() {
        AppCompatActivity wizard = Robolectric.buildActivity(ViperConnectInstallationActivity.class,
                Henson.with(RuntimeEnvironment.getApplication()).gotoViperConnectInstallationActivity().build())
                .setup().get();
        tap(wizard, R.id.enterManuallyButton);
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
        assertTrue(backend.requests().contains("GET /v1/devices/validateByAirId/AB12-C3D45"));
        assertTrue(backend.requests().contains("GET /v1/devices/consumer/install/VC00-00303/ble/status"));
        assertTrue(backend.requests().contains("POST /v1/devices/consumer/install/VC00-00303"));
        assertEquals("the vehicle the back end installed", "VC00-00303",
                backend.device(settings.getStringExtra("deviceId")).get("airId"));
    }

    /** The view of the wizard step on screen. */
    private static View shown(AppCompatActivity wizard) {
        Fragment step = wizard.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        return step == null ? null : step.getView();
    }

    private static boolean shows(AppCompatActivity wizard, int id) {
        View step = shown(wizard);
        View view = step == null ? null : step.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private static void tap(AppCompatActivity wizard, int id) {
        assertTrue("the step shows " + wizard.getResources().getResourceEntryName(id),
                ModuleTestSupport.waitFor(() -> shows(wizard, id)));
        shown(wizard).findViewById(id).performClick();
        ModuleTestSupport.waitFor(() -> false, 100);
    }

    private static void type(AppCompatActivity wizard, int id, String text) {
        ((EditText) shown(wizard).findViewById(id)).setText(text);
        ModuleTestSupport.waitFor(() -> false, 100);
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
