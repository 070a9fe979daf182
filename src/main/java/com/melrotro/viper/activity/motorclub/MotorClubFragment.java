/*
 * Shows a device's motor club status inside a host activity. onCreateView inflates and binds the
 * container layout, hides its toolbar and reads the device id. On each onStart, if the network is
 * up, the device loads on an IO thread and is delivered on the main thread. While it loads, a
 * centered progress bar sits in motorClubLayoutStub. The result replaces the stub's contents with
 * a layout chosen by the vehicle's status, and an error or completion removes the spinner.
 */
package com.melrotro.viper.activity.motorclub;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrotro.viper.R;
import com.melrotro.viper.fragment.BaseFragment;
import com.melrotro.viper.fragment.FragmentInjectable;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.utils.ConnectivityUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MotorClubFragment extends BaseFragment implements FragmentInjectable {

    @Inject VehicleManager vehicleManager;

    FrameLayout motorClubLayoutStub;

    /**
     * Config ids whose power-sport vehicles are shown as not eligible, whatever status they
     * report.
     */
    private static final Set<String> NOT_ELIGIBLE_CONFIG_IDS = new HashSet<>();

    // Maps the motor club status to the layout shown for it
    private static final Map<String, Integer> motorClubMap = new HashMap<>();
    static {
        NOT_ELIGIBLE_CONFIG_IDS.add("5155");
        NOT_ELIGIBLE_CONFIG_IDS.add("5156");
        // A blank status, a single space and "0" all map to the guest layout; "1" through "5" each
        // have their own screen.
        motorClubMap.put("", R.layout.fragment_motor_club_guest);
        motorClubMap.put(" ", R.layout.fragment_motor_club_guest);
        motorClubMap.put("0", R.layout.fragment_motor_club_guest);
        motorClubMap.put("1", R.layout.fragment_motor_club_eligible);
        motorClubMap.put("2", R.layout.fragment_motor_club_pending);
        motorClubMap.put("3", R.layout.fragment_motor_club_updating);
        motorClubMap.put("4", R.layout.fragment_motor_club_expired);
        motorClubMap.put("5", R.layout.fragment_motor_club_registered);
    }

    private String deviceId;
    private ProgressBar progressBar;

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_viper_motor_club, container, false);
        ButterKnife.bind(this, rootView);

        View toolbar = rootView.findViewById(com.directed.android.smartstart.R.id.toolbar_default_viper);
        toolbar.setVisibility(View.GONE);

        // A missing device_id_extra gives an empty id, which is still passed to loadDevice.
        // getArguments must be non-null, so the fragment has to be created with arguments.
        deviceId = getArguments().getString("device_id_extra", "");

        return rootView;
    }

    void onRoadsideAssistanceClicked() {
        // Only a MotorClubViperActivity host can place the call; under any other host the click
        // does nothing.
        if (getActivity() instanceof MotorClubViperActivity) {
            MotorClubViperActivity activity = (MotorClubViperActivity) getActivity();
            activity.callRoadsideAssistance();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        updateClubStatus();
    }

    private void updateClubStatus() {
        // Without a connection nothing is loaded and no spinner appears, so the stub keeps
        // whatever layout it already holds.
        if (ConnectivityUtils.isNetworkAvailable(getContext())) {
            addSubscription(vehicleManager.loadDevice(deviceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleVehicle,
                            this::handleOnError,
                            this::handleOnComplete));
            // The spinner is added after subscribing, but observeOn(mainThread) posts results as
            // later messages, so they arrive after showLoadingView has run.
            showLoadingView();
        }
    }

    private void handleVehicle(Vehicle vehicle) {
        updateLayout(vehicle);
        hideLoadingView();
    }

    private void handleOnError(Throwable throwable) {
        Timber.e(throwable, "Error retrieving MotorClub vehicle");
        hideLoadingView();
    }

    private void handleOnComplete() {
        hideLoadingView();
    }

    private void showLoadingView() {
        if (progressBar == null) {
            progressBar = new ProgressBar(getActivity());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            progressBar.setLayoutParams(params);
        }
        // Removing the spinner from any current parent first avoids the exception that addView
        // throws for a view that already has a parent.
        removeProgressBarViewFromLayout();
        motorClubLayoutStub.addView(progressBar);
    }

    private void hideLoadingView() {
        if (progressBar != null) {
            removeProgressBarViewFromLayout();
            progressBar = null;
        }
    }

    private void removeProgressBarViewFromLayout() {
        if (progressBar != null && progressBar.getParent() != null) {
            ((ViewGroup) progressBar.getParent()).removeView(progressBar);
        }
    }

    private void updateLayout(Vehicle vehicle) {
        String state = vehicle.getMotorClubStatus();
        // Example: a power-sport vehicle with config id "5156" and status "5" is forced to "0". It
        // shows the guest layout and then gets the not-eligible status text.
        boolean isNotEligible = vehicle.isPowerSport() && NOT_ELIGIBLE_CONFIG_IDS.contains(vehicle.getConfigId());
        if (isNotEligible) {
            state = "0";
        }
        Integer id = motorClubMap.get(state);
        // Unknown statuses, including null from getMotorClubStatus, fall back to the guest layout.
        if (id == null) {
            id = R.layout.fragment_motor_club_guest;
        }
        motorClubLayoutStub.removeAllViews();
        View inflated = getActivity().getLayoutInflater().inflate(id, motorClubLayoutStub, false);
        motorClubLayoutStub.addView(inflated);
        // The lookup runs from rootView after the add, so it can find the text view in the newly
        // inflated status layout; layouts without that view are skipped.
        TextView vehicleTextView = (TextView) rootView.findViewById(R.id.activity_motor_club_vehicle_text);
        if (vehicleTextView != null) {
            vehicleTextView.setText(vehicle.getName());
        }
        if (isNotEligible) {
            TextView statusTextView = (TextView) rootView.findViewById(R.id.status);
            statusTextView.setText(R.string.motor_club_not_eligible_status);
        }
    }

}
