/*
 * Picks the first screen to show at launch and hands off to it without showing any content of its
 * own. onCreate injects dependencies, asks getNextActivityClass for a destination, starts it and
 * finishes itself. If login is not possible, or there is no stored account id, it goes to
 * StartupActivity. An account with no vehicle goes to RegistrationCompleteActivity. Otherwise it
 * notifies the queued request service, tracks startup, and opens the map or the dashboard
 * according to settings.
 */
package com.melrotro.viper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.melrotro.viper.manager.FeedbackManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.model.object.User;
import com.melrotro.viper.model.store.UserStore;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.screen.startup.StartupActivity;
import com.melrotro.viper.service.QueuedDcsRequestService;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import timber.log.Timber;

public class SplashScreenActivity extends AppCompatActivity implements InjectableActivity {
    @Inject
    SessionManager sessionManager;
    @Inject
    SettingsManager settingsManager;
    @Inject
    FeedbackManager feedbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before getNextActivityClass, which reads all three injected
        // managers.
        AndroidInjection.inject(this);

        Class<? extends Activity> activityToLoad = getNextActivityClass();

        Intent startKeyFob = new Intent(this, activityToLoad);
        startActivity(startKeyFob);
        // finish removes the splash from the back stack, so pressing back on the next screen does
        // not return here.
        finish();
    }

    private Class<? extends Activity> getNextActivityClass() {

        Class<? extends Activity> activityToLoad;
        if (sessionManager.isAbleToLogin()) {
            if (sessionManager.getLastUserLoggedInAccountId() == null) {
                Timber.e("Unable to retrieve last logged in user account id, going to startup screen.");
                activityToLoad = StartupActivity.class;
            } else {
                if (VehicleStore.findFirstVehicle(sessionManager.getLastUserLoggedInAccountId()) == null) {
                    Timber.d("User does not have any vehicle, going to registration complete.");
                    activityToLoad = RegistrationCompleteActivity.class;
                } else {

                    User user = UserStore.getInstance().get();
                    // Passes the stored user's username, or null when UserStore holds no user.
                    // This happens only on the path that opens a main screen.
                    QueuedDcsRequestService.serviceIntent(this, user != null ? user.getUsername() : null);

                    feedbackManager.trackStartup();
                    // A settings flag picks the home screen: MapsActivity when isMapHomeScreen is
                    // true, DashboardActivity otherwise.
                    activityToLoad = settingsManager.isMapHomeScreen() ? MapsActivity.class : DashboardActivity.class;
                }
            }
        } else {
            activityToLoad = StartupActivity.class;
        }

        return activityToLoad;
    }
}
