/*
 * Drives the app's start, login, sign-up, onboarding, registration-complete, tutorial and
 * my-account screens under Robolectric and checks what each tap opens, shows or sends. Each test
 * reaches its screen through Launcher.launch or Launcher.follow, which build each activity and
 * follow the screens it opens until one stays. The helpers at the bottom turn taps and typing into
 * view calls and read the next started intent from the activity's shadow. Back-end effects are
 * checked through the request list and request bodies the object from Launcher.backend() records,
 * which are shared across tests, so assertions look for a request's presence or count a difference
 * rather than exact totals.
 */
package com.melrotro.viper.start;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.AddBluetoothVehicleSelectDeviceActivity;
import com.melrotro.viper.activity.CreateAccountActivity;
import com.melrotro.viper.activity.DashboardActivity;
import com.melrotro.viper.activity.RegistrationCompleteActivity;
import com.melrotro.viper.activity.SplashScreenActivity;
import com.melrotro.viper.activity.login.ForgotUsernameActivity;
import com.melrotro.viper.activity.login.LoginActivity;
import com.melrotro.viper.activity.motorclub.MotorClubActivity;
import com.melrotro.viper.activity.onboarding.AllowNotificationsActivity;
import com.melrotro.viper.activity.onboarding.SelectBrandActivity;
import com.melrotro.viper.activity.onboarding.WelcomeActivity;
import com.melrotro.viper.model.SmartStartUrlProvider;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.screen.myaccount.MyAccountActivity;
import com.melrotro.viper.screen.startup.StartupActivity;
import com.melrotro.viper.screen.tutorial.TutorialActivity;
import com.melrotro.viper.screen.webview.WebViewActivity;
import com.melrotro.viper.utils.BrandUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.UUID;

import backend.BackendStandIn;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * More jobs of the start, account, onboarding, my-account, web, help and motor club screens,
 * driven as a user drives them from the program's own start.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsMoreTest {

    @BeforeClass
    public static void backendUp() {
        // Runs once for the class; Launcher.backendUp starts a back end only when the
        // viper.backend.url property is unset, so test classes in one JVM share it.
        Launcher.backendUp();
    }

    @Test
    public void swipingUpOnStartupOpensTheTutorial() {
        // The launcher's MAIN/LAUNCHER activity, followed until a screen stays; without a login
        // that is the startup screen.
        Activity startup = Launcher.launch();
        View swipe = startup.findViewById(R.id.startup_tutorial_swipe_container_view);
        long now = SystemClock.uptimeMillis();
        // The down, move and up events share one down time and are 50 ms apart, with y going 400,
        // 300, 200 at fixed x 50: a 200-pixel upward swipe over 100 ms.
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 400, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 50, 300, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, 200, 0));

        Activity tutorial = Launcher.follow(nextStarted(startup));
        assertTrue(tutorial instanceof TutorialActivity);
        // The first tutorial page's text must be on screen before Next is tapped.
        assertTrue(Launcher.texts(tutorial).contains(tutorial.getString(R.string.tutorial_text_page_1)));

        ViewPager pager = tutorial.findViewById(R.id.tutorial_video_view_pager);
        // Next on the first page moves the pager from item 0 to item 1.
        click(visibleNext(pager));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void forgotUsernameShowsTheCustomerServiceNumberToCall() {
        // openLogin already asserts that the screen is LoginActivity.
        Activity login = openLogin();
        click(login.findViewById(R.id.loginForgotUsernameTextView));
        Activity forgot = Launcher.follow(nextStarted(login));
        assertTrue(forgot instanceof ForgotUsernameActivity);

        // The number is read from the app's own resources, so the check holds whatever the string
        // is.
        String number = forgot.getString(R.string.customer_service_number);
        assertTrue(Launcher.texts(forgot).contains(number));
        click(forgot.findViewById(R.id.forgotUsernamePhoneNumberTextView));
        // The tap hands the number to the dialer as an ACTION_DIAL intent with a tel: URI, rather
        // than opening a screen of the app.
        Intent dial = nextStarted(forgot);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getData().toString());
    }

    @Test
    public void createAccountInTwoStepsRefusingATakenAddress() {
        Activity startup = Launcher.launch();
        click(startup.findViewById(R.id.startup_register_text_view));
        Activity create = Launcher.follow(nextStarted(startup));
        assertTrue(create instanceof CreateAccountActivity);

        // This address is one the back end already holds, so the first submit must be refused.
        type(create, R.id.create_account_email_edit_text, "demo@example.com");
        click(create.findViewById(R.id.create_account_submit_button));
        Launcher.settle(create);
        // The duplicate message is shown and the first-name field stays GONE, proving the form did
        // not move on to its second step.
        assertTrue(Launcher.texts(create).contains(create.getString(R.string.email_duplicate_error)));
        assertEquals(View.GONE, create.findViewById(R.id.create_account_first_name_edit_text).getVisibility());

        // The first eight characters of a random UUID make an address unique to this run, so the
        // back end has not seen it and the form advances.
        String email = "new-" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        type(create, R.id.create_account_email_edit_text, email);
        click(create.findViewById(R.id.create_account_submit_button));
        // After this submit the name and password fields are shown; they are filled, then the same
        // button submits the second step.
        Launcher.settle(create);
        type(create, R.id.create_account_first_name_edit_text, "Nora");
        type(create, R.id.create_account_last_name_edit_text, "New");
        type(create, R.id.create_account_password_edit_text, "Abc1_xyz9");
        click(create.findViewById(R.id.create_account_submit_button));

        // settleWithClock moves the main looper's clock, which Launcher.settle does not.
        Activity complete = Launcher.follow(settleWithClock(create));
        assertTrue(complete instanceof RegistrationCompleteActivity);
        // The welcome title is joined with the typed first and last name, giving "<welcome title>
        // Nora New".
        assertTrue(Launcher.texts(complete).contains(complete.getString(R.string.welcome_title) + " Nora New"));
        // Finishing sign-up is followed by a login call to the back end, which the request list
        // records.
        assertTrue(Launcher.backend().requests().contains("POST /v1/auth/login"));
    }

    @Test
    public void registrationCompleteOffersItsChoices() throws IOException {
        // registered creates the account over HTTP first, so logIn lands on
        // RegistrationCompleteActivity for an account with no vehicle.
        Activity complete = logIn(registered("nocar"), "Abc1_xyz9");
        assertTrue(complete instanceof RegistrationCompleteActivity);

        click(complete.findViewById(R.id.registration_complete_refresh_button));
        Launcher.settle(complete);
        // The refresh tap is settled so its back-end answer arrives; with no vehicle it ends in
        // the none_found toast.
        assertEquals(complete.getString(R.string.none_found), ShadowToast.getTextOfLatestToast());

        // Robolectric's default Bluetooth adapter is switched on before the add-vehicle tap.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        click(complete.findViewById(R.id.add_vehicle_button));
        // Each nextStarted call removes the latest started intent, so every assertion reads the
        // intent the tap just before it started.
        assertEquals(AddBluetoothVehicleSelectDeviceActivity.class.getName(), nextStarted(complete).getComponent().getClassName());
        click(complete.findViewById(R.id.build_a_system_button));
        // Build-a-system is checked only by its data URI containing "wheretobuy"; learn-about is
        // checked only by its ACTION_VIEW action.
        assertTrue(nextStarted(complete).getDataString().contains("wheretobuy"));
        click(complete.findViewById(R.id.learn_about_smartstart_button));
        assertEquals(Intent.ACTION_VIEW, nextStarted(complete).getAction());
        click(complete.findViewById(R.id.roadside_assistance_button));
        assertEquals(MotorClubActivity.class.getName(), nextStarted(complete).getComponent().getClassName());

        click(complete.findViewById(R.id.logout_tv));
        // Log out finishes this screen; settle returns the intent it opened once it finishes.
        assertEquals(StartupActivity.class.getName(), Launcher.settle(complete).getComponent().getClassName());
    }

    @Test
    public void onboardingFromWelcomeKeepsTheChoices() throws IOException {
        // The demo account lands on WelcomeActivity.
        Activity welcome = logIn(BackendStandIn.DEMO_USERNAME, BackendStandIn.DEMO_PASSWORD);
        assertTrue(welcome instanceof WelcomeActivity);
        // AssetManager.open throws IOException when the asset is missing, so this fails the test
        // unless the welcome page ships with the app.
        welcome.getAssets().open("html/welcome.html").close();
        click(welcome.findViewById(R.id.welcomeGetStartedButton));
        // Get started stores "yes" under "terms" in the "credentials" preferences before it opens
        // the next screen.
        assertEquals("yes", welcome.getSharedPreferences("credentials", 0).getString("terms", null));

        Activity dashboardChoice = Launcher.follow(nextStarted(welcome));
        click(dashboardChoice.findViewById(R.id.selectDashboardContinueButton));
        Activity notifications = Launcher.follow(nextStarted(dashboardChoice));
        assertTrue(notifications instanceof AllowNotificationsActivity);
        click(notifications.findViewById(R.id.activity_allow_notifications_no_button));
        Launcher.settle(notifications);
        // lastBody gives the latest PATCH body for the demo user; declining notifications must
        // send pushEnabled false.
        assertTrue(Launcher.backend().lastBody("PATCH /v1/users/" + BackendStandIn.DEMO_USER_ID).contains("\"pushEnabled\":false"));

        Activity brand = Launcher.follow(nextStarted(notifications));
        assertTrue(brand instanceof SelectBrandActivity);
        // The brand list of the pager's first tab is found by its tag.
        ListView brands = brand.findViewById(R.id.dialog_select_brand_view_pager).findViewWithTag("SelectBrandPagerAdapter_tab0");
        click(((ViewGroup) brands.getChildAt(1)).getChildAt(0));   // the row's toggle, its id renumbered by position
        click(brand.findViewById(R.id.dialog_select_brand_continue_btn));
        // The second row (child 1) was tapped, so the stored brand must be the directed category's
        // entry at index 1.
        assertEquals(BrandUtils.BRAND_CATEGORY_DIRECTED[1], BrandUtils.getSelectedBrand(brand).getBrandName());
        assertEquals(DashboardActivity.class.getName(), nextStarted(brand).getComponent().getClassName());
    }

    @Test
    public void myAccountShowsVehiclesAndPlansAndOpensItsPages() {
        // Logs in first so the my-account screen has a signed-in account and its data; the screen
        // it lands on is not needed.
        logIn(BackendStandIn.DEMO_USERNAME, BackendStandIn.DEMO_PASSWORD);
        // The intent comes from Henson's builder; FLAG_ACTIVITY_NEW_TASK is added as
        // Launcher.launch does.
        Activity account = Launcher.follow(Henson.with(RuntimeEnvironment.getApplication())
                .gotoMyAccountActivity().build().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        assertTrue(account instanceof MyAccountActivity);
        List<String> texts = Launcher.texts(account);
        // The message of the assertion is the full list of texts, so a failure shows what the
        // screen did show.
        assertTrue(texts.toString(), texts.contains("Demo Car") && texts.contains("GPS Plan") && texts.contains("Demo Driver"));

        click(account.findViewById(R.id.my_account_manage_account_button));
        Activity manage = Launcher.follow(nextStarted(account));
        assertTrue(manage instanceof WebViewActivity);
        // The web view's last loaded URL must equal the account URL SmartStartUrlProvider builds.
        assertEquals(SmartStartUrlProvider.accountUrl(""), shadowOf((WebView) manage.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(account.findViewById(R.id.view_vehicle_info_purchase_service_plan_text_view));
        // The purchase link is started for a result and read from that queue; its url extra must
        // name the demo device.
        assertTrue(shadowOf(account).getNextStartedActivityForResult().intent.getStringExtra("url").contains(BackendStandIn.DEMO_DEVICE_ID));

        // Counting before and after makes the check a difference: with 2 searches recorded before,
        // a refresh must leave 3.
        int searches = count(Launcher.backend().requests(), "GET /v1/devices/search/");
        click(account.findViewById(R.id.my_account_refresh_button));
        Launcher.settle(account);
        assertEquals(searches + 1, count(Launcher.backend().requests(), "GET /v1/devices/search/"));

        // Log out asks for confirmation; the positive button of the latest dialog confirms it.
        click(account.findViewById(R.id.my_account_logout_button));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirmation the screen finishes and opens the splash screen.
        assertEquals(SplashScreenActivity.class.getName(), Launcher.settle(account).getComponent().getClassName());
    }

    /**
     * Counts the recorded requests that start with the prefix, as "METHOD /path" strings; an empty
     * list gives 0.
     */
    private static int count(List<String> requests, String prefix) {
        int n = 0;
        for (String request : requests) {
            if (request.startsWith(prefix)) n++;
        }
        return n;
    }

    /**
     * Takes the pager's first child as the current page, which holds until the pager lays out more
     * pages.
     */
    private static View visibleNext(ViewPager pager) {
        return pager.getChildAt(0).findViewById(R.id.tutorial_next_button);
    }

    /**
     * Like Launcher.settle, but lets the main looper's clock run too, for screens that wait on
     * timers of the main thread.
     */
    private static Intent settleWithClock(Activity activity) {
        // The 30-second limit is wall-clock time; each round also moves the main looper's clock
        // 500 ms, so 60 rounds pass about 30 s of main-thread timers.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent started = shadowOf(activity).peekNextStartedActivity();
            // Like Launcher.settle, only a started intent together with a finishing activity
            // counts as moving on; a started screen while this one stays is ignored.
            if (started != null && activity.isFinishing()) {
                return shadowOf(activity).getNextStartedActivity();
            }
            try {
                // The real sleep gives background threads time to answer before the next round.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt fails the test, where Launcher.settle returns null instead.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " opened no screen");
    }

    /** An account the stand-in holds with no vehicle, signed up through its DCS registration call. */
    private static String registered(String prefix) throws IOException {
        // A fresh address each call, such as "nocar-" plus eight random characters, so repeated
        // runs never reuse an account.
        String username = prefix + "-" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        // The request goes straight to the back end named by viper.backend.url, which backendUp
        // sets, and skips the app's screens.
        Request request = new Request.Builder()
                .url(System.getProperty("viper.backend.url") + "api/CustomerService/RegisterUser")
                .post(new FormBody.Builder().add("Username", username).add("Password", "Abc1_xyz9")
                        .add("FirstName", "Nora").add("LastName", "New").build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Any non-2xx answer fails the test; try-with-resources closes the response either
            // way.
            assertTrue(response.isSuccessful());
        }
        return username;
    }

    /** From the startup screen: Log in, type the credentials, tap Log in; returns the screen it lands on. */
    static Activity logIn(String username, String password) {
        // Package-private and static, so other test classes of this package import and reuse it.
        Activity login = openLogin();
        type(login, R.id.loginUsernameEditText, username);
        type(login, R.id.loginPasswordEditText, password);
        click(login.findViewById(R.id.loginButton));
        // The returned screen depends on the account: the demo account reaches WelcomeActivity, a
        // fresh one with no vehicle RegistrationCompleteActivity.
        return Launcher.follow(Launcher.settle(login));
    }

    private static Activity openLogin() {
        // Each call launches the app anew from its launcher activity.
        Activity startup = Launcher.launch();
        click(startup.findViewById(R.id.startup_login_button));
        Activity login = Launcher.follow(nextStarted(startup));
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    static Intent nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent from the queue, so a second call for the same
        // tap finds nothing.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("nothing started from " + activity.getClass().getSimpleName(), intent != null);
        return intent;
    }

    /**
     * setText sets the field directly without key events; the next click or settle runs whatever
     * the screen posted.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view and lets the main looper run (ButterKnife's click debouncing re-arms there). */
    static void click(View view) {
        // Idling without moving the clock runs only posted work that is already due.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
