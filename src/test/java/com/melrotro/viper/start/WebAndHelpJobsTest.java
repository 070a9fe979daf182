/*
 * Drives the help, report-issue, acknowledgments and motor club screens under Robolectric,
 * borrowing click, logIn and nextStarted from AccountJobsMoreTest. Screens are opened by passing
 * Henson-built intents to Launcher.follow, or by launching the dashboard and following its drawer
 * entries. The intents a screen starts are then checked by component, data or extras, or by the
 * URL its WebView last loaded. The report-issue test registers handler apps in the shadow package
 * manager so the picker and mail intents can resolve, and feeds the picker's result back by hand.
 * The motor club test checks the back end's record for the device after registering.
 */
package com.melrotro.viper.start;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.AcknowledgmentsActivity;
import com.melrotro.viper.activity.DashboardActivity;
import com.melrotro.viper.activity.ReportIssueActivity;
import com.melrotro.viper.activity.motorclub.MotorClubRegisterActivity;
import com.melrotro.viper.activity.motorclub.MotorClubViperActivity;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.screen.advertisement.AdvertisementActivity;
import com.melrotro.viper.screen.help.HelpActivity;
import com.melrotro.viper.screen.webview.WebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.IOException;

import backend.BackendStandIn;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.melrotro.viper.start.AccountJobsMoreTest.click;
import static com.melrotro.viper.start.AccountJobsMoreTest.logIn;
import static com.melrotro.viper.start.AccountJobsMoreTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the web page, advertisement, help, report issue, acknowledgments and motor club screens,
 * driven as a user drives them.
 */
@RunWith(RobolectricTestRunner.class)
public class WebAndHelpJobsTest {

    /**
     * Starts the back end once for the class; tests that need an account call logIn themselves.
     */
    @BeforeClass
    public static void backendUp() {
        Launcher.backendUp();
    }

    @Test
    public void helpMenuEntriesOpenTheirPagesTheDialerAndTheTutorial() {
        // Opened with the demo device id and without logging in.
        Activity help = Launcher.follow(Henson.with(RuntimeEnvironment.getApplication()).gotoHelpActivity()
                .vehicleDeviceId(BackendStandIn.DEMO_DEVICE_ID).build().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        // The privacy page is followed into its own web screen and its title and loaded URL are
        // checked; terms of use and the phone number are checked only on the started intent.
        click(help.findViewById(R.id.help_privacy_policy_text_view));
        Activity privacy = Launcher.follow(nextStarted(help));
        assertEquals(privacy.getString(R.string.help_section_privacy_policy), ((TextView) privacy.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("https://www.vehicle-remote.example/legal/privacy/", loadedUrl(privacy));
        click(help.findViewById(R.id.help_terms_of_use_text_view));
        assertEquals("https://www.vehicle-remote.example/legal/terms/", nextStarted(help).getStringExtra("url"));
        click(help.findViewById(R.id.help_contact_phone_number_text_view));
        // The expected data is tel: plus the phone number resource, so changing that string also
        // changes what is expected here.
        assertEquals("tel:" + help.getString(R.string.help_section_phone_number), nextStarted(help).getDataString());

        // The tutorial entry must start the dashboard, set helpmap in the credentials preferences
        // and finish help; all three are asserted.
        click(help.findViewById(R.id.help_tutorial_linear_layout));
        assertEquals(DashboardActivity.class.getName(), nextStarted(help).getComponent().getClassName());
        assertTrue(help.getSharedPreferences("credentials", 0).getBoolean("helpmap", false) && help.isFinishing());
    }

    @Test
    public void reportIssueComposesItsEmailWithTheAttachment() {
        logIn(BackendStandIn.DEMO_USERNAME, BackendStandIn.DEMO_PASSWORD);
        Activity help = Launcher.follow(Henson.with(RuntimeEnvironment.getApplication()).gotoHelpActivity().build()
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // Both handlers are registered before any tap, so the picker and mail intents have an
        // activity to resolve to.
        installedApp(help, "files", Intent.ACTION_GET_CONTENT);
        installedApp(help, "mail", Intent.ACTION_SEND);

        // The form fields are found on help itself, so the report form is shown inside the help
        // activity here.
        click(help.findViewById(R.id.help_report_issue_linear_layout));
        ((EditText) help.findViewById(R.id.report_issue_subject)).setText("Remote start");
        ((EditText) help.findViewById(R.id.report_issue_message)).setText("It does not start.");
        click(help.findViewById(R.id.report_issue_attachment_button));
        // Takes the for-result intent the attachment button started and answers it with RESULT_OK
        // and a file URI; the file's name, report.pdf, must then appear among the screen's texts.
        ShadowActivity.IntentForResult picker = shadowOf(help).getNextStartedActivityForResult();
        Uri file = Uri.parse("file:///sdcard/Download/report.pdf");
        shadowOf(help).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertTrue(Launcher.texts(help).contains("report.pdf"));

        // The previewed send intent must carry the typed subject, a body that begins with the
        // message, and the attached URI as EXTRA_STREAM.
        click(help.findViewById(R.id.report_issue_preview_email_button));
        Intent email = nextStarted(help);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("Remote start", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is checked only as a prefix, so text appended after the message does not fail
        // the test.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith("It does not start."));
        assertEquals(file, email.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void reportIssueOpensFromTheDrawersHelpWithAVehicle() {
        logIn(BackendStandIn.DEMO_USERNAME, BackendStandIn.DEMO_PASSWORD);
        // Logged in with a vehicle, the launch lands on the dashboard, whose drawer entries are
        // tapped directly.
        Activity dashboard = Launcher.launch();
        click(dashboard.findViewById(R.id.view_home_drawer_menu_help));
        // started skips any other intents the dashboard started and fails if none of them opens
        // HelpActivity.
        Activity help = Launcher.follow(started(dashboard, HelpActivity.class));
        click(help.findViewById(R.id.help_report_issue_linear_layout));
        Activity report = Launcher.follow(started(help, ReportIssueActivity.class));

        assertTrue(Launcher.texts(report).contains(report.getString(R.string.report_issue_title)));
        // isShown is true only when the view and all its ancestors are visible, so this checks
        // that the form is really on screen.
        assertTrue(report.findViewById(R.id.report_issue_subject).isShown());
    }

    @Test
    public void acknowledgmentsPageShowsTheAcknowledgements() {
        // Acknowledgments are reached from app settings, which is opened without logging in.
        Activity settings = Launcher.follow(Henson.with(RuntimeEnvironment.getApplication()).gotoAppSettingsActivity().build()
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        click(settings.findViewById(R.id.activity_app_settings_view_acknowledgements));
        Activity acknowledgments = Launcher.follow(nextStarted(settings));

        assertTrue(acknowledgments instanceof AcknowledgmentsActivity);
        assertTrue(Launcher.texts(acknowledgments).contains(acknowledgments.getString(R.string.acknowledgements)));
        WebView page = acknowledgments.findViewById(R.id.acknowledgmentsWebView);
        // The WebView must be filled from the acknowledgements_html string through loadData, which
        // the shadow records, not from a URL.
        assertEquals(acknowledgments.getString(R.string.acknowledgements_html), shadowOf(page).getLastLoadData().data);
    }

    @Test
    public void motorClubRegistrationReachesTheStandIn() {
        logIn(BackendStandIn.DEMO_USERNAME, BackendStandIn.DEMO_PASSWORD);
        Activity dashboard = Launcher.launch();
        click(dashboard.findViewById(R.id.view_home_drawer_menu_motorclub));
        Activity club = Launcher.follow(started(dashboard, MotorClubViperActivity.class));

        click(club.findViewById(R.id.motor_club_register_button));
        Activity register = Launcher.follow(started(club, MotorClubRegisterActivity.class));
        // The form must open with 2020 already in the year field before create is tapped.
        assertEquals("2020", ((EditText) register.findViewById(R.id.vehicle_settings_activity_year_edit_text)).getText().toString());
        click(register.findViewById(R.id.create_btn));
        Launcher.settle(register);

        // After settle, the screen must be finishing and the back end's record for the demo device
        // must hold motorClubStatus 2.
        assertTrue(register.isFinishing());
        assertEquals("2", Launcher.backend().device(BackendStandIn.DEMO_DEVICE_ID).get("motorClubStatus"));
    }

    /** The next activity of this class that the activity started, skipping others it started before. */
    private static Intent started(Activity activity, Class<? extends Activity> type) {
        // Each getNextStartedActivity call removes the intent it returns, so skipped intents are
        // used up and intents without a component are passed over. Example: if the activity
        // started A, then HelpActivity, then B, this returns the HelpActivity intent and leaves B
        // for the next call.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " did not open " + type.getSimpleName());
    }

    private static String loadedUrl(Activity web) {
        // Reads the URL of the last loadUrl call from Robolectric's WebView shadow.
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** An app on the phone that handles this action for any type (a file picker, a mail app). */
    private static void installedApp(Activity activity, String name, String action) {
        // Declares the component to the shadow package manager, then gives it a filter for the
        // action with the DEFAULT and OPENABLE categories and any MIME type, so implicit intents
        // for that action resolve to it.
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        ComponentName component = new ComponentName("example." + name, "example." + name + ".Main");
        packages.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            filter.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        packages.addIntentFilterForActivity(component, filter);
    }
}
