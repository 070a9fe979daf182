/*
 * Sets a passcode directly through ApplicationLockManager, moves the clock on, then opens
 * StartupActivity and expects it to launch PasscodeSettingsActivity with the passcode-required
 * extra. The test drives that lock screen with enter, checks that a wrong code leaves it open and
 * the right one finishes it, and finally opens StartupActivity again to check that no screen is
 * started right after unlocking.
 */
package com.melrotro.viper.application.passcode;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.PasscodeSettingsActivity;
import com.melrotro.viper.screen.startup.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app passcode: once set, coming back to the app asks for it, and only the right one lets the
 * user through.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    @Test
    public void aSetPasscodeIsAskedWhenTheAppComesBackAndOnlyTheRightOneOpensIt() {
        // What the passcode settings screen does when the user confirms a new passcode.
        ApplicationLockManager.getInstance().getCurrentAppLock().setPassword("1234");
        // Puts 30 simulated seconds between setting the passcode and opening the app.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));

        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();

        Intent gate = shadowOf(startup).getNextStartedActivity();
        assertEquals(PasscodeSettingsActivity.class.getName(), gate.getComponent().getClassName());
        assertTrue(gate.hasExtra(PasscodeSettingsActivity.EXTRA_PASSCODE_REQUIRED));

        // Built from the very intent StartupActivity started, so the passcode-required extra
        // reaches the lock screen.
        PasscodeSettingsActivity lock = Robolectric.buildActivity(PasscodeSettingsActivity.class, gate).setup().get();
        // Only the last digit differs, and the screen must stay open.
        enter(lock, "1235");
        assertFalse(lock.isFinishing());
        enter(lock, "1234");
        assertTrue(lock.isFinishing());

        // Back on the screen right after unlocking: not asked again.
        Robolectric.buildActivity(StartupActivity.class).setup();
        // The gate intent was already taken off the queue by the earlier getNextStartedActivity
        // call, so null here means the second StartupActivity started nothing, no passcode gate
        // included.
        assertNull(shadowOf(startup.getApplication()).getNextStartedActivity());
    }

    /**
     * Puts one character in each of the four digit fields, field i getting passcode.substring(i, i
     * + 1), so "1235" fills 1, 2, 3, 5, then fires IME_ACTION_DONE on the last field to submit. A
     * passcode shorter than four characters makes substring throw.
     */
    private static void enter(PasscodeSettingsActivity lock, String passcode) {
        int[] digits = {R.id.activity_passcode_settings_digit_1, R.id.activity_passcode_settings_digit_2,
                R.id.activity_passcode_settings_digit_3, R.id.activity_passcode_settings_digit_4};
        for (int i = 0; i < digits.length; i++) {
            ((EditText) lock.findViewById(digits[i])).setText(passcode.substring(i, i + 1));
        }
        ((EditText) lock.findViewById(digits[3])).onEditorAction(EditorInfo.IME_ACTION_DONE);
    }
}
