/*
 * A settings screen for one vehicle: it loads the vehicle by device ID, fills editable name, VIN,
 * year, make, model and type fields, and manages the vehicle photo, linking, notifications and
 * entry points to related settings screens. onStart loads the vehicle and, for vehicles that are
 * not Bluetooth-only, the device-user record that holds the notification flag; updateScreen then
 * stores the vehicle in a field that most click and result handlers dereference, so they need a
 * completed load. Picker and image results set a flag that makes the next onStart skip the reload,
 * so fields just picked are not replaced by stored values. Saving writes the vehicle locally
 * first, then pushes the changes to the back end with retries.
 */
package com.melrotro.viper.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.melrotro.viper.R;
import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.dccs.item.DeviceUserItem;
import com.melrotro.viper.constants.Dashboard;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.SendAlertCommand;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchPartialPowerSportStatusUseCase;
import com.melrotro.viper.manager.AwsManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.model.PowerSportVehicleType;
import com.melrotro.viper.model.UserRole;
import com.melrotro.viper.model.VehicleInfoItem;
import com.melrotro.viper.model.ViperConnectInstallType;
import com.melrotro.viper.model.object.InterfaceType;
import com.melrotro.viper.model.object.User;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.UserStore;
import com.melrotro.viper.activity.picker.VehicleInfoPickerActivity;
import com.melrotro.viper.activity.picker.VehicleInfoPickerActivity$$IntentBuilder;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.repository.preferences.DashboardPopupPreferenceRepository;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;
import com.melrotro.viper.repository.preferences.GlobalSettingsChangedPreferenceRepository;
import com.melrotro.viper.utils.AppUtils;
import com.melrotro.viper.utils.Permissions;
import com.melrotro.viper.utils.TextFilters;
import com.melrotro.viper.utils.image.ImagePicker;
import com.melrotro.viper.utils.image.Images;
import com.melrotro.viper.view.AutoResizeEditText;
import com.melrotro.viper.view.ProgressToggleButton;
import com.melrotro.viper.widget.WidgetHelper;
import com.pkmmte.view.CircularImageView;

import java.io.File;
import java.net.UnknownHostException;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import butterknife.BindView;
import butterknife.OnClick;
import rx.Completable;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class VehicleSettingsActivity extends AbstractSmartstartActivity implements InjectableActivity {

    /**
     * handleAction maps 1 to the new-vehicle flow and 2 to the Viper Connect setup flow; any other
     * value leaves both flags false.
     */
    private static final int ACTION_NONE = 0;
    public static final int ACTION_NEW_VEHICLE = 1;
    public static final int ACTION_VIPER_CONNECT = 2;

    /**
     * Applied in onCreate as a length cap together with upper-casing and the alphanumeric filter.
     */
    private static final int VEHICLE_VIN_MAX_LENGTH = 18;
    /**
     * The retry predicates keep retrying only while their count stays below this value;
     * UnknownHostException is never retried.
     */
    private static final int MAX_NUMBER_OF_RETRIES = 3;
    /**
     * The two camera request codes tell onRequestPermissionsResult whether to resume scanning or
     * the image picker once permission is granted.
     */
    private static final int PERMISSION_REQUEST_CAMERA_FOR_SCAN = 10;
    private static final int PERMISSION_REQUEST_CAMERA_FOR_VEHICLE_IMAGE = 20;

    @BindView(R.id.video_call_toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.car_settings_vehicle_thumbnail_icon) CircularImageView vehicleThumbnailImageView;
    @BindView(R.id.car_settings_vehicle_name_edit_text) EditText vehicleNameEditText;
    @BindView(R.id.car_settings_vehicle_vin_edit_text) AutoResizeEditText vehicleVinEditText;
    @BindView(R.id.car_settings_scan_button) Button scanButton;

    @BindView(R.id.car_settings_vehicle_year_edit_text) EditText vehicleYearEditText;
    @BindView(R.id.car_settings_vehicle_make_edit_text) EditText vehicleMakeEditText;
    @BindView(R.id.car_settings_vehicle_model_edit_text) EditText vehicleModelEditText;
    @BindView(R.id.car_settings_vehicle_type_text_view) TextView vehicleTypeTextView;

    @BindView(R.id.car_setting_link_button) TextView linkButton;
    @BindView(R.id.car_settings_aux_button) TextView auxButton;
    @BindView(R.id.car_settings_bluetooth_button) TextView bluetoothButton;
    @BindView(R.id.car_settings_aux_linear_layout) LinearLayout auxLinearLayout;
    @BindView(R.id.car_settings_bluetooth_linear_layout) LinearLayout bluetoothLinearLayout;
    @BindView(R.id.car_settings_push_notifications_toggle) ProgressToggleButton notificationsToggleButton;
    @BindView(R.id.car_settings_power_sport_linear_layout) LinearLayout selectIconLinearLayout;
    @BindView(R.id.car_settings_water_mode_linear_layout) LinearLayout waterModeLinearLayout;
    @BindView(R.id.car_settings_viper_connect_linear_layout) LinearLayout viperConnectContainer;
    @BindView(R.id.car_settings_link_linear_layout) LinearLayout linkContainer;

    @BindView(R.id.car_settings_save_button) Button saveButton;

    @BindView(R.id.car_settings_push_notifications_container) ConstraintLayout notificationsContainer;

    @BindView(R.id.car_settings_vehicle_image_edit_image_view) ImageView cameraOverlayImageView;

    @BindView(R.id.car_settings_push_toggle_text) TextView pushToggleText;
    @BindView(R.id.car_settings_push_toggle_subtitle) TextView pushToggleSubtitle;

    /**
     * These mirror the form fields for state saving; updateFields shows a non-null mirror instead
     * of the vehicle's stored value, so restored or picked values win over a fresh load.
     */
    String vehicleName;
    String vehicleVin;
    String vehicleYear;
    String vehicleMake;
    String vehicleModel;
    String vehicleType;
    String deviceId;
    /**
     * When non-empty it replaces deviceId as the ID that is loaded and returned to the caller, see
     * getVehicleDeviceId.
     */
    String linkedDeviceId;

    Uri currentPhotoPath;
    /**
     * Set only by handleAction; newVehicle routes a successful save to the dashboard and the other
     * flag also hides most options and disables going back.
     */
    boolean newVehicle;
    boolean isViperConnectSetup;
    /**
     * The notification flag as last read from the device-user record, compared against the toggle
     * to decide whether an update call is needed.
     */
    boolean wasNotificationTogglePreviouslyEnabled;
    /**
     * ID of the device-user record, used as the target of updateDeviceUser.
     */
    long deviceUserRecordId;
    boolean isDriverUserRole;
    /**
     * Read only by handleAction during onCreate; nothing in this class assigns it.
     */
    int action = ACTION_NONE;

    @Inject ApiManager apiManager;
    @Inject AwsManager awsManager;
    @Inject DashboardPopupPreferenceRepository dashboardPopupPreferenceRepository;
    @Inject DashboardPreferenceRepository dashboardPreferenceRepository;
    @Inject GlobalSettingsChangedPreferenceRepository globalSettingsChangedPreferenceRepository;
    @Inject FetchPartialPowerSportStatusUseCase fetchPartialPowerSportStatusUseCase;
    @Inject SendAlertCommand sendAlertCommand;
    @Inject VehicleManager vehicleManager;

    /**
     * The model picker needs the maker's ID, so a model click does nothing while this is null.
     */
    VehicleInfoItem selectedMaker;
    VehicleInfoItem selectedModel;

    /**
     * Null until the first successful load reaches updateScreen.
     */
    private Vehicle vehicle;
    private ProgressDialog progressDialog;
    /**
     * Skips exactly one reload in onStart and is then reset.
     */
    private boolean bypassVehicleRefreshing = false;
    /**
     * Holds only the BLE status request from the link button, so that request is the one cancelled
     * in onStop.
     */
    private Subscription disposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        InputFilter filter = TextFilters.getAlphaNumericFilter();
        // Input filters run in array order, so text is upper-cased, then cut to the cap, then
        // filtered; for example a pasted 20-character VIN keeps its first 18 characters.
        vehicleVinEditText.setFilters(new InputFilter[]{
                new InputFilter.AllCaps(),
                new InputFilter.LengthFilter(VEHICLE_VIN_MAX_LENGTH),
                filter
        });

        notificationsToggleButton.setOnClickListener(view -> notificationsToggleButton.toggleState());
        // Must run before setupToolbar, which reads isViperConnectSetup to decide whether to show
        // a back arrow.
        handleAction();
        setupToolbar();
        // Sets isDriverUserRole before any load completes, so setupButtons and updateVehicle see
        // the right role.
        validateUserRole();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // After a picker or photo result, skipping the reload keeps the values just set; the flag
        // is cleared so the following start reloads normally.
        if (bypassVehicleRefreshing) {
            bypassVehicleRefreshing = false;
        } else {
            // The toggle shows on until the device-user record or updateScreen supplies the stored
            // value.
            notificationsToggleButton.setState(true);
            loadVehicle(getVehicleDeviceId());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the link request is cancelled here; requests added through addSubscription are left
        // to the base class.
        if (disposable != null) {
            disposable.unsubscribe();
        }
    }

    private void loadVehicle(String deviceId) {
        // An empty ID loads nothing: no dialog appears and vehicle stays null.
        if (!TextUtils.isEmpty(deviceId)) {
            showProgressDialog(R.string.loading);

            // The Viper Connect setup flow reads the vehicle through getVehicle; other flows use
            // loadDevice.
            Observable<Vehicle> observable = isViperConnectSetup ?
                    vehicleManager.getVehicle(deviceId) :
                    vehicleManager.loadDevice(deviceId);

            addSubscription(
                    observable.flatMap(vehicle -> {
                        // Bluetooth-only vehicles have no notification toggle, so their
                        // device-user record is not fetched.
                        if (!vehicle.isBluetoothVehicleOnly()) {
                            User user = UserStore.getInstance().get();
                            // This result may arrive before or after updateScreen; both paths
                            // apply wasNotificationTogglePreviouslyEnabled, so whichever arrives
                            // last sets the toggle.
                            addSubscription(apiManager
                                    .getOrCreateDeviceUser(user.getAccountId(), String.valueOf(user.getId()), deviceId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            this::updateNotificationsButton,
                                            this::handleOnError
                                    ));
                        }
                        return Observable.just(vehicle);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            this::updateScreen,
                            this::handleOnError,
                            this::handleOnComplete
                    )
            );
        }
    }

    private void updateScreen(Vehicle vehicle) {
        this.vehicle = vehicle;
        updateFields();
        setupButtons();
        // setupButtons has just decided the container's visibility, so the stored flag is applied
        // only when the toggle can be seen.
        if (notificationsContainer.isShown()) {
            notificationsToggleButton.setState(wasNotificationTogglePreviouslyEnabled);
        }
        if (!isViperConnectSetup) {
            // Linking is not offered during the Viper Connect setup flow.
            setupBluetoothLinkOption();
        }
    }

    private void handleOnError(Throwable error) {
        Timber.e(error, "Could not load vehicle info");
        dismissProgressDialog();
        showErrorDialog();
    }

    private void handleOnComplete() {
        dismissProgressDialog();
        // A stream that completes without emitting a vehicle is treated like a load error.
        if (vehicle == null) {
            Timber.e("Could not load vehicle info");
            showErrorDialog();
        }
    }

    private void showErrorDialog() {
        // The dialog cannot be cancelled and its button finishes the activity, because nothing on
        // the screen works without a loaded vehicle.
        new AlertDialog.Builder(this)
                .setTitle(R.string.error_title)
                .setMessage(R.string.error_loading_device_info)
                .setPositiveButton(R.string.error_dismiss_ok, (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .setCancelable(false)
                .create()
                .show();
    }

    private void updateNotificationsButton(DeviceUserItem deviceUserItem) {
        deviceUserRecordId = deviceUserItem.getId();
        wasNotificationTogglePreviouslyEnabled = deviceUserItem.getNotificationsEnabled();
        // Before the vehicle has loaded only the fields are stored; updateScreen applies them
        // later.
        if (vehicle != null && notificationsContainer.isShown()) {
            notificationsToggleButton.setState(wasNotificationTogglePreviouslyEnabled);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The mirrored fields are refreshed from the form before the superclass saves state, so
        // the saved values include unsaved edits.
        vehicleName = vehicleNameEditText.getText().toString();
        vehicleVin = vehicleVinEditText.getText().toString();
        vehicleYear = vehicleYearEditText.getText().toString();
        vehicleMake = vehicleMakeEditText.getText().toString();
        vehicleModel = vehicleModelEditText.getText().toString();
        vehicleType = vehicleTypeTextView.getText().toString();
        super.onSaveInstanceState(outState);
    }

    private void setupBluetoothLinkOption() {
        Vehicle vehicle = this.vehicle;
        if (vehicle != null) {
            // Errors are only logged, leaving the link container as it was.
            addSubscription(vehicleManager.getUnlinkedVehiclesForVehicle(vehicle)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showUnlinkedVehicleOption, Timber::e));
        } else {
            linkContainer.setVisibility(View.GONE);
        }
    }

    private void showUnlinkedVehicleOption(List<Vehicle> unlinkedVehicles) {
        if (unlinkedVehicles.isEmpty()) {
            linkContainer.setVisibility(View.GONE);
        } else {
            // The label offers the other kind of device: a Bluetooth-only vehicle is offered a
            // cell device, any other vehicle a Bluetooth device.
            if (vehicle.isBluetoothVehicleOnly()) {
                linkButton.setText(R.string.settings_link_cell_device);
            } else {
                linkButton.setText(R.string.settings_link_bluetooth_device);
            }
        }
    }

    @OnClick(R.id.car_setting_link_button)
    public void onLinkButtonClick() {
        // A Viper Connect unit that is not standalone and has no stored pairing must first ask the
        // back end which device it is paired to.
        if (vehicle.isViperConnect() &&
                !vehicle.isViperConnectStandAlone() &&
                TextUtils.isEmpty(vehicle.getViperConnectPairedTo())) {

            showProgressDialog(R.string.linking_devices);
            // Uses the deviceId field rather than getVehicleDeviceId, and stores the result in
            // disposable so onStop can cancel it.
            disposable = apiManager.bleStatusByDeviceId(deviceId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bleStatusResponse -> {
                String connectedPairedTo = "";
                // With no results the pair name stays empty and the link screen opens with an
                // empty filter; otherwise the name is saved on the vehicle for later clicks.
                if (bleStatusResponse.getResults() != null) {
                    connectedPairedTo = bleStatusResponse.getResults().getPairName();
                    vehicle.setViperConnectPairedTo(connectedPairedTo);
                    vehicle.save();
                }
                navigateToLinkVehicle(connectedPairedTo);
                dismissProgressDialog();
            }, throwable -> {
                dismissProgressDialog();
                new AlertDialog.Builder(VehicleSettingsActivity.this)
                        .setTitle(R.string.error)
                        .setMessage(R.string.unable_to_load_device_settings_try_again)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                        }).show();
            });
        } else {
            // A null pairing becomes an empty filter.
            String connectedPairedTo = vehicle.getViperConnectPairedTo();
            if (connectedPairedTo == null) connectedPairedTo = "";
            navigateToLinkVehicle(connectedPairedTo);
        }
    }

    private void navigateToLinkVehicle(String connectedPairedTo) {
        // The chosen device ID comes back under LINK_VEHICLES in onActivityResult.
        startActivityForResult(Henson.with(this)
                .gotoLinkVehicleActivity()
                .deviceId(vehicle.getDeviceId())
                .newVehicle(newVehicle)
                .isViperConnect(vehicle.isViperConnect())
                .ds4NameFilter(connectedPairedTo)
                .build(), RequestCode.LINK_VEHICLES.ordinal());
    }

    @OnClick(R.id.car_settings_save_button)
    public void onSaveClick(View view) {
        updateVehicle(true);
    }

    /**
     * Copies every form field into the vehicle, saves it locally, and then chooses what to send:
     * nothing for Bluetooth-only vehicles, only the notification flag for drivers, and the asset
     * update, merged with the flag update when it changed, for everyone else.
     */
    private void updateVehicle(boolean navigate) {
        vehicle.setName(vehicleNameEditText.getText().toString());
        vehicle.setVin(vehicleVinEditText.getText().toString());
        vehicle.setYear(vehicleYearEditText.getText().toString());
        vehicle.setMake(vehicleMakeEditText.getText().toString());
        vehicle.setModel(vehicleModelEditText.getText().toString());
        vehicle.setVehicleType(vehicleTypeTextView.getText().toString());
        // A vehicle saved from the new-vehicle flow is no longer marked as new in the account.
        if (newVehicle) {
            vehicle.setIsNewInAccount(false);
        }

        // The local save happens before any network call, so a failed upload still leaves local
        // edits in place.
        saveVehicle();

        if (vehicle.isBluetoothVehicleOnly()) {
            // onBackPressed goes through onNavigateBack, which returns the device ID to the caller
            // but does nothing during Viper Connect setup.
            onBackPressed();
        } else {
            // Drivers cannot edit the vehicle, so only their notification choice is sent, and only
            // when it changed.
            if (isDriverUserRole) {
                if (isUpdateNeededForNotifications()) {
                    showProgressDialog(R.string.status_saving);
                    addSubscription(apiManager.updateDeviceUser(deviceUserRecordId, notificationsToggleButton.isChecked())
                            .retry((retryCount, error) -> {
                                if (error instanceof UnknownHostException) {
                                    return false;
                                } else {
                                    return retryCount < MAX_NUMBER_OF_RETRIES;
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> handleUpdateSuccess(navigate), this::handleUpdateError));
                } else {
                    onBackPressed();
                }
            } else {
                showProgressDialog(R.string.status_saving);
                Completable call;
                if (isUpdateNeededForNotifications()) {
                    // Completable.merge runs both calls together and completes only when both do;
                    // an error from either fails the whole call and triggers the retry.
                    call = Completable.merge(apiManager.postUpdateAsset(vehicle), apiManager.updateDeviceUser(deviceUserRecordId, notificationsToggleButton.isChecked()));
                } else {
                    call = apiManager.postUpdateAsset(vehicle);
                }
                addSubscription(call.retry((retryCount, error) -> {
                    if (error instanceof UnknownHostException) {
                        return false;
                    } else {
                        return retryCount < MAX_NUMBER_OF_RETRIES;
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> handleUpdateSuccess(navigate), this::handleUpdateError));
            }
        }
    }

    private boolean isUpdateNeededForNotifications() {
        // Example: toggle visible, stored flag false, toggle now checked gives true; a hidden
        // toggle never needs an update.
        boolean notificationsToggleButtonEnabled = notificationsToggleButton.isChecked();
        return notificationsToggleButton.isShown() && (notificationsToggleButtonEnabled != wasNotificationTogglePreviouslyEnabled);
    }

    private void saveVehicle() {
        vehicle.save();
        // The widget is refreshed only when the saved vehicle is the selected one.
        vehicleManager.updateSelectedVehicle(vehicle);
        if (vehicle.getDeviceId().equals(vehicleManager.getSelectedVehicleDeviceId())) {
            WidgetHelper.updateWidget(this);
        }
    }

    private void handleUpdateError(Throwable throwable) {
        Timber.e(throwable, "Error trying to run update command(s)");
        dismissProgressDialog();
        // OK keeps the user on the screen to try saving again; Cancel closes the screen without
        // setting a result, and the local save has already happened.
        new AlertDialog.Builder(this)
                .setMessage(R.string.error_updating_device_info)
                .setPositiveButton(R.string.error_dismiss_ok, (dialog, which) -> dialog.dismiss())
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .create()
                .show();
    }

    private void handleUpdateSuccess(boolean navigate) {
        dismissProgressDialog();
        // Both the new-vehicle and setup flows end on the dashboard and clear the task instead of
        // returning to the caller.
        if (newVehicle || isViperConnectSetup) {
            if (isViperConnectSetup) {
                // A first standalone Viper Connect setup with no dashboard chosen switches to the
                // map dashboard, marks its help screen as shown and enables the dashboard popup.
                if ((dashboardPreferenceRepository.getDashboardPreference() == Dashboard.NONE) && (vehicle.getViperConnectInstallType() == ViperConnectInstallType.STANDALONE)) {
                    dashboardPreferenceRepository.editDashboardPreference(Dashboard.MAP);
                    dashboardPreferenceRepository.editMapDashboardHelpScreenShown(true);
                    dashboardPopupPreferenceRepository.editDashboardPopupPreference(true);
                }
            }
            startActivity(Henson.with(this)
                    .gotoDashboardActivity()
                    .build()
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else if (navigate) {
            onNavigateBack();
        }
    }

    public void validateUserRole() {
        // Drivers get a read-only form; the role is read once, during onCreate.
        isDriverUserRole = UserStore.INSTANCE.get().getUserRole() == UserRole.DRIVER;

        if (isDriverUserRole) {
            disableEditing();
        }
    }

    private void disableEditing() {
        vehicleNameEditText.setEnabled(false);
        vehicleVinEditText.setEnabled(false);
        vehicleYearEditText.setEnabled(false);
        vehicleMakeEditText.setEnabled(false);
        vehicleModelEditText.setEnabled(false);
        vehicleThumbnailImageView.setEnabled(false);
        vehicleTypeTextView.setEnabled(false);
        scanButton.setEnabled(false);
        // Hiding the camera overlay removes the only click target for changing the photo.
        auxLinearLayout.setVisibility(View.GONE);
        cameraOverlayImageView.setVisibility(View.GONE);
    }

    @OnClick({R.id.car_settings_vehicle_type_text_view, R.id.car_settings_vehicle_type_title_text_view})
    public void onVehicleTypeClick() {
        startActivityForResult(Henson.with(this)
                .gotoVehicleTypePickerActivity()
                .selectedType(vehicleTypeTextView.getText().toString())
                .build(), RequestCode.VEHICLE_TYPE.ordinal());
    }

    /**
     * The year, make and model fields (android:onClick in the layout) pick from the back end's lists; a make
     * list needs the year, a model list the year and the picked maker.
     */
    public void onVehicleInfoClick(View view) {
        VehicleInfoPickerActivity$$IntentBuilder builder = Henson.with(this).gotoVehicleInfoPickerActivity();
        // The year is passed only when the field is non-empty digits: "2019" gives 2019, while ""
        // gives null because isDigitsOnly accepts an empty string and the length check rejects it.
        Long year = TextUtils.isDigitsOnly(vehicleYearEditText.getText()) && vehicleYearEditText.length() > 0
                ? Long.valueOf(vehicleYearEditText.getText().toString()) : null;
        if (view.getId() == R.id.vehicle_settings_activity_year_edit_text) {
            startActivityForResult(builder.vehicleInfo(VehicleInfoPickerActivity.VehicleInfo.YEAR)
                    .previousSelection(vehicleYearEditText.getText().toString()).build(), RequestCode.VEHICLE_YEAR.ordinal());
        } else if (view.getId() == R.id.vehicle_settings_activity_make_edit_text) {
            startActivityForResult(builder.vehicleInfo(VehicleInfoPickerActivity.VehicleInfo.MAKER).year(year)
                    .previousSelection(vehicleMakeEditText.getText().toString()).build(), RequestCode.VEHICLE_MAKE.ordinal());
        } else if (selectedMaker != null) {
            startActivityForResult(builder.vehicleInfo(VehicleInfoPickerActivity.VehicleInfo.MODEL).year(year)
                    .makerId(selectedMaker.getId()).previousSelection(vehicleModelEditText.getText().toString()).build(),
                    RequestCode.VEHICLE_MODEL.ordinal());
        }
    }

    private String getVehicleDeviceId() {
        // Example: linkedDeviceId "" or null returns deviceId; any non-empty linked ID takes its
        // place.
        return TextUtils.isEmpty(linkedDeviceId) ? deviceId : linkedDeviceId;
    }

    private void onNavigateBack() {
        // This guard covers the toolbar arrow, the back key and every save path that goes back.
        if (isViperConnectSetup) {
            // Going back is disabled during the viper connect setup.
            return;
        }
        Intent data = new Intent();
        // The caller reads the current device ID, possibly the linked one, under this key.
        data.putExtra("car_settings.vehicle_id", getVehicleDeviceId());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @OnClick(R.id.car_settings_scan_button)
    public void onScanClick() {
        if (Permissions.hasPermission(this, android.Manifest.permission.CAMERA)) {
            startBarcodeActivity();
        } else {
            // The scan resumes in onRequestPermissionsResult once the user grants the camera.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA_FOR_SCAN);
        }
    }

    private void startBarcodeActivity() {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setCaptureActivity(BarCodeActivity.class);
        // An empty prompt shows no text over the scanner.
        integrator.setPrompt("");
        integrator.initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes other than the scanner's, so the scan
        // branch below runs only for scanner results.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        // The vehicle type result is checked before the early return below and applies only on
        // RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCode.VEHICLE_TYPE.ordinal()) {
            vehicleType = data.getStringExtra("type");
            vehicle.setVehicleType(vehicleType);
            vehicleTypeTextView.setText(vehicleType);
            bypassVehicleRefreshing = true;
        }

        if (result != null) {
            String vin = result.getContents();
            if (!TextUtils.isEmpty(vin)) {
                // The scanned VIN is stored only in the mirror field; no bypass is set, so the
                // next onStart reloads and updateFields shows it in place of the stored VIN.
                vehicleVin = vin;
            }
        }

        // Every branch after this point handles a successful result only.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == RequestCode.GET_FILE.ordinal()) {
            currentPhotoPath = data.getData();
            if (currentPhotoPath != null) {
                uploadVehicleImage();
                // The bypass keeps the reload from replacing the thumbnail that was just shown.
                bypassVehicleRefreshing = true;
            }
        } else if (requestCode == RequestCode.POWER_SPORT_ICON.ordinal()) {
            PowerSportVehicleType icon = Parcels
                    .unwrap(data.getParcelableExtra("EXTRA_ICON"));
            Timber.d("New PowerSport icon: [%s].", icon);
            // The picked icon is stored locally only; no back-end call is made here.
            vehicle.setVehicleTypeId(icon);
            saveVehicle();
        } else if (requestCode == RequestCode.LINK_VEHICLES.ordinal() && data != null) {
            // The next start reloads using this ID through getVehicleDeviceId().
            linkedDeviceId = data.getStringExtra(Intent.EXTRA_RETURN_RESULT);

            // Linking a standalone Viper Connect unit to a device marks the global settings as
            // changed.
            if (vehicle.isViperConnectStandAlone() && !TextUtils.isEmpty(linkedDeviceId)) {
                globalSettingsChangedPreferenceRepository.editSettingsChanged(true);
            }
        } else if (requestCode == RequestCode.CONNECT_DS4_VIPER_CONNECT.ordinal()) {
            // Reloads by the vehicle's own device ID instead of getVehicleDeviceId.
            loadVehicle(vehicle.getDeviceId());
            globalSettingsChangedPreferenceRepository.editSettingsChanged(true);
        } else if (requestCode == RequestCode.VEHICLE_YEAR.ordinal() && data != null) {
            VehicleInfoItem vehicleInfoItem = (VehicleInfoItem) data.getSerializableExtra(Intent.EXTRA_RETURN_RESULT);
            // Each picker result updates both the form and the mirror and sets the bypass, so the
            // picked value survives the next onStart.
            vehicleYearEditText.setText(vehicleInfoItem.getValue());
            vehicleYear = vehicleInfoItem.getValue();
            bypassVehicleRefreshing = true;
        } else if (requestCode == RequestCode.VEHICLE_MAKE.ordinal() && data != null) {
            selectedMaker = (VehicleInfoItem) data.getSerializableExtra(Intent.EXTRA_RETURN_RESULT);
            vehicleMakeEditText.setText(selectedMaker.getValue());
            vehicleMake = selectedMaker.getValue();
            bypassVehicleRefreshing = true;
        } else if (requestCode == RequestCode.VEHICLE_MODEL.ordinal() && data != null) {
            selectedModel = (VehicleInfoItem) data.getSerializableExtra(Intent.EXTRA_RETURN_RESULT);
            vehicleModelEditText.setText(selectedModel.getValue());
            vehicleModel = selectedModel.getValue();
            bypassVehicleRefreshing = true;
        }
    }

    private void uploadVehicleImage() {
        // An empty URI string only logs an error; nothing is shown or uploaded.
        if (TextUtils.isEmpty(currentPhotoPath.toString())) {
            Timber.e("The vehicle image path is invalid or empty");
        } else if (vehicle.isBluetoothVehicleOnly()) {
            // bluetooth only vehicles keep the image locally
            saveImage();
        } else {
            // The URI path is used as a local file path, so only images that exist as files on the
            // device are uploaded.
            File image = new File(currentPhotoPath.getPath());
            if (image.exists()) {
                // clear the cached image before showing the new one
                Images.invalidate(currentPhotoPath);
                Images.fitCenterInside(this, currentPhotoPath, vehicleThumbnailImageView);

                showProgressDialog(R.string.uploading_vehicle_image);

                // Example: a last segment "123_car.jpg" becomes "car.jpg", a name without an
                // underscore is kept, and an empty name uploads nothing.
                String displayName = currentPhotoPath.getLastPathSegment();
                if (!TextUtils.isEmpty(displayName)) {
                    // drop everything up to the first underscore
                    int pos = displayName.indexOf('_');
                    if (pos > -1) {
                        displayName = displayName.substring(pos + 1);
                    }
                    // Asks the back end for a signed URL for the asset, then uploads the file to
                    // it; saveImage runs only after the upload completes.
                    addSubscription(apiManager.createSignedImageUrl(vehicle.getAssetId(), displayName)
                            .flatMapCompletable(response -> awsManager.uploadVehicleImage(response.getUrlItem().getUrl(), image))
                            .doOnUnsubscribe(() -> dismissProgressDialog())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    this::saveImage,
                                    this::errorUploadingVehicleImage)
                    );
                }
            } else {
                showErrorImagePathInvalid();
            }
        }
    }

    private void errorUploadingVehicleImage(Throwable throwable) {
        Timber.e(throwable, "Error uploading vehicle image");
        new AlertDialog.Builder(this)
                .setMessage(R.string.error_uploading_vehicle_image)
                .setPositiveButton(R.string.error_dismiss_ok, (dialog, whichButton) -> dialog.dismiss())
                .create()
                .show();
    }

    private void saveImage() {
        // A non-empty path becomes the thumbnail; a null or empty one clears it and shows the
        // placeholder. Either way the vehicle is saved locally.
        if (currentPhotoPath != null && !TextUtils.isEmpty(currentPhotoPath.toString())) {
            vehicle.setThumbnail(currentPhotoPath.toString());
            updateVehicleImage();
        } else {
            vehicle.setThumbnail("");
            vehicleThumbnailImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_place_holder_thumb));
        }
        saveVehicle();
    }

    private void showErrorImagePathInvalid() {
        Timber.e("Error loading vehicle image");
        new AlertDialog.Builder(this)
                .setMessage(R.string.error_loading_vehicle_image)
                .setPositiveButton(R.string.error_dismiss_ok, (dialog, whichButton) -> dialog.dismiss())
                .create()
                .show();
    }


    @Override
    public void onBackPressed() {
        onNavigateBack();
    }

    private void setupToolbar() {
        toolbarTitle.setText(R.string.customizeVehicle);
        if (!isViperConnectSetup) {
            toolbar.setNavigationIcon(R.drawable.ic_action_back_branded);
            toolbar.setNavigationOnClickListener(v -> onNavigateBack());
        }
    }

    private void handleAction() {
        // Any value other than the two action constants leaves both flow flags false.
        switch (action) {
            case ACTION_NEW_VEHICLE:
                newVehicle = true;
                break;
            case ACTION_VIPER_CONNECT:
                isViperConnectSetup = true;
                break;
        }
    }

    private void updateFields() {
        toolbarTitle.setText(R.string.customizeVehicle);
        // A non-null mirror, from restored state or a picker, wins over the loaded vehicle's
        // value.
        vehicleNameEditText.setText(vehicleName == null ? vehicle.getName() : vehicleName);
        vehicleVinEditText.setText(vehicleVin == null ? vehicle.getVin() : vehicleVin);
        vehicleYearEditText.setText(vehicleYear == null ? vehicle.getYear() : vehicleYear);
        vehicleMakeEditText.setText(vehicleMake == null ? vehicle.getMake() : vehicleMake);
        vehicleModelEditText.setText(vehicleModel == null ? vehicle.getModel() : vehicleModel);
        vehicleTypeTextView.setText(vehicleType == null ? vehicle.getVehicleType() : vehicleType);
        updateVehicleImage();
    }

    private void updateVehicleImage() {
        // A null thumbnail leaves whatever image the view already shows.
        if (vehicle.getThumbnail() != null) {
            Images.fitCenterInside(this, vehicle.getThumbnail(), vehicleThumbnailImageView);
        }
    }

    private void showProgressDialog(int messageId) {
        // Each call creates a new dialog and keeps only the latest one, so dismissProgressDialog
        // closes just that one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(messageId));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void setupButtons() {
        // During setup the save button reads finish and every secondary option is hidden.
        if (isViperConnectSetup) {
            saveButton.setText(R.string.finish);
            selectIconLinearLayout.setVisibility(View.GONE);
            waterModeLinearLayout.setVisibility(View.GONE);
            auxLinearLayout.setVisibility(View.GONE);
            bluetoothLinearLayout.setVisibility(View.GONE);
            linkContainer.setVisibility(View.GONE);
            viperConnectContainer.setVisibility(View.GONE);
        } else {
            auxButton.setEnabled(canEnableAuxButton());
            bluetoothButton.setEnabled(vehicle.isBluetoothCommunicationEnabled());

            // Power sport vehicles lose the aux and Bluetooth options; the icon and water mode
            // options appear only for non-drivers.
            if (vehicle.isPowerSport()) {
                auxLinearLayout.setVisibility(View.GONE);
                bluetoothLinearLayout.setVisibility(View.GONE);
                if (!isDriverUserRole) {
                    selectIconLinearLayout.setVisibility(View.VISIBLE);
                    waterModeLinearLayout.setVisibility(View.VISIBLE);
                }

            }

            if (vehicle.isViperConnect()) {
                viperConnectContainer.setVisibility(View.VISIBLE);
            } else {
                viperConnectContainer.setVisibility(View.GONE);
            }

            if (vehicle.isOneWayPlan()) {
                auxLinearLayout.setVisibility(View.GONE);
                notificationsContainer.setVisibility(View.GONE);

            }
        }
        // This line runs in both branches and decides the notification container's visibility on
        // its own: hidden for Bluetooth-only or one-way plan vehicles, visible otherwise.
        notificationsContainer.setVisibility((vehicle.isBluetoothVehicleOnly() || vehicle.isOneWayPlan()) ? View.GONE : View.VISIBLE);
    }

    private boolean canEnableAuxButton() {

        if (vehicle.isOneWayPlan()) {
            return false;
        }

        InterfaceType interfaceType = vehicle.getInterfaceType2();

        // Standalone Viper Connect units never get aux; Bluetooth-only vehicles always do, and
        // other vehicles need an interface type other than UNKNOWN or PAGER.
        return !vehicle.isViperConnectStandAlone() &&
                (vehicle.isBluetoothVehicleOnly() || !(interfaceType == InterfaceType.UNKNOWN || interfaceType == InterfaceType.PAGER));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        if (requestCode == PERMISSION_REQUEST_CAMERA_FOR_SCAN || requestCode == PERMISSION_REQUEST_CAMERA_FOR_VEHICLE_IMAGE) {
            // A grant resumes whichever action asked for the camera.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == PERMISSION_REQUEST_CAMERA_FOR_SCAN) {
                    startBarcodeActivity();
                } else {
                    onEditVehicleImageClick();
                }
            } else {
                // The toast appears only when Android will not show a rationale again, which
                // covers a permanent refusal.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)) {
                    Toast.makeText(this, R.string.toast_permission_camera_features_disabled, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @OnClick(R.id.car_settings_aux_button)
    public void onAuxButtonsClick() {
        startActivity(Henson.with(this)
                .gotoAuxSettingsActivity()
                .deviceId(getVehicleDeviceId())
                .build());
    }

    @OnClick(R.id.car_settings_power_sport_linear_layout)
    public void onSelectIconClicked() {
        startActivityForResult(Henson.with(this)
                .gotoPowerSportIconPickerActivity()
                .deviceId(vehicle.getDeviceId())
                .powerSportVehicleType(vehicle.getVehicleTypeId())
                .title(vehicle.getName())
                .build(), RequestCode.POWER_SPORT_ICON.ordinal());
    }

    @OnClick(R.id.car_settings_water_mode_linear_layout)
    public void onWaterModeClicked() {
        startActivity(Henson.with(this)
                .gotoWaterModeSettingActivity()
                .deviceId(vehicle.getDeviceId())
                .title(vehicle.getName())
                .build());
    }

    @OnClick(R.id.car_settings_vehicle_image_edit_image_view)
    public void onEditVehicleImageClick() {
        if (Permissions.hasPermission(this, android.Manifest.permission.CAMERA)) {
            // The delete option is offered only when the vehicle has a thumbnail; indexes 0 and 1
            // start the crop screen from the gallery and the camera, and index 2 deletes.
            ImagePicker.showImagePickerOptions(this, (vehicle.getThumbnail() != null) ? R.array.vehicleImageSourcesWithDelete : R.array.vehicleImageSources, (dialog1, button) -> {
                switch (button) {
                    case 0: {
                        goToImageCropActivity(true);
                        break;
                    }
                    case 1: {
                        goToImageCropActivity(false);
                        break;
                    }
                    case 2: {
                        deleteVehicleImage();
                        break;
                    }
                }
            });
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA_FOR_VEHICLE_IMAGE);
        }
    }

    private void deleteVehicleImage() {

        // Bluetooth-only vehicles keep the image only on the device, so clearing it locally is
        // enough.
        if (vehicle.isBluetoothVehicleOnly()) {
            // Bluetooth only vehicles just clear the local image
            currentPhotoPath = null;
            saveImage();
        } else {
            // Delete the image from the server
            showProgressDialog(R.string.deleting);

            // The local thumbnail is cleared only after the server confirms the delete.
            addSubscription(apiManager.deleteVehicleImage(vehicle.getAssetId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        dismissProgressDialog();

                        // Clear the local image
                        currentPhotoPath = null;
                        saveImage();

                    }, this::showDeleteImageError));
        }
    }

    private void showDeleteImageError(Throwable throwable) {
        dismissProgressDialog();
        Timber.e(throwable, "Error deleting vehicle image");
        new AlertDialog.Builder(this)
                .setTitle(R.string.error)
                .setMessage(R.string.could_not_delete_vehicle_image)
                .setPositiveButton(R.string.error_dismiss_ok, (dialog, which) ->
                        dialog.dismiss()
                )
                .create()
                .show();
    }

    private void goToImageCropActivity(boolean fromGallery) {
        // The cropped image comes back as a GET_FILE result and is uploaded from onActivityResult.
        startActivityForResult(Henson.with(this)
                .gotoImageCropActivity()
                .fileName(vehicle.getImageFileName())
                .source(fromGallery ? ImageCropActivity.Source.GALLERY : ImageCropActivity.Source.CAMERA)
                .build(), RequestCode.GET_FILE.ordinal());
    }

    @OnClick(R.id.car_settings_bluetooth_button)
    public void onBluetoothButtonClick() {
        startActivity(Henson.with(this)
                .gotoBluetoothVehicleSettingsActivity()
                .deviceId(vehicle.getDeviceId())
                .build());
    }

    @OnClick(R.id.activity_vehicle_settings_rootview)
    public void onHideKeyboardClick(View view) {
        AppUtils.hideSoftKeyboard(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_vehicle_settings;
    }

    @OnClick(R.id.car_settings_viper_connect_button)
    public void viperConnectClick() {
        startActivity(Henson.with(this)
                .gotoViperConnectMenuActivity()
                .deviceId(vehicle.getDeviceId())
                .build());
    }

}
