/*
 * Launches the app as from its icon through Launcher.launch and asserts which activity class it
 * lands on in three cases: no session, a logged-in account with a vehicle, and a logged-in account
 * without one. Logging in goes through the startup and login screens as a user taps them. The
 * account without a vehicle is first created by a direct OkHttp form POST to the back end at the
 * URL in the viper.backend.url system property. The dashboard case also stores the map as the home
 * screen, so that the same launch then lands on the maps screen.
 */
package com.melrotro.viper.start;

import android.app.Activity;
import android.widget.EditText;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.DashboardActivity;
import com.melrotro.viper.activity.MapsActivity;
import com.melrotro.viper.activity.RegistrationCompleteActivity;
import com.melrotro.viper.activity.login.LoginActivity;
import com.melrotro.viper.dependencies.module.StorageModule;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.screen.startup.StartupActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.UUID;

import backend.BackendStandIn;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its launcher, as a person taps its icon, and checks the screen it lands on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFromLauncherTest {

    /**
     * There is no per-test login here, so each test either logs in itself or checks the logged-out
     * start.
     */
    @BeforeClass
    public static void backendUp() {
        Launcher.backendUp();
    }

    @Test
    public void withoutSessionLandsOnStartup() {
        assertEquals(StartupActivity.class, Launcher.launch().getClass());
    }

    @Test
    public void afterLoginWithVehicleLandsOnDashboardOrMap() {
        logIn(BackendStandIn.DEMO_USERNAME, BackendStandIn.DEMO_PASSWORD);

        assertEquals(DashboardActivity.class, Launcher.launch().getClass());

        // Map as the home screen (the app settings' home-screen choice): the same start lands on the map.
        new SettingsManager(new StorageModule().provideCarSharedPreferences(RuntimeEnvironment.getApplication()), null)
                .updateDashboardSettings(true);
        // Launched again after updateDashboardSettings(true) is written to the car shared
        // preferences, so this second launch must read the map choice.
        assertEquals(MapsActivity.class, Launcher.launch().getClass());
    }

    @Test
    public void afterLoginWithoutVehicleLandsOnRegistrationComplete() throws IOException {
        // The first eight characters of a random UUID give a fresh username on each run, so
        // registration does not clash with an account made on an earlier run.
        String username = "novehicle-" + UUID.randomUUID().toString().substring(0, 8);
        register(username, "secret123");

        logIn(username, "secret123");

        assertEquals(RegistrationCompleteActivity.class, Launcher.launch().getClass());
    }

    /** From the startup screen: Log in, type the credentials, tap Log in. */
    private static void logIn(String username, String password) {
        // Expects the launch to land on the startup screen, whose login button is tapped next.
        Activity startup = Launcher.launch();
        startup.findViewById(R.id.startup_login_button).performClick();
        // Follows the intent the button started and checks that it is the login screen before
        // typing into it.
        Activity login = Launcher.follow(shadowOf(startup).getNextStartedActivity());
        assertTrue(login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.loginUsernameEditText)).setText(username);
        ((EditText) login.findViewById(R.id.loginPasswordEditText)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        // Callers launch again only after settle returns, so the next launch sees the outcome of
        // this login.
        Launcher.settle(login);
    }

    /** An account the back end holds with no vehicle, made through its DCS registration call. */
    private static void register(String username, String password) throws IOException {
        // The property's URL must end with a slash, since the path is appended to it directly.
        Request request = new Request.Builder()
                .url(System.getProperty("viper.backend.url") + "api/CustomerService/RegisterUser")
                .post(new FormBody.Builder()
                        .add("Username", username)
                        .add("Password", password)
                        .add("FirstName", "No")
                        .add("LastName", "Vehicle")
                        .build())
                .build();
        // try-with-resources closes the response; a status outside 200-299 fails the test before
        // any login is tried.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        }
    }
}
