/*
 * Decides when to ask the user for an app rating or for feedback, based on a startup count, a
 * command flag and a level, all kept in FeedbackPreferencesRepository. trackStartup raises the
 * count up to a cap that doubles with each level, trackCommand marks a command and then checks the
 * conditions, and showDialogIfRequired raises the level and opens a chain of dialogs. Accepting
 * either follow-up dialog sets the level to MAX_LEVEL, which stops any further prompts.
 */
package com.melrotro.viper.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.melrotro.viper.R;
import com.melrotro.viper.email.CustomerSupportEmailContentGenerator;
import com.melrotro.viper.model.store.UserStore;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.repository.preferences.FeedbackPreferencesRepository;

import java.util.Arrays;

import javax.inject.Inject;

import timber.log.Timber;

public class FeedbackManager {

    /**
     * The counters are reset only when the running version is listed here.
     */
    private static final String[] RESET_VERSIONS = new String[]{};
    private final FeedbackPreferencesRepository feedbackPreferences;
    private final SessionManager sessionManager;

    /**
     * Dialogs are shown only below this level, so only the caps of levels 1 to 4 can trigger one.
     */
    private static final int MAX_LEVEL = 5;

    @Inject
    public FeedbackManager(FeedbackPreferencesRepository feedbackPreferences, SessionManager sessionManager) {
        this.feedbackPreferences = feedbackPreferences;
        this.sessionManager = sessionManager;

        displayDebugStatus();

        // Runs once per version change: the stored version is updated whether or not a reset was
        // done, so later startups skip this block.
        if (!feedbackPreferences.getCurrentVersion().equals("5.3.4")) {
            if (Arrays.asList(RESET_VERSIONS).contains("5.3.4")) {
                Timber.d("Feedback manager  - reset for new version: %s", "5.3.4");
                feedbackPreferences.setHasTriggeredCommand(false);
                feedbackPreferences.setStartupsCount(0);
                feedbackPreferences.setCurrentLevel(1);
            }
            feedbackPreferences.setCurrentVersion("5.3.4");
            Timber.d("Feedback manager - set current version: [%s].", "5.3.4");
        }
    }

    private void displayDebugStatus() {
        Timber.d("Current level: [%d].", feedbackPreferences.getCurrentLevel());
        Timber.d("Startups: [%d].", feedbackPreferences.getStartupsCount());
        Timber.d("Has triggered command: [%s].", feedbackPreferences.hasTriggeredCommand());
    }

    public void trackStartup() {
        // Stop counting at the cap until a command has been triggered
        if (feedbackPreferences.getStartupsCount() != calculateCurrentCap() || feedbackPreferences.hasTriggeredCommand()) {
            feedbackPreferences.setStartupsCount(feedbackPreferences.getStartupsCount() + 1);
            Timber.d("Feedback manager - track startup: [%d].", feedbackPreferences.getStartupsCount());
        }
    }

    private int calculateCurrentCap() {
        // 10, 20, 40 ,80....
        return Double.valueOf(10.0 * Math.pow(2.0, (feedbackPreferences.getCurrentLevel() - 1))).intValue();
    }

    public void trackCommand(Context context) {
        Timber.d("Feedback manager - track command.");
        feedbackPreferences.setHasTriggeredCommand(true);
        showDialogIfRequired(context);
    }

    public void showDialogIfRequired(Context context) {
        // The level is raised before showing, so the next prompt needs the doubled cap: at level 1
        // with 12 startups and a command, the level becomes 2 and the next dialog needs 20
        // startups. The startup count itself is not reset here.
        if (feedbackPreferences.getStartupsCount() >= calculateCurrentCap() && feedbackPreferences.hasTriggeredCommand() && feedbackPreferences.getCurrentLevel() < MAX_LEVEL) {
            feedbackPreferences.setCurrentLevel(feedbackPreferences.getCurrentLevel() + 1);
            showFirstDialog(context);
        } else {
            Timber.d("Feedback manager - conditions not valid, ignore.");
            displayDebugStatus();
        }
    }

    /**
     * "Yes" leads to the rating dialog and "not really" to the feedback dialog; cancelling keeps
     * the level that was already raised.
     */
    private void showFirstDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.alert_dialog_enjoying_app, context.getString(R.string.app_brand_name)))
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    dialog.dismiss();
                    showHappyDialog(context);
                }).setNegativeButton(R.string.alert_dialog_response_not_really, (dialog, which) -> {
            dialog.dismiss();
            showSadDialog(context);
        })
                .setCancelable(true)
                .show();
    }

    private void showHappyDialog(final Context context) {
        // The link is built from the package name, so it follows the installed application id.
        final String playStoreLink = context.getString(R.string.play_store_app_link, context.getPackageName());
        // Declining with the negative button keeps the current level, so the prompt can return at
        // the next cap.
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.alert_dialog_title_rating_the_app))
                .setPositiveButton(R.string.alert_dialog_response_ok_sure, (dialog, which) -> {
                    // Stop showing
                    feedbackPreferences.setCurrentLevel(MAX_LEVEL);

                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(playStoreLink));
                    context.startActivity(intent);
                })
                .setNegativeButton(R.string.alert_dialog_response_no_thanks, null)
                .setCancelable(true)
                .show();
    }

    private void showSadDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.alert_dialog_send_feedback))
                .setPositiveButton(R.string.alert_dialog_response_ok_sure, (dialog, which) -> {
                    // Stop showing
                    feedbackPreferences.setCurrentLevel(MAX_LEVEL);

                    dialog.dismiss();
                    // The email content is built from the stored user and the first vehicle of the
                    // last logged-in account.
                    context.startActivity(Intent.createChooser(
                            CustomerSupportEmailContentGenerator.generateEmailIntent(
                                    context.getString(R.string.email_feedback_subject),
                                    CustomerSupportEmailContentGenerator.generateEmailContent(
                                            UserStore.getInstance().get(),
                                            VehicleStore.findFirstVehicle(sessionManager.getLastUserLoggedInAccountId()))), null));
                })
                .setNegativeButton(R.string.alert_dialog_response_no_thanks, null)
                .setCancelable(true)
                .show();
    }
}
