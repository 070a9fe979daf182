/*
 * Shown after registration: greets the logged-in user and offers ways to go on, such as adding a
 * vehicle over Bluetooth, refreshing the account's vehicle list, opening web pages, motor club
 * help or logging out. The stored user is checked first, and without one the screen sends the user
 * to login and closes. Refresh loads the account's devices off the main thread and opens either
 * the confirmation screen for a newly added vehicle or the dashboard. Logout runs a use case and
 * then restarts the app at its startup screen in a fresh task.
 */
package com.melrotro.viper.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.vehicle.settings.bluetooth.BluetoothDialogHelper;
import com.melrotro.viper.interactor.usecase.user.LogoutUseCase;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.model.object.User;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.UserStore;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.utils.AnimationExtensionKt;
import com.melrotro.viper.utils.ConnectivityUtils;
import com.melrotro.viper.utils.bluetooth.BluetoothUtilsKt;
import com.melrotro.viper.widget.WidgetHelper;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class RegistrationCompleteActivity extends AbstractSmartstartActivity implements InjectableActivity {
    ImageButton refreshButton;
    TextView welcomeUserTextView;
    @Inject
    VehicleManager vehicleManager;
    @Inject
    LogoutUseCase logoutUseCase;
    @Inject
    GlobalBluetoothManager globalBluetoothManager;

    public static final String USER_NAME_EXTRA = "user_name_extra";
    public static final String PASSWORD_EXTRA = "password_extra";
    public static final String FIRST_NAME_EXTRA = "first_name_extra";
    public static final String LAST_NAME_EXTRA = "last_name_extra";
    private static final String LEARN_ABOUT_LINK = "https://www.vendor.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null means there is no logged-in user; the early return keeps the refresh handler and
        // greeting from reading a missing user.
        User user = UserStore.getInstance().get();

        if (user == null) {
            Toast.makeText(this, R.string.login_failed_try_again, Toast.LENGTH_SHORT).show();
            startActivity(Henson.with(this).gotoLoginActivity().build());
            finish();
            return;
        }

        refreshButton.setOnClickListener(v -> {
            // Without a network the refresh is never started, so the spinner never begins.
            if (!ConnectivityUtils.isNetworkAvailable(RegistrationCompleteActivity.this)) {
                ConnectivityUtils.showNoNetWorkConnectionDialog(RegistrationCompleteActivity.this);
                return;
            }

            // The spinning is stopped in the empty-list branch and on error. The other branches
            // leave for another screen.
            AnimationExtensionKt.showInfiniteRotationAnimation(refreshButton);

            // Devices load on the IO scheduler and the result is delivered on the main thread,
            // because the handlers touch views and start activities; registering the subscription
            // with the base class ties it to the activity's lifetime.
            addSubscription(vehicleManager.loadDevices(user.getAccountId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(vehicles -> {
                        if (vehicles.isEmpty()) {
                            Toast.makeText(RegistrationCompleteActivity.this, R.string.none_found, Toast.LENGTH_SHORT).show();
                            refreshButton.setAnimation(null);
                        } else {
                            // The first vehicle flagged as new in the account wins; if none is
                            // flagged, the user lands on the dashboard.
                            Vehicle vehicle = getNewlyAddedVehicleInAccount(vehicles);

                            if (vehicle != null) {
                                startActivity(Henson.with(RegistrationCompleteActivity.this).gotoNewVehicleConfirmationActivity().deviceId(vehicle.getDeviceId()).build());
                            } else {
                                startActivity(Henson.with(RegistrationCompleteActivity.this).gotoDashboardActivity().build());
                            }
                        }
                    }, throwable -> {
                        Timber.e(throwable, "Could not load devices");
                        refreshButton.setAnimation(null);
                    }));
        });

        // Joins the title resource, first name and last name with single spaces; a null name part
        // would show as the text "null" through string concatenation.
        String welcome = getResources().getString(R.string.welcome_title) + " " + user.getFirstName() + " " + user.getLastName();
        welcomeUserTextView.setText(welcome);
    }

    /**
     * Returns the first match in list order, or null when no vehicle is flagged or the list is
     * empty.
     */
    private Vehicle getNewlyAddedVehicleInAccount(List<Vehicle> vehicles) {
        for (Vehicle vehicle : vehicles) {
            if (vehicle.isNewInAccount()) {
                return vehicle;
            }
        }
        return null;
    }

    public void onAddVehicleClick(View view) {
        if (BluetoothUtilsKt.isPhoneBluetoothOn()) {
            navigateToAddBluetoothVehicleSelectDevice();
        } else {
            // The request code is the enum's ordinal, which `onActivityResult` compares against to
            // continue once Bluetooth is on.
            BluetoothDialogHelper.getBluetoothDisabledDialog(this, RequestCode.TURN_BLUETOOTH_ON.ordinal()).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as the user refusing to turn Bluetooth on, ends here with
        // nothing started.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == RequestCode.TURN_BLUETOOTH_ON.ordinal()) {
            navigateToAddBluetoothVehicleSelectDevice();
        }
    }

    private void navigateToAddBluetoothVehicleSelectDevice() {
        startActivity(Henson.with(this).gotoAddBluetoothVehicleSelectDeviceActivity().build());
    }

    public void onLearnAboutClick(View view) {
        // ACTION_VIEW on a web address hands it to whichever app handles it, usually a browser.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(LEARN_ABOUT_LINK));
        startActivity(intent);
    }

    public void onBuildASystemClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://vendor.example/wheretobuy/?b=d"));
        startActivity(intent);
    }

    public void onRoadsideClick() {
        startActivity(Henson.with(this).gotoMotorClubActivity().build());
    }

    public void onLogoutClick() {
        // The use case supplies both the scheduler it runs on and the one its results come back
        // on.
        addSubscription(logoutUseCase.run()
                .subscribeOn(logoutUseCase.getSubscriberScheduler())
                .observeOn(logoutUseCase.getObserverScheduler())
                .subscribe(
                        () -> logoutSucceeded(),
                        throwable -> logoutError(throwable)
                ));
    }

    private void logoutSucceeded() {
        WidgetHelper.updateWidget(this);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so after logout
        // Back cannot return to logged-in screens.
        startActivity(Henson.with(this).gotoStartupActivity().build().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    private void logoutError(Throwable e) {
        Timber.e(e, "Could not log user out");
    }

    @Override
    public int getContentView() {
        return R.layout.activity_registration_complete;
    }
}
