/*
 * Checks the startup, login, forgot-password, dashboard-choice and help screens under Robolectric,
 * tapping and typing as a user does. Screens are reached through Launcher.launch or built from
 * Henson intents and followed with Launcher.follow, and outcomes are read from started intents,
 * on-screen text, stored preferences or the back end's recorded requests. The private helpers at
 * the bottom match those of AccountJobsMoreTest: openLogin launches the app and taps Log in,
 * nextStarted removes the latest started intent or fails, type sets a field, and click taps then
 * idles the main looper.
 */
package com.melrotro.viper.start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.CreateAccountActivity;
import com.melrotro.viper.activity.login.ForgotPasswordActivity;
import com.melrotro.viper.activity.login.LoginActivity;
import com.melrotro.viper.activity.motorclub.MotorClubActivity;
import com.melrotro.viper.activity.onboarding.AllowNotificationsActivity;
import com.melrotro.viper.activity.onboarding.SelectDashboardActivity;
import com.melrotro.viper.constants.Dashboard;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;
import com.melrotro.viper.screen.help.HelpActivity;
import com.melrotro.viper.screen.startup.StartupActivity;
import com.melrotro.viper.screen.webview.WebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the start, account, onboarding and help screens, driven as a user drives them
 * from the program's own start.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensJobsTest {

    @BeforeClass
    public static void backendUp() {
        // Shares a back end with other classes of the JVM when one is already up.
        Launcher.backendUp();
    }

    @Test
    public void startupChoicesOpenTheirScreens() {
        Activity startup = Launcher.launch();
        assertTrue(startup instanceof StartupActivity);

        // Startup stays on screen, so its three taps can be checked in turn; each nextStarted
        // removes only the intent the tap before it started.
        click(startup.findViewById(R.id.startup_register_text_view));
        assertEquals(CreateAccountActivity.class.getName(), nextStarted(startup).getComponent().getClassName());
        click(startup.findViewById(R.id.startup_roadside_assistance_text_view));
        assertEquals(MotorClubActivity.class.getName(), nextStarted(startup).getComponent().getClassName());
        click(startup.findViewById(R.id.startup_login_button));
        assertEquals(LoginActivity.class.getName(), nextStarted(startup).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefusedWithItsMessage() {
        Activity login = openLogin();
        type(login, R.id.loginUsernameEditText, BackendStandIn.DEMO_USERNAME);
        type(login, R.id.loginPasswordEditText, "wrong-password");
        click(login.findViewById(R.id.loginButton));
        // Settle returns null here, as login opens no screen on a refused password.
        Launcher.settle(login);

        TextView error = login.findViewById(R.id.loginErrorTextView);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(login.getString(R.string.login_failed_message), error.getText().toString());
        // The login screen must remain, not finish, after a refusal.
        assertTrue(!login.isFinishing());
    }

    @Test
    public void forgotPasswordSendsTheResetRequest() {
        Activity login = openLogin();
        click(login.findViewById(R.id.loginForgotPasswordTextView));
        Activity forgot = Launcher.follow(nextStarted(login));
        assertTrue(forgot instanceof ForgotPasswordActivity);

        type(forgot, R.id.emailEditText, "demo@example.com");
        click(forgot.findViewById(R.id.forgot_password_send_request_button));
        Launcher.settle(forgot);

        // Only the presence of the reset request is checked, not its body or any screen.
        assertTrue(Launcher.backend().requests().contains("POST /v1/auth/forgotPassword"));
    }

    @Test
    public void forgotPasswordForAnAddressWithNoAccountSaysSo() {
        Activity login = openLogin();
        click(login.findViewById(R.id.loginForgotPasswordTextView));
        Activity forgot = Launcher.follow(nextStarted(login));

        type(forgot, R.id.emailEditText, "nobody@example.com");
        click(forgot.findViewById(R.id.forgot_password_send_request_button));

        TextView error = forgot.findViewById(R.id.errorTextView);
        String unknown = forgot.getString(R.string.email_not_associated_with_smartstart);
        // contentEquals compares the message with the CharSequence as shown; on timeout the
        // assertion message is the text the field showed.
        assertTrue(error.getText().toString(), Launcher.waitFor(() -> unknown.contentEquals(error.getText()), 10_000));
    }

    @Test
    public void onboardingDashboardChoiceIsKeptAndLeadsToNotifications() {
        // isTutorial(true) starts the choice screen in its onboarding mode, the mode whose
        // continue tap leads to notifications.
        Activity choice = Launcher.follow(Henson.with(RuntimeEnvironment.getApplication())
                .gotoSelectDashboardActivity().isTutorial(true).build()
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        assertTrue(choice instanceof SelectDashboardActivity);

        click(choice.findViewById(R.id.selectDashboardModernRadioButton));
        click(choice.findViewById(R.id.selectDashboardContinueButton));

        // A fresh repository over the application reads the stored choice, so the check goes
        // through the stored preference rather than the screen.
        assertEquals(Dashboard.MODERN, new DashboardPreferenceRepository(RuntimeEnvironment.getApplication()).getDashboardPreference());
        assertEquals(AllowNotificationsActivity.class.getName(), nextStarted(choice).getComponent().getClassName());
    }

    @Test
    public void helpMenuOpensTheSupportPage() {
        Activity help = Launcher.follow(Henson.with(RuntimeEnvironment.getApplication())
                .gotoHelpActivity().build().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        assertTrue(help instanceof HelpActivity);

        click(help.findViewById(R.id.help_product_support_linear_layout));
        // The support row opens WebViewActivity; follow builds it so its toolbar can be read.
        Activity web = Launcher.follow(nextStarted(help));

        assertTrue(web instanceof WebViewActivity);
        // The toolbar title must be the product-support section name from the app's resources.
        assertEquals(web.getString(R.string.help_section_product_support),
                ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
    }

    private static Activity openLogin() {
        // Launches the app fresh for each call.
        Activity startup = Launcher.launch();
        click(startup.findViewById(R.id.startup_login_button));
        Activity login = Launcher.follow(nextStarted(startup));
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    private static Intent nextStarted(Activity activity) {
        // Removes the intent from the activity's queue, so each tap's intent can be read once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("nothing started from " + activity.getClass().getSimpleName(), intent != null);
        return intent;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Taps the view and lets the main looper run, as ButterKnife's click debouncing re-arms
     * itself there.
     */
    private static void click(android.view.View view) {
        // Idling lets posted work run.
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
