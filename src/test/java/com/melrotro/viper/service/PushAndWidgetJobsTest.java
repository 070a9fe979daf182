package com.melrotro.viper.service;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.login.LoginActivity;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.start.Launcher;
import com.melrotro.viper.widget.ViperWidgetProvider;
import com.melrotro.viper.widget.WidgetHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 6, jobs 7 (push notifications) and 8 (home-screen widget): what the system delivers to the
 * app's handlers after the user logged in with the stand-in's account.
 */
@RunWith(RobolectricTestRunner.class)
public class PushAndWidgetJobsTest {
    private BackendStandIn backend;

    @BeforeClass
    public static void backendUp() {
        Launcher.backendUp();
    }

    @Before
    public void logIn() {
        backend = Launcher.backend();
        Activity login = Launcher.follow(Henson.with(app()).gotoLoginActivity().build().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        assertTrue(login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.loginUsernameEditText)).setText(BackendStandIn.DEMO_USERNAME);
        ((EditText) login.findViewById(R.id.loginPasswordEditText)).setText(BackendStandIn.DEMO_PASSWORD);
        login.findViewById(R.id.loginButton).performClick();
        Launcher.settle(login);
    }

    @Test
    public void widgetLockGoesThroughTheCommandServiceAndShowsProgressThenResult() {
        Launcher.launch();  // the app's home screen selects the vehicle
        AppWidgetManager widgets = AppWidgetManager.getInstance(app());
        shadowOf(widgets).bindAppWidgetId(7, new ComponentName(app(), ViperWidgetProvider.class));
        WidgetHelper.updateWidget(app());
        idle();
        View widget = shadowOf(widgets).getViewFor(7);
        assertEquals("Demo Car", ((TextView) widget.findViewById(R.id.widget_vehicle_name)).getText().toString());

        // A tap on the lock button: the system sends the broadcast its pending intent holds.
        app().sendBroadcast(new Intent("com.directed.android.smartstart.intent.action.SEND_LOCK_COMMAND")
                .setComponent(new ComponentName(app(), ViperWidgetProvider.class)));
        idle();
        widget = shadowOf(widgets).getViewFor(7);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.widget_progress_lock).getVisibility());
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(CommandService.class.getName(), service.getComponent().getClassName());

        Robolectric.buildService(CommandService.class, service).create().startCommand(0, 1);
        assertTrue("result shown", waitFor(() -> shadowOf(((ImageView) shadowOf(widgets).getViewFor(7)
                .findViewById(R.id.widget_icon_lock)).getDrawable()).getCreatedFromResId() == R.drawable.ic_check_smartstart_large));
        assertTrue("lock sent", backend.commands().stream().anyMatch(c -> "arm".equals(c.get("command"))));
        assertEquals(View.GONE, shadowOf(widgets).getViewFor(7).findViewById(R.id.widget_progress_lock).getVisibility());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (its clock stands still) until the condition holds or 10 s have passed. */
    private static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }
}
