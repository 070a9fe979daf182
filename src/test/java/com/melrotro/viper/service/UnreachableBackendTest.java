/*
 * Points the app's back-end URL property at an address where a BackendStandIn server was started
 * and then stopped, so that nothing is listening there, and checks the error each manager reports.
 * Login is expected to fail with a LoginException holding the GENERIC_ERROR id. A START command
 * sent through CommandService's manager is expected to give an unsuccessful response carrying
 * GENERIC_ERROR. Around each test, RxAndroid's main-thread scheduler is replaced by an immediate
 * one, and the property is restored after the class.
 */
package com.melrotro.viper.service;

import com.melrotro.viper.api.json.response.ColtStatus;
import com.melrotro.viper.application.ViperApplication;
import com.melrotro.viper.exception.LoginException;
import com.melrotro.viper.manager.LoginManager;
import com.melrotro.viper.manager.command.CommandResponse;
import com.melrotro.viper.manager.command.VehicleCommand;
import com.melrotro.viper.model.object.Vehicle;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import backend.BackendStandIn;
import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

/**
 * The error paths the managers take when the back end cannot be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachableBackendTest {
    private static final String URL_PROPERTY = "viper.backend.url";
    /**
     * null means the property was unset before the class ran, which is what restore checks for.
     */
    private static String previousUrl;

    @BeforeClass
    public static void pointAtAStoppedBackend() {
        // Starting the server just to read its URL yields a concrete address; nothing listens
        // there once stop returns.
        BackendStandIn backend = BackendStandIn.start(0);
        String url = backend.url();
        backend.stop();
        previousUrl = System.getProperty(URL_PROPERTY);
        System.setProperty(URL_PROPERTY, url);
    }

    @AfterClass
    public static void restore() {
        // System.setProperty rejects a null value, so an originally unset property is cleared
        // instead.
        if (previousUrl == null) {
            System.clearProperty(URL_PROPERTY);
        } else {
            System.setProperty(URL_PROPERTY, previousUrl);
        }
    }

    @Before
    public void mainThreadResultsOnTheCaller() {
        // Clears any earlier hook, because a second registration is refused while one is set.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        // Drops the cached main-thread scheduler so the next lookup asks the new hook.
        AndroidSchedulers.reset();
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    @Test
    public void logInFailsWithAGenericErrorCode() throws Exception {
        ViperApplication application = (ViperApplication) RuntimeEnvironment.getApplication();
        // Reads the application's private loginManager field by its name.
        Field field = ViperApplication.class.getDeclaredField("loginManager");
        field.setAccessible(true);
        LoginManager loginManager = (LoginManager) field.get(application);
        try {
            loginManager.login(BackendStandIn.DEMO_USERNAME, BackendStandIn.DEMO_PASSWORD).toBlocking().value();
            fail("logged in without a back end");
        } catch (RuntimeException e) {
            // The cause of the thrown RuntimeException is expected to be a LoginException with the
            // generic error id.
            assertEquals(ColtStatus.GENERIC_ERROR.getId(), ((LoginException) e.getCause()).getCode());
        }
    }

    @Test
    public void aCommandFailsWithAGenericErrorStatus() {
        CommandService service = Robolectric.buildService(CommandService.class).create().get();
        // A vehicle with only a device id and no login, since the request is expected to fail
        // before any server answers.
        Vehicle vehicle = new Vehicle();
        vehicle.setDeviceId(BackendStandIn.DEMO_DEVICE_ID);
        CommandResponse response = service.commandManager
                .sendVehicleCommand(RuntimeEnvironment.getApplication(), VehicleCommand.START, vehicle)
                .toBlocking().last();
        // The failure comes back as an unsuccessful response; it is not thrown.
        assertFalse(response.isSuccessful());
        assertEquals(ColtStatus.GENERIC_ERROR, response.getColtStatus());
    }
}
