package com.melrotro.viper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.melrotro.viper.api.json.response.ColtStatus;
import com.melrotro.viper.interactor.UseCase;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.ScheduledType;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.SmartFenceDirectionType;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.model.SmartFenceOrderType;
import com.melrotro.viper.manager.command.AlertCommand;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.screen.settings.vehicle.powersport.WaterModeSettingActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.BackendStandIn;
import dagger.android.AndroidInjection;
import rx.observers.TestSubscriber;

import static org.robolectric.Shadows.shadowOf;

/**
 * The alert use cases the alert screens run, taken from the app's own injection (Dagger component,
 * network module pointed at the back-end stand-in) and run the way the screens run them; the
 * stand-in tells what reached the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertScheduleUseCasesTest {
    /**
     * Shared by every test of the class and not reset between them, so its commands and schedules
     * lists keep what earlier tests sent.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() {
        // Set before the app of the first test is built, which reads the address.
        backend = BackendStandIn.start(0);
        System.setProperty("viper.backend.url", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before stopping so later classes in the same JVM do not build their app against
        // a closed address.
        System.clearProperty("viper.backend.url");
        backend.stop();
    }

    /**
     * The variant of prepare that takes times and days must store an on and an off speed schedule
     * and leave the device at the off value. The four-argument variant then drops both schedules
     * and sends the threshold straight to the vehicle.
     */
    @Test
    public void scheduledSpeedAlertCreatesItsSchedulesAndAnAlwaysAlertDeletesThem() {
        CreateSpeedAlertActivity screen = injected(CreateSpeedAlertActivity.class);

        List<ColtStatus> statuses = run(screen.createAndEnableSpeedAlertUseCase.prepare(BackendStandIn.DEMO_ASSET_ID,
                ScheduledType.SPEED, BackendStandIn.DEMO_DEVICE_ID, "65mph", "08:00:00", "17:00:00", "1,2,3,4,5"));

        assertAllOk(statuses);
        // On at 08:00 with the threshold, off at 17:00 with the "no alert" threshold; off in the device meanwhile.
        assertEquals(Arrays.asList("65mph@08:00:00", "200mph@17:00:00"), speedSchedules());
        assertEquals("200mph", lastCommand().get("param"));

        statuses = run(screen.createAndEnableSpeedAlertUseCase.prepare(BackendStandIn.DEMO_ASSET_ID,
                ScheduledType.SPEED, BackendStandIn.DEMO_DEVICE_ID, "70mph"));

        assertAllOk(statuses);
        assertTrue(speedSchedules().isEmpty());
        assertEquals("set_speed_alert", lastCommand().get("command"));
        assertEquals("70mph", lastCommand().get("param"));
    }

    /**
     * The fence is set first so its schedules exist when the always-on speed alert clears the
     * speed ones; SMART_FENCE_A with EXIT is expected to show up as zone 3 exit actions.
     */
    @Test
    public void deletingTheSpeedSchedulesKeepsTheSmartFenceSchedules() {
        CreateSmartFenceAlertActivity fenceScreen = injected(CreateSmartFenceAlertActivity.class);
        CreateSpeedAlertActivity speedScreen = injected(CreateSpeedAlertActivity.class);
        assertAllOk(run(fenceScreen.enableSmartFenceScheduledUseCase.prepare(BackendStandIn.DEMO_ASSET_ID,
                ScheduledType.SMART_FENCE_A, BackendStandIn.DEMO_DEVICE_ID, "1.50mi", "40.712800", "-74.006000",
                "20:00:00", "06:00:00", "1,2,3,4,5,6,7", SmartFenceOrderType.A, SmartFenceDirectionType.EXIT)));
        assertAllOk(run(speedScreen.createAndEnableSpeedAlertUseCase.prepare(BackendStandIn.DEMO_ASSET_ID,
                ScheduledType.SPEED, BackendStandIn.DEMO_DEVICE_ID, "65mph", "08:00:00", "17:00:00", "1,2,3,4,5")));

        assertAllOk(run(speedScreen.createAndEnableSpeedAlertUseCase.prepare(BackendStandIn.DEMO_ASSET_ID,
                ScheduledType.SPEED, BackendStandIn.DEMO_DEVICE_ID, "65mph")));

        assertTrue(speedSchedules().isEmpty());
        assertEquals(Arrays.asList("enable_zone3_exit_alert@20:00:00", "disable_zone3_exit_alert@06:00:00"), actions());
    }

    @Test
    public void alertCommandReachesTheVehicle() {
        WaterModeSettingActivity screen = injected(WaterModeSettingActivity.class);

        List<ColtStatus> statuses = run(screen.sendAlertCommand.prepare(AlertCommand.ENABLE_BATTERY_ALERT,
                vehicle(BackendStandIn.DEMO_DEVICE_ID)));

        assertEquals(Arrays.asList(ColtStatus.OK), statuses);
        assertEquals("enable_battery_alert", lastCommand().get("command"));
    }

    @Test
    public void alertCommandToAnUnknownVehicleAnswersTheServerError() {
        WaterModeSettingActivity screen = injected(WaterModeSettingActivity.class);
        int commandsBefore = backend.commands().size();

        List<ColtStatus> statuses = run(screen.sendAlertCommand.prepare(AlertCommand.ENABLE_LOCK_DOWN_ALERT,
                vehicle("999")));

        // The refusal must arrive as an emitted INVALID_DEVICE status rather than an error, since
        // run fails on any onError, and no command may be recorded for it.
        assertEquals(Arrays.asList(ColtStatus.INVALID_DEVICE), statuses);
        assertEquals(commandsBefore, backend.commands().size());
    }

    // ---- helpers

    private static <A extends android.app.Activity> A injected(Class<A> screen) {
        // Robolectric's get() returns the activity without running onCreate, so injection is done
        // here by hand to fill the use case fields the tests read.
        A activity = Robolectric.buildActivity(screen).get();
        AndroidInjection.inject(activity);
        return activity;
    }

    /**
     * Only the device id varies between tests; the asset id is always the demo asset.
     */
    private static Vehicle vehicle(String deviceId) {
        Vehicle vehicle = new Vehicle();
        vehicle.setDeviceId(deviceId);
        vehicle.setAssetId(BackendStandIn.DEMO_ASSET_ID);
        return vehicle;
    }

    /** Runs the use case as the screens do (its own schedulers, results on the main thread). */
    private static <T> List<T> run(UseCase<T> useCase) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        useCase.execute(subscriber);
        long end = System.currentTimeMillis() + 10_000;
        // The loop also ends on the first error, which assertNoErrors then reports with its cause;
        // on timeout assertCompleted fails instead.
        while (subscriber.getCompletions() == 0 && subscriber.getOnErrorEvents().isEmpty()
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        subscriber.assertNoErrors();
        subscriber.assertCompleted();
        // All emitted values are returned in emission order.
        return subscriber.getOnNextEvents();
    }

    private static void assertAllOk(List<ColtStatus> statuses) {
        // An empty list would pass the loop below vacuously, so at least one status is required;
        // the list itself is the failure message.
        assertTrue(statuses.toString(), !statuses.isEmpty());
        for (ColtStatus status : statuses) {
            assertEquals(statuses.toString(), ColtStatus.OK, status);
        }
    }

    /**
     * Throws IndexOutOfBoundsException when nothing has been sent yet.
     */
    private static Map<String, Object> lastCommand() {
        List<Map<String, Object>> commands = backend.commands();
        return commands.get(commands.size() - 1);
    }

    private static List<String> speedSchedules() {
        List<String> result = new ArrayList<>();
        for (Map<String, Object> schedule : backend.schedules()) {
            if ("set_speed_alert".equals(schedule.get("action"))) {
                result.add(schedule.get("actionParam") + "@" + schedule.get("scheduleTime"));
            }
        }
        return result;
    }

    /**
     * Uses the same format for every schedule, with the action in place of the parameter, for
     * example enable_zone3_exit_alert@20:00:00.
     */
    private static List<String> actions() {
        List<String> result = new ArrayList<>();
        for (Map<String, Object> schedule : backend.schedules()) {
            result.add(schedule.get("action") + "@" + schedule.get("scheduleTime"));
        }
        return result;
    }
}
