package com.melrotro.viper.wearable;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableNetwork;
import com.melrotro.viper.R;
import com.melrotro.viper.activity.DashboardActivity;
import com.melrotro.viper.activity.SplashScreenActivity;
import com.melrotro.viper.activity.login.LoginActivity;
import com.melrotro.viper.manager.command.VehicleCommand;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.service.CommandService;
import com.melrotro.viper.start.Launcher;
import com.melrotro.viper.wearable.listener.MobileStartCarListenerService;
import com.squareup.picasso.PicassoProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.BackendStandIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone side of the watch link: a watch node on the Wearable data layer stand-in sends what
 * the watch app sends; the system hands each message to the service the manifest names for it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneWatchLinkTest {

    /**
     * Started once before all tests and stopped after them, so the kept state carries across
     * tests.
     */
    private static BackendStandIn backend;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every message the watch node receives, in arrival order. ask reads only its tail, while
     * awaitAnswer scans all of it.
     */
    private final List<MessageEvent> watchHeard = new ArrayList<>();
    private WearableNetwork.Device watch;

    @BeforeClass
    public static void backendUp() {
        backend = Launcher.ownBackendUp();
    }

    @AfterClass
    public static void backendDown() {
        Launcher.ownBackendDown(backend);
    }

    @Test
    public void theWatchsQuestionsAreAnsweredAndItsCommandsRun() {
        watch = WearableNetwork.addNode("watch", "Watch");
        // The listener is attached before anything is sent, so no answer is missed.
        watch.addMessageListener(watchHeard::add);
        Robolectric.setupService(MobileStartCarListenerService.class);

        // Before login, the answer is the single byte 0.
        assertArrayEquals(new byte[]{0}, ask("/viper-check-if_user-logged-in").getData());

        logIn();
        byte[] name = "Demo Car".getBytes(StandardCharsets.UTF_8);
        // copyOf pads {1, 0} with zeros to the name length plus 2 (10 bytes for "Demo Car"), and
        // arraycopy then writes the name from index 2.
        byte[] loggedIn = Arrays.copyOf(new byte[]{1, 0}, name.length + 2);
        System.arraycopy(name, 0, loggedIn, 2, name.length);
        assertArrayEquals(loggedIn, ask("/viper-check-if_user-logged-in").getData());

        // This path is answered with a data item, not a message, so the check reads the item
        // directly.
        ask("/viper-check-enable-aux-buttons");
        assertEquals(3, DataMapItem.fromDataItem(WearableNetwork.getDataItem("/viper-send-enable-aux"))
                .getDataMap().getInt("/viper-is-current-vehicle-aux-enabled"));

        // The open-mobile answer echoes its own path, and the phone starts its splash screen.
        assertEquals("/start-car-open-mobile", ask("/start-car-open-mobile").getPath());
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        ask("/start-car-lock");
        // The lock request only starts CommandService with an intent. The test builds the service
        // from that intent and runs it with flags 0 and start id 1.
        Intent command = shadowOf(app).getNextStartedService();
        Robolectric.buildService(CommandService.class, command).create().startCommand(0, 1);
        // The success reply may arrive after the looper goes idle, so it is polled for rather than
        // taken from ask.
        MessageEvent answer = awaitAnswer("/command-success");
        assertArrayEquals(new byte[]{2}, answer.getData());
        List<Map<String, Object>> commands = backend.commands();
        // The last command the back end recorded must be the server name of LOCK.
        assertEquals(VehicleCommand.LOCK.getServerCommand(), commands.get(commands.size() - 1).get("command"));
    }

    /** Sends from the watch to the service the manifest routes the path to; returns the watch's last answer. */
    private MessageEvent ask(String path) {
        Intent delivery = new Intent("com.google.android.gms.wearable.MESSAGE_RECEIVED", Uri.parse("wear://watch" + path));
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(delivery, 0);
        // Exactly one service may match the delivery, and the path serves as the failure message.
        assertEquals(path, 1, services.size());
        assertEquals(path, MobileStartCarListenerService.class.getName(), services.get(0).serviceInfo.name);
        // The size before sending tells a fresh answer apart from an older one.
        int before = watchHeard.size();
        watch.sendMessage(WearableNetwork.LOCAL_NODE_ID, path, new byte[0]);
        // Idling the main looper runs the queued delivery and the service's reply.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the watch heard nothing new.
        return watchHeard.size() > before ? watchHeard.get(watchHeard.size() - 1) : null;
    }

    private MessageEvent awaitAnswer(String path) {
        // Waits at most 200 rounds of a 50 ms sleep, about 10 seconds plus the time spent idling.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Every heard message is scanned, so an earlier message on the same path would also
            // match.
            for (MessageEvent event : watchHeard) {
                if (path.equals(event.getPath())) return event;
            }
            sleep();
        }
        throw new AssertionError("the watch heard no " + path + ", only " + watchHeard);
    }

    private void logIn() {
        Activity login = Robolectric.buildActivity(LoginActivity.class, Henson.with(app).gotoLoginActivity().build())
                .setup().get();
        ((EditText) login.findViewById(R.id.loginUsernameEditText)).setText(BackendStandIn.DEMO_USERNAME);
        ((EditText) login.findViewById(R.id.loginPasswordEditText)).setText(BackendStandIn.DEMO_PASSWORD);
        login.findViewById(R.id.loginButton).performClick();
        // Polls up to 200 times, 50 ms apart, until the login screen finishes. Finishing is taken
        // as proof the demo credentials were accepted.
        for (int i = 0; i < 200 && !login.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertTrue("the login did not finish", login.isFinishing());
        // It lands on the dashboard (StartFromLauncherTest), which selects the vehicle.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.directed.android.smartstart.com.squareup.picasso");
        Robolectric.buildActivity(DashboardActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears what login and the dashboard started, so the later next-started queries see only
        // what the watch's requests start.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(app).clearStartedServices();
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it. The caller's loop still runs to
            // its limit.
            Thread.currentThread().interrupt();
        }
    }
}
