/*
 * Runs the app's data and network managers against a local BackendStandIn server under
 * Robolectric. The server's URL goes in a system property that is set once before any test and
 * restored after all of them. Before each test, RxAndroid's main-thread scheduler is swapped for
 * an immediate one, and the session and login managers are read by reflection off the application.
 * The vehicle and command managers are read off a freshly built CommandService. Helpers log in and
 * load the demo vehicle, run Room calls on the io scheduler, and find injected fields by their
 * type.
 */
package com.melrotro.viper.service;

import android.content.Context;

import com.melrotro.viper.api.json.response.ColtStatus;
import com.melrotro.viper.application.ViperApplication;
import com.melrotro.viper.dependencies.module.StorageModule;
import com.melrotro.viper.exception.LoginException;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.LoginManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.manager.command.CommandOrigin;
import com.melrotro.viper.manager.command.CommandResponse;
import com.melrotro.viper.manager.command.VehicleCommand;
import com.melrotro.viper.model.object.Advertisement;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.object.alert.AlertSetting;
import com.melrotro.viper.model.object.alert.SpeedAlert;
import com.melrotro.viper.model.store.AlertSettingStore;
import com.melrotro.viper.model.store.SmartStartDatabase;
import com.melrotro.viper.model.store.UserStore;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.model.store.dao.AdvertisementDao;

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
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendStandIn;
import rx.Scheduler;
import rx.Single;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The data and network layer against the running back-end stand-in, through the app's own
 * graph: the managers are the ones Dagger gives the app's components.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * The system property that backendUp sets to the server's URL and that backendDown restores.
     */
    private static final String URL_PROPERTY = "viper.backend.url";
    /**
     * Static, so one server is started for the whole class and shared by every test.
     */
    private static BackendStandIn backend;
    /**
     * The value the property held before the class ran, or null if it was unset; backendDown uses
     * this null to choose between clearing and restoring.
     */
    private static String previousUrl;

    private Context context;
    private SessionManager sessionManager;
    private LoginManager loginManager;
    private VehicleManager vehicleManager;
    private CommandManager commandManager;

    /** The managers the graph gives the command service (the widget's and the watch's commands). */
    private void injectManagers() {
        // Robolectric's create() runs the service's onCreate; the two manager fields are then read
        // straight off the instance.
        CommandService service = Robolectric.buildService(CommandService.class).create().get();
        vehicleManager = service.vehicleManager;
        commandManager = service.commandManager;
    }

    @BeforeClass
    public static void backendUp() {
        // The URL is read back from the started server rather than built from the 0 passed to
        // start.
        backend = BackendStandIn.start(0);
        // Saved before the overwrite so that backendDown can put the JVM-wide property back for
        // other test classes.
        previousUrl = System.getProperty(URL_PROPERTY);
        System.setProperty(URL_PROPERTY, backend.url());
    }

    @AfterClass
    public static void backendDown() {
        backend.stop();
        // System.setProperty rejects a null value, so an originally unset property has to be
        // cleared instead.
        if (previousUrl == null) {
            System.clearProperty(URL_PROPERTY);
        } else {
            System.setProperty(URL_PROPERTY, previousUrl);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Results the managers deliver on the main thread arrive on the caller's thread instead.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        // AndroidSchedulers caches its main-thread scheduler, so it is reset to make the next
        // lookup ask the new hook.
        AndroidSchedulers.reset();

        context = RuntimeEnvironment.getApplication();
        ViperApplication application = (ViperApplication) context;
        // The helper returns the first field found whose declared type is exactly SessionManager,
        // as the Dagger graph filled it on the application.
        sessionManager = injected(application, SessionManager.class);
        loginManager = injected(application, LoginManager.class);
    }

    @After
    public void tearDown() {
        // Clears both the hook and the cached scheduler, so the next setUp can register its hook
        // again.
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    @Test
    public void logInStoresTheUser() {
        // toBlocking().value() waits for the Single and rethrows its error, so a failed login
        // fails the test at this line.
        sessionManager.init(BackendStandIn.DEMO_USERNAME, BackendStandIn.DEMO_PASSWORD).toBlocking().value();

        assertFalse(UserStore.getInstance().isUserLoggedOut());
        assertEquals(BackendStandIn.DEMO_USERNAME, UserStore.getInstance().get().getUsername());
        // The account id is stored as text, so the numeric demo id is compared through
        // String.valueOf.
        assertEquals(String.valueOf(BackendStandIn.DEMO_ACCOUNT_ID), UserStore.getInstance().getUserAccountId());
        assertEquals(String.valueOf(BackendStandIn.DEMO_ACCOUNT_ID), sessionManager.getLastUserLoggedInAccountId());
    }

    @Test
    public void theVehiclesAreLoadedAfterLogIn() {
        Vehicle vehicle = logInWithTheDemoVehicle();

        // Exactly one device is expected for the demo account after the load.
        assertEquals(1, VehicleStore.getDevicesAll(UserStore.getInstance().getUserAccountId()).size());
        assertEquals("Demo Car", vehicle.getName());
        assertEquals(BackendStandIn.DEMO_ASSET_ID, vehicle.getAssetId());
    }

    @Test
    public void logInWithAWrongPasswordFailsWithTheServersErrorCode() {
        try {
            // The expected failure surfaces as a RuntimeException, whose cause is expected to be a
            // LoginException carrying the server's status id.
            loginManager.login(BackendStandIn.DEMO_USERNAME, "wrong").toBlocking().value();
            fail("a wrong password logged in");
        } catch (RuntimeException e) {
            LoginException loginException = (LoginException) e.getCause();
            assertEquals(ColtStatus.NOT_AUTHENTICATED.getId(), loginException.getCode());
        }
        // A rejected login must leave the user store logged out.
        assertTrue(UserStore.getInstance().isUserLoggedOut());
    }

    @Test
    public void aLockIsSentOverCellularAndKeptAsTheLastCommand() {
        Vehicle vehicle = logInWithTheDemoVehicle();

        // last() blocks until the command's Observable completes and keeps only its final
        // CommandResponse.
        CommandResponse response = commandManager.sendVehicleCommand(context, VehicleCommand.LOCK, vehicle)
                .toBlocking().last();

        assertTrue(response.isSuccessful());
        assertEquals(CommandOrigin.CELLULAR, response.getOrigin());
        // The server records each command it received; the newest one is at the end of the list.
        List<Map<String, Object>> commands = backend.commands();
        assertEquals(VehicleCommand.LOCK.getServerCommand(), commands.get(commands.size() - 1).get("command"));
        // Reloaded from the store, which checks that the command's outcome was persisted and not
        // only returned.
        Vehicle stored = VehicleStore.getDeviceById(BackendStandIn.DEMO_DEVICE_ID);
        assertEquals(VehicleCommand.LOCK, stored.getLastCommand());
        assertTrue(stored.isParked());
    }

    @Test
    public void aCommandToAnUnknownDeviceFailsWithTheParsedErrorBody() {
        logInWithTheDemoVehicle();
        // A hand-built vehicle with device id 999, which is not among the server's demo devices,
        // so the server answers with an error body.
        Vehicle unknown = new Vehicle();
        unknown.setDeviceId("999");
        unknown.setAccountId(UserStore.getInstance().getUserAccountId());

        CommandResponse response = commandManager.sendVehicleCommand(context, VehicleCommand.UNLOCK, unknown)
                .toBlocking().last();

        assertFalse(response.isSuccessful());
        assertEquals(ColtStatus.INVALID_DEVICE, response.getColtStatus());
    }

    @Test
    public void alertSettingsRoundTripThroughTheStore() {
        // No login is needed here, because the test only writes to and reads from the local store.
        AlertSetting setting = new AlertSetting(BackendStandIn.DEMO_DEVICE_ID);
        setting.setBatteryAlertEnabled(true);
        setting.save();
        SpeedAlert speedAlert = setting.getSpeedAlert();
        speedAlert.setMaxSpeed(65);
        speedAlert.setUnits("mph");
        speedAlert.setEnabled(true);
        // The speed alert is saved on its own; saving the setting above does not cover the changes
        // made to it afterwards.
        speedAlert.save();

        AlertSetting stored = AlertSettingStore.getAlertSettingByDeviceId(BackendStandIn.DEMO_DEVICE_ID);
        assertTrue(stored.isBatteryAlertEnabled());
        assertEquals(65, stored.getSpeedAlert().getMaxSpeed());
        assertEquals(Boolean.TRUE, stored.getSpeedAlert().isEnabled());
        // The first smartfence alert was never set; it is still expected to exist, with radius 0
        // and its A flag set.
        assertEquals(0.0, stored.getSmartfenceAlert1().getRadius(), 0.0);
        assertTrue(stored.getSmartfenceAlert1().isSmartFenceA());
    }

    @Test
    public void anAdvertisementIsSavedLoadedAndDeletedThroughTheDatabase() {
        // The database comes from StorageModule's provider and is closed at the end of the test.
        SmartStartDatabase database = new StorageModule().provideDatabase(context);
        AdvertisementDao dao = database.advertisementDao();
        Advertisement advertisement = new Advertisement(7L, 3L, "file:///ad.png", "https://example.com/offer", "Learn more");

        // save returns nothing, so the callable returns null just to fit Callable.
        offMainThread(() -> {
            dao.save(advertisement);
            return null;
        });
        // count comes back as a boxed value and is cast to int for assertEquals.
        assertEquals(1, (int) offMainThread(dao::count));
        // Passes only if Advertisement's equals compares the fields that were saved.
        assertEquals(advertisement, offMainThread(dao::load));

        offMainThread(() -> {
            // Deletes by the id 7 that the advertisement was built with, which should bring the
            // count back to 0.
            dao.delete(7L);
            return null;
        });
        assertEquals(0, (int) offMainThread(dao::count));
        database.close();
    }

    private Vehicle logInWithTheDemoVehicle() {
        // Sets vehicleManager and commandManager, which callers of this helper use afterwards.
        injectManagers();
        sessionManager.init(BackendStandIn.DEMO_USERNAME, BackendStandIn.DEMO_PASSWORD).toBlocking().value();
        // Loading the vehicles makes blocking network calls, which the manager refuses on the main thread.
        vehicleManager.loadDevices(UserStore.getInstance().getUserAccountId()).subscribeOn(Schedulers.io())
                .toBlocking().value();
        // Looked up by the demo device id; a null here means the load did not store that vehicle.
        Vehicle vehicle = VehicleStore.getDeviceById(BackendStandIn.DEMO_DEVICE_ID);
        assertNotNull(vehicle);
        return vehicle;
    }

    /** Room refuses queries on the main thread, which the test runs on. */
    private static <T> T offMainThread(Callable<T> callable) {
        // subscribeOn(io) moves the call off the test thread; toBlocking().value() waits for the
        // result and rethrows any error.
        return Single.fromCallable(callable).subscribeOn(Schedulers.io()).toBlocking().value();
    }

    /** The @Inject field of that type the graph filled in. */
    private static <T> T injected(Object target, Class<T> type) throws IllegalAccessException {
        // Walks up from the runtime class, so fields declared on superclasses are found too.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // An exact type match: a field declared as a supertype or subtype of the requested
                // type is not chosen.
                if (field.getType() == type) {
                    field.setAccessible(true);
                    // A field of the right type that is still null yields null here, not an error.
                    return type.cast(field.get(target));
                }
            }
        }
        // Reached only when no class in the chain declares a field of that type.
        throw new AssertionError("no " + type.getSimpleName() + " in " + target.getClass().getSimpleName());
    }
}
