package com.melrotro.viper.wearable;

import android.app.Activity;
import android.content.Intent;

import com.melrotro.viper.application.activity.home.HomeActivity;
import com.melrotro.viper.application.activity.open_mobile.OpenMobileActivity;
import com.melrotro.viper.start.Launcher;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A watch waiting on its open-mobile page gets the vehicle once the phone, which has Play
 * services, logs in, and moves to its home page with it.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchFollowsPhoneLoginTest {

    @BeforeClass
    public static void backendUp() {
        Launcher.backendUp();
    }

    @Test
    public void watchMovesToItsHomePageWithTheVehicleOnceThePhoneLogsIn() throws Exception {
        // The watch's preferences object keeps the first context it is given; this is a new watch start.
        Field instance = com.melrotro.viper.util.SharedPreferences.class.getDeclaredField("sharedPreferences");
        instance.setAccessible(true);
        instance.set(null, null);
        OpenMobileActivity watch = Robolectric.buildActivity(OpenMobileActivity.class).setup().get();

        Launcher.logIn();
        Launcher.launch();

        assertTrue("the watch moved on", Launcher.waitFor(watch::isFinishing, 10_000));
        Intent home = null;
        for (Intent started; (started = shadowOf(watch).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && HomeActivity.class.getName().equals(started.getComponent().getClassName())) {
                home = started;
            }
        }
        assertNotNull("to its home page", home);
        Activity homePage = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertTrue(Launcher.waitFor(() -> Launcher.texts(homePage).contains("Demo Car"), 2_000));
    }
}
