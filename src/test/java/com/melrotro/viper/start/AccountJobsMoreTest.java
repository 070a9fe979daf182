package com.melrotro.viper.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.login.ForgotUsernameActivity;
import com.melrotro.viper.activity.login.LoginActivity;
import com.melrotro.viper.screen.tutorial.TutorialActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * More jobs of the start, account, onboarding, my-account, web, help and motor club screens
 * (issue 5), driven as a user drives them from the program's own start.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsMoreTest {

    @BeforeClass
    public static void backendUp() {
        Launcher.backendUp();
    }

    @Test
    public void swipingUpOnStartupOpensTheTutorial() {
        Activity startup = Launcher.launch();
        View swipe = startup.findViewById(R.id.startup_tutorial_swipe_container_view);
        long now = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 400, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 50, 300, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, 200, 0));

        Activity tutorial = Launcher.follow(nextStarted(startup));
        assertTrue(tutorial instanceof TutorialActivity);
        assertTrue(Launcher.texts(tutorial).contains(tutorial.getString(R.string.tutorial_text_page_1)));

        ViewPager pager = tutorial.findViewById(R.id.tutorial_video_view_pager);
        click(visibleNext(pager));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void forgotUsernameShowsTheCustomerServiceNumberToCall() {
        Activity login = openLogin();
        click(login.findViewById(R.id.loginForgotUsernameTextView));
        Activity forgot = Launcher.follow(nextStarted(login));
        assertTrue(forgot instanceof ForgotUsernameActivity);

        String number = forgot.getString(R.string.customer_service_number);
        assertTrue(Launcher.texts(forgot).contains(number));
        click(forgot.findViewById(R.id.forgotUsernamePhoneNumberTextView));
        Intent dial = nextStarted(forgot);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getData().toString());
    }

    private static View visibleNext(ViewPager pager) {
        return pager.getChildAt(0).findViewById(R.id.tutorial_next_button);
    }

    private static Activity openLogin() {
        Activity startup = Launcher.launch();
        click(startup.findViewById(R.id.startup_login_button));
        Activity login = Launcher.follow(nextStarted(startup));
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    private static Intent nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("nothing started from " + activity.getClass().getSimpleName(), intent != null);
        return intent;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view and lets the main looper run (ButterKnife's click debouncing re-arms there). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
