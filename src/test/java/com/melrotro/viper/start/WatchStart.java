/*
 * Runs the watch app's launcher activity under Robolectric, follows it through up to five screen
 * hops, then saves a screenshot and prints the final screen's class and texts. The launcher
 * activity is read from the watch manifest. A phone node on WearableNetwork answers the watch's
 * messages in the way the system properties choose. Each hop builds and sets up the activity named
 * by the previous hop's intent, and settle then advances the main looper until that activity has
 * started another one and is finishing.
 */
package com.melrotro.viper.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.WearableNetwork;
import com.melrotro.viper.wearable.WearableStartCarListenerService;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.nio.charset.Charset;
import java.time.Duration;

import javax.xml.parsers.DocumentBuilderFactory;

import static org.robolectric.Shadows.shadowOf;

/**
 * The watch app's start (README): the activity its own manifest (src/watch/AndroidManifest.xml)
 * names for MAIN/LAUNCHER, launched under Robolectric with a phone node on the Wearable data layer
 * stand-in answering as the phone app does, and followed to the screen it lands on; that screen is
 * written as a PNG and its class and texts are printed. Runs only with -Dwatch.start=true;
 * -Dwatch.phone.loggedIn=false answers as a phone without a user, -Dwatch.phone.aux=N (0 first aux
 * page, 1 second, 2 both, 3 none) gives the phone's aux setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchStart {

    /**
     * A relative path, so the test must run with the module directory as its working directory.
     */
    private static final File WATCH_MANIFEST = new File("src/watch/AndroidManifest.xml");

    @BeforeClass
    public static void asked() {
        // Assume rather than assert: without the property every test of the class is skipped, not
        // failed.
        Assume.assumeTrue("start with -Dwatch.start=true", Boolean.getBoolean("watch.start"));
    }

    @Test
    public void start() throws Exception {
        // Only an absent property gives true; any value other than true, in any case, gives false.
        // Integer.getInteger gives the default 2 when watch.phone.aux is missing or not a number.
        boolean loggedIn = Boolean.parseBoolean(System.getProperty("watch.phone.loggedIn", "true"));
        int aux = Integer.getInteger("watch.phone.aux", 2);
        WearableNetwork.Device phone = WearableNetwork.addNode("phone", "Phone");
        // The listener is added before the service is set up, so the phone can answer every
        // message sent after that.
        phone.addMessageListener(event -> answerAsThePhone(phone, event, loggedIn, aux));
        Robolectric.setupService(WearableStartCarListenerService.class);

        Intent next = new Intent().setClassName(RuntimeEnvironment.getApplication(), launcherActivity());
        Activity screen = null;
        // Five hops at most bound a chain of screens that keeps forwarding; the loop also stops
        // when settle returns null, leaving screen as the last activity built. Example: a launcher
        // that forwards once to a screen that stays gives two hops.
        for (int hop = 0; hop < 5 && next != null; hop++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            screen = Robolectric.buildActivity(type, next).setup().get();
            next = settle(screen);
        }

        // Writes to target/watch-start-screen.png when watch.start.png is not set.
        File png = Launcher.screenshot(screen, new File(System.getProperty("watch.start.png", "target/watch-start-screen.png")));
        System.out.println("phone:    " + (loggedIn ? "logged in" : "logged out") + ", aux " + aux);
        System.out.println("screen:   " + screen.getClass().getName());
        System.out.println("picture:  " + png.getAbsolutePath());
        System.out.println("texts:");
        for (String text : Launcher.texts(screen)) {
            System.out.println("  " + text);
        }
    }

    /** The answers of the phone app's MobileStartCarListenerService to the watch's questions. */
    private static void answerAsThePhone(WearableNetwork.Device phone, MessageEvent event, boolean loggedIn, int aux) {
        // Only the two paths below get an answer; any other message is ignored.
        switch (event.getPath()) {
            case "/viper-check-enable-aux-buttons":
                // The aux answer goes out as a data item, not a message, with the configured aux
                // value stored as an int in its map.
                PutDataMapRequest auxItem = PutDataMapRequest.create("/viper-send-enable-aux");
                auxItem.getDataMap().putInt("/viper-is-current-vehicle-aux-enabled", aux);
                phone.putDataItem(auxItem.asPutDataRequest());
                break;
            case "/viper-check-if_user-logged-in":
                byte[] name = "My Vehicle".getBytes(Charset.forName("UTF-8"));
                // Logged in, the reply is a 1, a byte left at zero, then the name's UTF-8 bytes
                // from index 2; logged out, it is a single zero byte. Example: the 10-byte name
                // gives a 12-byte reply.
                byte[] reply = loggedIn ? new byte[name.length + 2] : new byte[]{0};
                if (loggedIn) {
                    reply[0] = 1;
                    System.arraycopy(name, 0, reply, 2, name.length);
                }
                // Sent back to the local node on the same path as the question.
                phone.sendMessage(WearableNetwork.LOCAL_NODE_ID, event.getPath(), reply);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the android:name of the first activity in the manifest that has a LAUNCHER category,
     * exactly as written; the MAIN action is not checked. The DOM parser is not namespace-aware by
     * default, so android:name is matched as a literal attribute name.
     */
    private static String launcherActivity() throws Exception {
        NodeList activities = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(WATCH_MANIFEST)
                .getElementsByTagName("activity");
        for (int i = 0; i < activities.getLength(); i++) {
            Element activity = (Element) activities.item(i);
            NodeList categories = activity.getElementsByTagName("category");
            for (int c = 0; c < categories.getLength(); c++) {
                if ("android.intent.category.LAUNCHER".equals(((Element) categories.item(c)).getAttribute("android:name"))) {
                    return activity.getAttribute("android:name");
                }
            }
        }
        throw new AssertionError("The watch manifest names no MAIN/LAUNCHER activity");
    }

    /** Advances the watch's clock until the activity opens another one and finishes, or 5 s pass. */
    private static Intent settle(Activity activity) {
        // 50 steps of 100 ms each give the 5 s limit.
        for (int step = 0; step < 50; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Only peeks, so an intent started by an activity that stays open is left unconsumed;
            // it is taken only once the activity is also finishing.
            Intent started = shadowOf(activity).peekNextStartedActivity();
            if (started != null && activity.isFinishing()) {
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        // A null ends the hop loop, which makes this activity the landing screen.
        return null;
    }
}
