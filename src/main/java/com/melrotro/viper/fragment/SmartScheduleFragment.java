/*
 * Shows two vehicle start schedules as rows with on/off toggles, loads them from
 * SmartScheduleManager when the view is created, and saves toggle changes back. The loaded
 * schedules live in a SparseArray keyed by slot 0 or 1. The getSchedules stream fills it, defaults
 * pad it on completion, the list returned from the edit screen replaces it, and updateUi reads it
 * to redraw both rows. Tapping a row opens the edit screen with the full two-item list. Tapping a
 * row's toggle flips that slot's status and sends both schedules back, and the toggle is reverted
 * if the save fails. The tag set on each toggle in onCreateView is the slot index that both the
 * toggle handler and the error handler rely on.
 */
package com.melrotro.viper.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.f2prateek.dart.Dart;
import com.melrotro.viper.R;
import com.melrotro.viper.activity.RequestCode;
import com.melrotro.viper.api.json.response.DcsResponse;
import com.melrotro.viper.manager.SettingsManager;
import com.melrotro.viper.manager.SmartScheduleManager;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.realm.SmartSchedule;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.utils.ConnectivityUtils;
import com.melrotro.viper.utils.TemperatureOperator;
import com.melrotro.viper.utils.TemperatureRange;
import com.melrotro.viper.view.AlertRowView;
import com.melrotro.viper.view.ProgressToggleButton;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.Subscriber;

import timber.log.Timber;

public class SmartScheduleFragment extends BaseFragment implements FragmentInjectable {
    /**
     * The loops that copy, pad and draw the slots run this many times, while callSetSchedules and
     * smartScheduleArrayListToHashMap read indexes 0 and 1 directly.
     */
    private static final int NUMBER_OF_SCHEDULES = 2;

    @BindView(R.id.activity_smartschedule_row_1)
    AlertRowView smartScheduleRow1;
    @BindView(R.id.activity_smartschedule_row_2)
    AlertRowView smartScheduleRow2;

    @Inject
    SettingsManager settingsManager;
    @Inject
    SmartScheduleManager smartScheduleManager;

    private Vehicle vehicle;
    private ProgressDialog progressDialog;
    private ProgressToggleButton lastModifiedButton;
    /**
     * Rows in slot order, row 1 at index 0 and row 2 at index 1, so updateUi can pair
     * alertRowViews.get(i) with smartSchedules.get(i).
     */
    private final ArrayList<AlertRowView> alertRowViews = new ArrayList<>();
    /**
     * A schedule is stored under its schedule number minus one, so schedule number 2 lands at key
     * 1. The array stays empty until the first load delivers data.
     */
    private SparseArray<SmartSchedule> smartSchedules = new SparseArray<>(); //Keys are [0,1]

    /**
     * Refuses to open the editor until at least one schedule has loaded, because the editor
     * receives the whole slot list. Row 1 maps to schedule id 1 and row 2 to id 2, one more than
     * the slot key. The edited list comes back through onActivityResult under the SET_SCHEDULE
     * request code.
     */
    @OnClick({R.id.activity_smartschedule_row_1, R.id.activity_smartschedule_row_2})
    public void onSetStartVehicleReminderClick(View view) {
        if (smartSchedules.size() == 0) {
            String errorMessage = getString(R.string.toast_error_on_get_smart_schedule);
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
            return;
        }

        int id = ((AlertRowView) view).getId() == R.id.activity_smartschedule_row_1 ? 1 : 2;

        Intent intent = Henson.with(getActivity())
                .gotoSetSmartScheduleActivity()
                .deviceId(vehicle.getDeviceId())
                .smartScheduleId(id)
                .smartSchedules(getSmartScheduleArrayList())
                .build();
        startActivityForResult(intent, RequestCode.SET_SCHEDULE.ordinal());
    }

    /**
     * Copies slots 0 and 1 into a list in that order. A slot with no entry yields null at its
     * position, since SparseArray.get returns null for a missing key.
     */
    private ArrayList<SmartSchedule> getSmartScheduleArrayList() {
        final ArrayList<SmartSchedule> smartScheduleList = new ArrayList<>();
        for(int i = 0; i < NUMBER_OF_SCHEDULES; i++) {
            smartScheduleList.add(smartSchedules.get(i));
        }
        return smartScheduleList;
    }

    /**
     * Needs a network connection and shows the saving dialog before anything else. A slot with no
     * schedule, or whose schedule was never set up, is ignored. Otherwise the button is flipped
     * first and its new checked state is stored as status 1 or 0, so the UI and the model agree
     * before the request is sent. handleSetScheduleError flips both back if the save fails.
     */
    public void onSmartScheduleToggleButtonClick(View view) {
        if (getActivity() == null) {
            return;
        }
        boolean networkAvailable = ConnectivityUtils.isNetworkAvailable(getActivity());
        if (!networkAvailable) {
            ConnectivityUtils.showNoNetWorkConnectionDialog(getActivity());
            return;
        }

        // The dialog is shown before the slot check, so the early return below has to dismiss it
        // again.
        progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.progress_dialog_title_saving_smart_schedule));

        // Holds only the most recently toggled button; the asynchronous error path reads it to
        // know which button and slot to revert.
        lastModifiedButton = (ProgressToggleButton) view;

        // The tag is the Integer slot index set in onCreateView.
        int index = (int) lastModifiedButton.getTag();
        SmartSchedule schedule = smartSchedules.get(index);
        if (schedule == null || !schedule.wasPreviouslySet()) {
            progressDialog.dismiss();
            return;
        }

        lastModifiedButton.toggleState();
        int isEnabled = lastModifiedButton.isChecked() ? 1 : 0;
        schedule.setScheduleStatus(isEnabled);

        callSetSchedules(getSmartScheduleArrayList());
    }

    /**
     * Sends both schedules in one request. On success the dialog is dismissed in onCompleted. A
     * response whose status code is not 0 counts as a failure and goes through
     * handleSetScheduleError, as does a stream error while the fragment is still attached.
     */
    private void callSetSchedules(List<SmartSchedule> smartSchedules) {
        Timber.d("SetSmartSchedules");
        Timber.d(smartSchedules.get(0).toString());
        Timber.d(smartSchedules.get(1).toString());

        addSubscription(smartScheduleManager.setSchedules(smartSchedules)
                .subscribe(new Subscriber<DcsResponse>() {
                    @Override
                    public void onCompleted() {
                        Timber.d("SetSchedules OnCompleted");
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "SetSchedules onError event.");
                        if (getActivity() != null) {
                            handleSetScheduleError();
                        }
                    }

                    @Override
                    public void onNext(DcsResponse dcsResponse) {
                        Timber.d("SetSchedules OnNext [%s].", dcsResponse);

                        // Code 0 means success; any other code reverts the toggle even though the
                        // stream itself completed normally.
                        if (dcsResponse.getStatus().getCode() != 0) {
                            handleSetScheduleError();
                        }
                    }
                }));
    }

    /**
     * Undoes the optimistic toggle by flipping the button back, reading its state and storing 1 or
     * 0 in the same slot. For example, the user turns an off button on (status 1), the server
     * answers with a nonzero code, the button flips back off and the status becomes 0.
     */
    private void handleSetScheduleError() {
        String errorMessage = getString(R.string.toast_error_on_set_smart_schedule);
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();

        lastModifiedButton.toggleState(); //Revert the UI.
        int revertStatus = lastModifiedButton.isChecked() ? 1 : 0;
        int index = (int) lastModifiedButton.getTag();
        smartSchedules.get(index).setScheduleStatus(revertStatus);

        progressDialog.dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Dart reads extras from the host activity's intent for this fragment's injection. Doing
        // it in onAttach makes them available before onCreateView runs.
        Dart.inject(this, getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result is used; a cancelled edit leaves the current slots and rows as
        // they are.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == RequestCode.SET_SCHEDULE.ordinal()) {

            // The returned list replaces both slots, and the rows are then redrawn from it.
            ArrayList<SmartSchedule> smartSchedules = Parcels.unwrap(data.getParcelableExtra("smartschedules"));
            smartScheduleArrayListToHashMap(smartSchedules);
            updateUi();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smartschedule, container, false);
        ButterKnife.bind(this, view);

        // The device id comes from the fragment arguments under "device_id_extra".
        vehicle = VehicleStore.getDeviceById(getArguments().getString("device_id_extra"));

        // Explicit indexes keep row 1 at 0 and row 2 at 1, matching the slot keys.
        alertRowViews.add(0, smartScheduleRow1);
        alertRowViews.add(1, smartScheduleRow2);

        int index = 0;
        for (AlertRowView alertRowView : alertRowViews) {
            ProgressToggleButton progressToggleButton = alertRowView.getProgressToggleButton();
            progressToggleButton.setOnClickListener(this::onSmartScheduleToggleButtonClick);

            //Important! The onClick() depends on this!
            progressToggleButton.setTag(index);
            index++;
        }

        Timber.d("Get schedules for vehicle [%s].", vehicle.getAssetId());
        // A Bluetooth-only vehicle skips the load, so smartSchedules stays empty and a row tap
        // shows the load-error toast.
        if (!vehicle.isBluetoothVehicleOnly()) {
            // The asset id must parse as a long; a non-numeric id throws NumberFormatException
            // here.
            Long vehicleId = Long.parseLong(vehicle.getAssetId());
            callGetSchedules(vehicleId);
        }
        return view;
    }

    /**
     * Schedules arrive one at a time through onNext. Missing slots are filled with defaults and
     * the rows are drawn only on completion, so on this path updateUi always sees both slots
     * filled. On error the rows are not drawn, and only the slots already delivered remain.
     */
    private void callGetSchedules(Long vehicleId) {
        if (getActivity() != null) {
            progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.progress_dialog_title_loading_smart_schedule));
        }
        Timber.d("GetSchedules onNext event.");
        addSubscription(smartScheduleManager.getSchedules(vehicleId)
                .subscribe(new Subscriber<SmartSchedule>() {
                    @Override
                    public void onCompleted() {
                        Timber.d("GetSchedules onCompleted event.");
                        progressDialog.dismiss();
                        updateSmartSchedules();
                        updateUi();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "GetSchedules onError event.");
                        if (getActivity() != null) {
                            progressDialog.dismiss();
                            String errorMessage = getString(R.string.toast_error_on_get_smart_schedule);
                            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(SmartSchedule schedule) {
                        Timber.d(schedule.toString());
                        // Schedule numbers are 1-based, so number 1 goes to key 0.
                        smartSchedules.put(schedule.getScheduleNumber() - 1, schedule);
                    }
                })
        );
    }

    //Fill in a default schedule for every slot that was not returned
    private void updateSmartSchedules() {
        for(int i = 0; i < NUMBER_OF_SCHEDULES; i++) {
            // indexOfKey returns a negative value when the key is absent.
            boolean smartScheduleExists = (smartSchedules.indexOfKey(i) >= 0);
            if (!smartScheduleExists) {
                smartSchedules.put(i, createSmartSchedule(i+1));
            }
        }
    }

    /**
     * Default for a slot the server did not return: enabled (status 1), the unit from settings,
     * operator OVER and the temperature set to TEMPERATURE_DISABLED. scheduleId is the 1-based
     * number, so slot 0 gets number 1.
     */
    private SmartSchedule createSmartSchedule(int scheduleId) {
        SmartSchedule smartSchedule = new SmartSchedule();
        smartSchedule.setAssetId(Long.parseLong(vehicle.getAssetId()));
        smartSchedule.setScheduleNumber(scheduleId);
        smartSchedule.setScheduleStatus(1);
        smartSchedule.setTemperatureUnit(settingsManager.getTemperatureUnit().getAbbreviationVCP());
        smartSchedule.setTemperatureOperator(TemperatureOperator.OVER.getValue());
        smartSchedule.setTemperature(TemperatureRange.TEMPERATURE_DISABLED);

        return smartSchedule;
    }

    /**
     * Takes the first two list entries as slots 0 and 1, in order. A null or empty list leaves the
     * current slots unchanged.
     */
    private void smartScheduleArrayListToHashMap(ArrayList<SmartSchedule> smartSchedules) {
        if (smartSchedules == null || smartSchedules.isEmpty()) {
            Timber.e("SmartsSchedules is empty!");
            return;
        }

        this.smartSchedules.put(0, smartSchedules.get(0));
        this.smartSchedules.put(1, smartSchedules.get(1));
    }

    /**
     * Expects both slots to hold a schedule. Each toggle's state is set from isEnabled. A schedule
     * that was set shows the manager's description, becomes editable and shows its toggle. Any
     * other schedule shows the default text, is not editable and hides its toggle.
     */
    private void updateUi() {
        for (int i = 0; i < NUMBER_OF_SCHEDULES; i++) {
            SmartSchedule schedule = smartSchedules.get(i);
            AlertRowView alertRowView = alertRowViews.get(i);

            alertRowView.getProgressToggleButton().setState(schedule.isEnabled());

            if (schedule.wasPreviouslySet()) {
                // The description needs a Context; when the fragment is detached the row keeps its
                // previous text.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    String smartScheduleDescription =
                            smartScheduleManager.smartScheduleDescription(activity, schedule, settingsManager.getTemperatureUnit());
                    alertRowView.setAlertSubTitle(smartScheduleDescription);
                    alertRowView.setEditable(true);
                    alertRowView.showToggleButton();
                }
            } else {
                alertRowView.setAlertSubTitle(getString(R.string.start_vehicle_description));
                alertRowView.setEditable(false);
                alertRowView.setToggleButtonVisibility(false);
            }
        }
    }
}
