/*
 * Drives the watch's open-mobile screen and its start and lock voice screens under Robolectric
 * against a phone node added to WearableNetwork, whose listener replies the way the phone app
 * would. Every message the watch sends to that node lands in answerAsThePhone, which records its
 * path in phoneHeard and, depending on the path, sends an acknowledgement or a
 * "/command-executing" reply back to the local node. The tests then assert on that record and on
 * the screens' views. Replies and data items travel through the main looper, so each test calls
 * settle after every step before checking.
 */
package com.melrotro.viper.application;

import android.app.Application;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.WearableNetwork;
import com.melrotro.viper.R;
import com.melrotro.viper.application.activity.home.HomeActivity;
import com.melrotro.viper.application.activity.open_mobile.OpenMobileActivity;
import com.melrotro.viper.application.activity.voice_command.LockCarActivity;
import com.melrotro.viper.application.activity.voice_command.StartCarActivity;
import com.melrotro.viper.wearable.WearableStartCarListenerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The watch app's open-mobile screen and its voice commands, with a phone node on the Wearable
 * data layer stand-in answering as the phone app does (set-up as in WatchAppTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WatchVoiceAndOpenMobileTest {

    /**
     * Created anew in setUp; answerAsThePhone replies through it, and the tests use it to push
     * data items and command results to the watch.
     */
    private WearableNetwork.Device phone;
    /**
     * Paths the phone node received, in arrival order; the voice test compares it with exact
     * lists, so any extra message a screen sends fails that test.
     */
    private final List<String> phoneHeard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The field is private and static, so reflection with setAccessible is used to set it to
        // null before each test.
        Field instance = com.melrotro.viper.util.SharedPreferences.class.getDeclaredField("sharedPreferences");
        instance.setAccessible(true);
        instance.set(null, null);
        phone = WearableNetwork.addNode("phone", "Phone");
        phone.addMessageListener(this::answerAsThePhone);
        // Robolectric creates WearableStartCarListenerService and runs its onCreate before any
        // test starts a screen.
        Robolectric.setupService(WearableStartCarListenerService.class);
    }

    /** As the phone app: acknowledges the open request; a command (1 start, 2 lock) starts executing. */
    private void answerAsThePhone(MessageEvent event) {
        // Recorded before any branching, so paths that get no reply still show up in phoneHeard.
        phoneHeard.add(event.getPath());
        // The open request is echoed back on the same path with no payload; the test then expects
        // the screen to show the success text.
        if ("/start-car-open-mobile".equals(event.getPath())) {
            phone.sendMessage(WearableNetwork.LOCAL_NODE_ID, event.getPath(), null);
        } else if (event.getPath().startsWith("/start-car-")) {
            // Any other "/start-car-" path counts as a command: "/start-car-lock" becomes 2 and
            // anything else, such as "/start-car-smart-start", becomes 1, sent as a one-byte
            // payload.
            byte command = (byte) ("/start-car-lock".equals(event.getPath()) ? 2 : 1);
            phone.sendMessage(WearableNetwork.LOCAL_NODE_ID, "/command-executing", new byte[]{command});
        }
    }

    /**
     * Moves the main looper's clock forward by the given time and runs whatever became due, which
     * is how replies, data items and delayed UI work get delivered here.
     */
    private static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void openMobileAsksThePhoneToOpenItsAppAndGoesOnOnceTheUserLogsIn() {
        OpenMobileActivity open = Robolectric.buildActivity(OpenMobileActivity.class).setup().get();
        open.findViewById(R.id.openMobileButton).performClick();
        settle(100);

        assertTrue(phoneHeard.contains("/start-car-open-mobile"));
        assertEquals(open.getString(R.string.success),
                ((TextView) open.findViewById(R.id.openMobileStatus)).getText().toString());

        // The user logs in on the phone: its vehicle item (WearablePutDataRequest) reaches the watch.
        PutDataMapRequest vehicle = PutDataMapRequest.create("/viper-send-data-item");
        vehicle.getDataMap().putString("/extra-current-vehicle-name", "My Car");
        vehicle.getDataMap().putBoolean("/extra-is-user-logged-in", true);
        // The logged-in flag is true, so the watch is expected to store "My Car" and move on to
        // HomeActivity.
        phone.putDataItem(vehicle.asPutDataRequest());
        settle(100);

        assertEquals(HomeActivity.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());
        assertEquals("My Car", com.melrotro.viper.util.SharedPreferences.getInstance(open).loadCurrentVehicleName());
    }

    @Test
    public void voiceStartAndVoiceLockSendTheirCommandAndShowItsProgressUntilThePhoneAnswers() {
        // No tap is made: starting the voice screen alone must send its command, and the phone
        // node answers with "/command-executing" and byte 1.
        StartCarActivity start = Robolectric.buildActivity(StartCarActivity.class).setup().get();
        settle(100);
        ImageView startOrb = start.findViewById(R.id.progress_button_imageview_orb);
        assertEquals(Arrays.asList("/start-car-smart-start"), phoneHeard);
        assertEquals(R.drawable.img_orb_smartstart_progress, shadowOf(startOrb.getDrawable()).getCreatedFromResId());
        // A success result carrying command 1; after it the orb must have no animation left.
        phone.sendMessage(WearableNetwork.LOCAL_NODE_ID, "/command-success", new byte[]{1});
        settle(100);
        assertNull(startOrb.getAnimation());

        LockCarActivity lock = Robolectric.buildActivity(LockCarActivity.class).setup().get();
        settle(100);
        ImageView lockOrb = lock.findViewById(R.id.progress_button_small_imageview_orb);
        // phoneHeard is never cleared between the two screens, so it now holds both commands in
        // the order sent.
        assertEquals(Arrays.asList("/start-car-smart-start", "/start-car-lock"), phoneHeard);
        // The lock screen uses the smaller orb view and its small progress drawable.
        assertEquals(R.drawable.img_orb_smartstart_small_progress, shadowOf(lockOrb.getDrawable()).getCreatedFromResId());
        phone.sendMessage(WearableNetwork.LOCAL_NODE_ID, "/command-success", new byte[]{2});
        settle(100);
        assertNull(lockOrb.getAnimation());
    }
}
