/*
 * Robolectric tests that run the watch app's screens against a simulated Wearable network, where a
 * phone node replies as the phone app would. Before each test the watch's preferences singleton is
 * cleared by reflection, the phone node is added with a listener that logs each message path and
 * answers three of them, and the watch's listener service is started. Each test then builds an
 * activity and advances the main looper's clock with settle so delayed and message-driven work
 * runs. The checks cover the next activity started, values stored in preferences from the phone's
 * replies, and the drawable on the start button's orb.
 */
package com.melrotro.viper.application;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.WearableNetwork;
import com.melrotro.viper.R;
import com.melrotro.viper.application.activity.home.HomeActivity;
import com.melrotro.viper.application.activity.open_mobile.OpenMobileActivity;
import com.melrotro.viper.application.activity.splashscreen.SplashscreenActivity;
import com.melrotro.viper.wearable.WearableStartCarListenerService;
import com.melrotro.viper.widget.ProgressButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The watch app driven as its user drives it, with a phone node on the Wearable data layer
 * stand-in answering as the phone app does (MobileStartCarListenerService).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WatchAppTest {

    /**
     * A new node is made in every setUp, so no test sees another's listener.
     */
    private WearableNetwork.Device phone;
    /**
     * Every message path the phone node received, in arrival order.
     */
    private final List<String> phoneHeard = new ArrayList<>();
    /**
     * Chooses the reply to the login check; left false, a test gets the logged-out answer.
     */
    private boolean phoneLoggedIn;

    @Before
    public void setUp() throws Exception {
        // The watch's preferences object keeps the first context it is given; each test is a new
        // watch start with its own application.
        Field instance = com.melrotro.viper.util.SharedPreferences.class.getDeclaredField("sharedPreferences");
        instance.setAccessible(true);
        // A null receiver because the field is static.
        instance.set(null, null);
        phone = WearableNetwork.addNode("phone", "Phone");
        // Every message the watch sends to the phone node goes through answerAsThePhone.
        phone.addMessageListener(this::answerAsThePhone);
        // Started as the system starts it; it attaches itself to the watch's node.
        Robolectric.setupService(WearableStartCarListenerService.class);
    }

    private void answerAsThePhone(MessageEvent event) {
        // Recorded before the switch, so paths the phone does not answer are logged too.
        phoneHeard.add(event.getPath());
        switch (event.getPath()) {
            case "/viper-check-enable-aux-buttons":
                // The aux flag goes back as a data item, not a message; its value 2 is what the
                // first test reads from preferences.
                PutDataMapRequest aux = PutDataMapRequest.create("/viper-send-enable-aux");
                aux.getDataMap().putInt("/viper-is-current-vehicle-aux-enabled", 2);
                phone.putDataItem(aux.asPutDataRequest());
                break;
            case "/viper-check-if_user-logged-in":
                byte[] name = "My Car".getBytes(Charset.forName("UTF-8"));
                // Logged in, the reply is 1, an unset byte, then the name from index 2, so "My
                // Car" gives 8 bytes; logged out, it is the single byte 0.
                byte[] reply = new byte[phoneLoggedIn ? name.length + 2 : 1];
                reply[0] = (byte) (phoneLoggedIn ? 1 : 0);
                if (phoneLoggedIn) {
                    System.arraycopy(name, 0, reply, 2, name.length);
                }
                // The reply goes on the same path as the question.
                phone.sendMessage(WearableNetwork.LOCAL_NODE_ID, event.getPath(), reply);
                break;
            case "/start-car-smart-start":
                // The phone only reports that the command is running; the success that ends it is
                // sent by the test itself.
                phone.sendMessage(WearableNetwork.LOCAL_NODE_ID, "/command-executing", new byte[]{1});
                break;
        }
    }

    private static void settle(long millis) {
        // Moves the main looper's clock ahead by millis and runs every task due in that window,
        // with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void splashOpensHomeWhenThePhoneIsLoggedIn() {
        phoneLoggedIn = true;
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
        // Gives the splash 2000 ms of looper time to ask the phone, get its replies and move on.
        settle(2000);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Both values come from the phone's replies: 2 from the aux data item and the name from
        // the login reply.
        assertEquals(2, com.melrotro.viper.util.SharedPreferences.getInstance(splash).getCurrentVehicleAuxEnabled());
        assertEquals("My Car", com.melrotro.viper.util.SharedPreferences.getInstance(splash).loadCurrentVehicleName());
    }

    @Test
    public void splashOpensOpenMobileWhenThePhoneIsLoggedOut() {
        phoneLoggedIn = false;
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
        settle(2000);

        assertEquals(OpenMobileActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oneWayStartPageSendsStartShowsProgressThenTheAnswer() {
        Intent oneWayVehicle = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("/extra-is-current-vehicle-one-way", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, oneWayVehicle).setup().get();
        settle(100);
        ProgressButton start = home.findViewById(R.id.fragment_smartstart_progress_button);
        ImageView orb = start.findViewById(R.id.progress_button_imageview_orb);

        start.performClick();
        settle(100);

        assertTrue(phoneHeard.contains("/start-car-smart-start"));
        // While the command runs, the orb must show the accent ring, matched by the drawable's
        // resource id.
        assertEquals(R.drawable.img_single_ring_accent_background, shadowOf(orb.getDrawable()).getCreatedFromResId());

        // Plays the phone reporting success, which should return the orb to its default image.
        phone.sendMessage(WearableNetwork.LOCAL_NODE_ID, "/command-success", new byte[]{1});
        settle(100);

        assertEquals(R.drawable.img_orb_smartstart_default, shadowOf(orb.getDrawable()).getCreatedFromResId());
    }
}
