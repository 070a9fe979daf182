package com.melrotro.viper.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageDecoder;

import com.melrotro.viper.R;
import com.melrotro.viper.screen.advertisement.AdvertisementActivity;
import com.melrotro.viper.screen.webview.WebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;

import backend.BackendStandIn;

import static com.melrotro.viper.start.AccountJobsMoreTest.click;
import static com.melrotro.viper.start.AccountJobsMoreTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The advertisement screen, driven as a user drives it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdvertisementJobTest.ShadowImageDecoderFromFile.class)
public class AdvertisementJobTest {

    @BeforeClass
    public static void backendUp() {
        Launcher.backendUp();
    }

    @Test
    public void newAdvertisementShowsOnTheDashboardAndOpeningItReachesTheStandIn() throws InterruptedException {
        logIn(BackendStandIn.DEMO_USERNAME, BackendStandIn.DEMO_PASSWORD);
        // the app fetches the stand-in's advertisement and its picture once it has been in the foreground a while
        for (int i = 0; i < 200 && !Launcher.backend().requests().contains("GET /files/ad-1.png"); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(500);
        Activity dashboard = Launcher.launch();
        Activity ad = Launcher.follow(started(dashboard));
        assertTrue(ad instanceof AdvertisementActivity);
        assertTrue(Launcher.texts(ad).contains("Learn more"));

        click(ad.findViewById(R.id.advertisementButton));
        Intent page = Launcher.settle(ad);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Launcher.backend().url() + "files/ad-1.html", page.getStringExtra("url"));
        long end = System.currentTimeMillis() + 10_000;   // the click is reported in the background
        while (Launcher.backend().lastBody("PUT /v1/smartstartads/adCampaignClicks") == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(Launcher.backend().lastBody("PUT /v1/smartstartads/adCampaignClicks").contains("\"clicked\":true"));
        assertTrue(ad.isFinishing());
    }

    /** The advertisement screen the activity opened, or null. */
    private static Intent started(Activity activity) {
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(AdvertisementActivity.class.getName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Robolectric's ImageDecoder shadow (legacy graphics) answers the file-descriptor decoder only up to
     * SDK 30 (and only as a stream); from SDK 31 that native call takes a length too and, unshadowed,
     * gives no decoder. An ImageView shows a file:// picture (setImageURI) through it.
     */
    @Implements(value = ImageDecoder.class, minSdk = 28, isInAndroidSdk = false)
    public static class ShadowImageDecoderFromFile extends ShadowImageDecoder {
        @Implementation(minSdk = 31)
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                ImageDecoder.Source source) {
            return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[16 * 1024], source);
        }
    }
}
