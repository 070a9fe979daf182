/*
 * Lets the user pick a paired Bluetooth device and then either register it as a new vehicle or
 * link it to an existing cellular vehicle of the logged-in account. onCreate fills a column of
 * device rows and a single-choice list of linkable vehicles. Tapping a row stores the chosen name
 * and address in fields that onSaveVehicleClick later reads. Saving validates the form, shows a
 * blocking progress dialog and runs either registerNewVehicle or linkDeviceToExistingVehicle as Rx
 * subscriptions whose results return on the main thread. On success, both paths queue a DCS server
 * update, may restart the remote Bluetooth connection, may rename the phone on an NGMM device,
 * then open the next screen and finish.
 */
package com.melrotro.viper.bluetooth;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.activeandroid.Model;
import com.jaredrummler.android.device.DeviceName;
import com.melrotro.viper.ColorProvider;
import com.melrotro.viper.R;
import com.melrotro.viper.activity.AbstractSmartstartActivity;
import com.melrotro.viper.activity.ImageCropActivity;
import com.melrotro.viper.activity.InjectableActivity;
import com.melrotro.viper.activity.RequestCode;
import com.melrotro.viper.constants.Dashboard;
import com.melrotro.viper.manager.BluetoothManager;
import com.melrotro.viper.manager.GlobalBluetoothManager;
import com.melrotro.viper.manager.NgmmCommandManager;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.presentation.dialog.ApplicationErrorDialog;
import com.melrotro.viper.presentation.dialog.ApplicationQuestionDialog;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;
import com.melrotro.viper.rx.RetryWithDelay;
import com.melrotro.viper.service.UpdateDCSServer;
import com.melrotro.viper.utils.AppUtils;
import com.melrotro.viper.utils.Dates;
import com.melrotro.viper.utils.Permissions;
import com.melrotro.viper.utils.image.ImagePicker;
import com.melrotro.viper.utils.image.Images;
import com.melrotro.viper.view.VehicleSelectionView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class AddBluetoothVehicleActivity extends AbstractSmartstartActivity implements InjectableActivity {

    /**
     * Request code for the camera permission prompt; onRequestPermissionsResult matches it to
     * reopen the image picker.
     */
    private static final int PERMISSION_REQUEST_CAMERA_FOR_VEHICLE_IMAGE = 20;

    @BindView(R.id.vehicleName) EditText vehicleNameEdit;
    @BindView(R.id.vehicleList) ListView vehicleList;
    @BindView(R.id.devicesPaired) LinearLayout pairedDevicesLinearLayout;
    @BindView(R.id.add_link_vehicle) Button saveButton;
    @BindView(R.id.vehicleImageView) ImageView vehicleImageView;
    @BindView(R.id.btOnly) LinearLayout bluetoothOnlyLayout;
    @BindView(R.id.existingVehicles) LinearLayout existingVehiclesLayout;
    @BindView(R.id.existingVehicle) ToggleButton existingVehicleToggle;
    @BindView(R.id.existingVehicleToggleLayout) LinearLayout existingVehicleToggleLayout;
    @BindView(R.id.telephoneName) EditText telephoneNameEditText;
    @BindView(R.id.telephoneNameLayoutWrapper) LinearLayout telephoneNameLinearLayout;
    @BindView(R.id.titlePairedDevices) TextView titlePairedDevices;

    /**
     * Set from the launch extras. When true, NGMM-eligible devices are listed and the linked
     * device is marked Ds4. selectedBluetoothDevice is a device name to preselect and may stay
     * null.
     */
    boolean isAddingNewNgmmVehicle;
    String selectedBluetoothDevice;

    @Inject SessionManager sessionManager;
    @Inject VehicleManager vehicleManager;
    @Inject ColorProvider colorProvider;
    @Inject DashboardPreferenceRepository dashboardPreferenceRepository;
    @Inject BluetoothManager bluetoothManager;
    @Inject NgmmCommandManager ngmmCommandManager;
    @Inject GlobalBluetoothManager globalBluetoothManager;
    /**
     * The account's vehicles minus Bluetooth-only and power-sport ones, in the same order as the
     * adapter rows, so a checked list position indexes straight into it.
     */
    private List<Vehicle> cellularVehicles;
    /**
     * Set only by OnDeviceClickListener, so both stay null until a device row is tapped or
     * auto-clicked.
     */
    private String selectedBluetoothDeviceName;
    private String selectedBluetoothDeviceAddress;
    /**
     * URI returned by the crop screen; when non-null it becomes the thumbnail of a new or linked
     * vehicle.
     */
    Uri vehicleImageURI;
    /**
     * Kept as fields so onDestroy can dismiss whichever one is still showing.
     */
    private ProgressDialog progressDialog;
    private android.support.v7.app.AlertDialog alertDialog;

    /**
     * requestWindowFeature is only honoured before a content view exists, so it precedes
     * super.onCreate. The result defaults to cancelled, and no other setResult call appears in
     * this class. setupPairedDeviceList reads isAddingNewNgmmVehicle and selectedBluetoothDevice,
     * so those fields must already hold their values. A single eligible device is auto-selected
     * during this call.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);

        setResult(RESULT_CANCELED);

        setupPairedDeviceList();
        setupVehicleList();
    }

    /**
     * Wraps the callback-based DeviceName lookup in a Single handed to addSubscription. The
     * isUnsubscribed check drops an answer that arrives after unsubscription. The market name is
     * written into the phone-name field on the main thread; a failure is only logged and leaves
     * the field as it was. Runs only when at least one eligible device exists.
     */
    private void setupTelephoneName() {
        addSubscription(Single.<String>create(subscriber -> {
            DeviceName.with(this)
                      .request((info, error) -> {
                          if (subscriber.isUnsubscribed()) {
                              return;
                          }
                          if (error != null) {
                              subscriber.onError(error);
                          } else {
                              subscriber.onSuccess(info.marketName);
                          }
                      });
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(telephoneName -> telephoneNameEditText.setText(telephoneName),
                           Timber::e));
    }

    /**
     * A dialog still showing when the activity is destroyed would leak its window, so both are
     * dismissed here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * With no linkable vehicles, the link-toggle row is hidden and the button reads "add vehicle",
     * although OnDeviceClickListener shows that row again on any device tap. Otherwise the list
     * becomes single-choice, so getCheckedItemPosition reports the one tapped vehicle.
     */
    private void setupVehicleList() {
        cellularVehicles = getLinkableVehicleList();

        if (cellularVehicles.isEmpty()) {
            existingVehicleToggleLayout.setVisibility(View.GONE);
            saveButton.setText(R.string.add_vehicle);
        } else {
            vehicleList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            DeviceListAdapter adapter = new DeviceListAdapter(cellularVehicles);
            vehicleList.setAdapter(adapter);
        }

        AppUtils.setListViewHeightBasedOnChildren(vehicleList);
    }

    /**
     * Removes through the iterator, because removing from the list inside a for-each loop would
     * throw ConcurrentModificationException. The store's list is changed in place and returned.
     */
    private List<Vehicle> getLinkableVehicleList() {
        List<Vehicle> vehicleList = VehicleStore.getDevicesAll(sessionManager.getLastUserLoggedInAccountId());

        // remove vehicles that are bluetooth only or power sport
        for (Iterator<Vehicle> iterator = vehicleList.iterator(); iterator.hasNext(); ) {
            Vehicle vehicle = iterator.next();
            if (vehicle.isBluetoothVehicleOnly() || vehicle.isPowerSport()) {
                iterator.remove();
            }
        }
        return vehicleList;
    }

    /**
     * Clears the rows first, so the "none paired" row can call this method again without
     * duplicating entries. With no eligible device, tapping that single row rescans. Otherwise the
     * phone name is fetched and each device gets a row; the row whose name equals
     * selectedBluetoothDevice is clicked as it is added. The map is keyed by name, so devices
     * sharing a name end up as one row.
     */
    private void setupPairedDeviceList() {
        pairedDevicesLinearLayout.removeAllViews();

        Map<String, String> bluetoothDevices = getEligibleDevices();

        if (bluetoothDevices.isEmpty()) {
            addDeviceNameToList(getString(R.string.none_paired), 0, false, v -> setupPairedDeviceList());
        } else {
            titlePairedDevices.setVisibility(View.VISIBLE);
            setupTelephoneName();

            for (String deviceName : bluetoothDevices.keySet()) {
                String deviceAddress = bluetoothDevices.get(deviceName);
                boolean shouldBySelected = !TextUtils.isEmpty(selectedBluetoothDevice) && selectedBluetoothDevice.equals(deviceName);
                addDeviceNameToList(deviceName, 0, shouldBySelected, new OnDeviceClickListener(deviceName, deviceAddress, isAddingNewNgmmVehicle));
            }

            // With exactly one device, its row is clicked at once and no "pair another device"
            // link is added. If that device also matches selectedBluetoothDevice, the row is
            // clicked twice, which just repeats the same field and view updates.
            if (bluetoothDevices.size() == 1) {
                pairedDevicesLinearLayout.getChildAt(0).callOnClick();
            } else {
                // Link row in R.color.selector_link that opens device selection. CLEAR_TOP closes
                // the activities above an existing instance of that screen in the task.
                addDeviceNameToList(getString(R.string.pair_another_device), R.color.selector_link, false,
                                    (view) -> startActivity(Henson.with(AddBluetoothVehicleActivity.this)
                                                                  .gotoAddBluetoothVehicleSelectDeviceActivity()
                                                                  .build()
                                                                  .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
            }

        }

    }

    /**
     * NGMM mode asks for BT_DEVICES, otherwise LEGACY_BT_DEVICES. The returned map is read as
     * device name to device address.
     */
    private Map<String, String> getEligibleDevices() {
        BluetoothManager.Filter filter =
                isAddingNewNgmmVehicle ?
                BluetoothManager.Filter.BT_DEVICES :
                BluetoothManager.Filter.LEGACY_BT_DEVICES;
        return bluetoothManager.getUnlinkedBluetoothDevices(getApplicationContext(), filter);
    }

    /**
     * A textColor of 0 keeps the colour from the device_name layout; any other value is treated as
     * a colour resource id. The row is inflated with attachToRoot false and added explicitly. It
     * is clicked only after it is in the container, so auto-selection runs the same listener as a
     * user tap.
     */
    private void addDeviceNameToList(String deviceName, int textColor, boolean shouldBySelected, View.OnClickListener onClickListener) {
        TextView deviceNameTextView = (TextView) LayoutInflater.from(AddBluetoothVehicleActivity.this)
                                                               .inflate(R.layout.device_name, pairedDevicesLinearLayout, false);

        deviceNameTextView.setText(deviceName);

        if (textColor != 0) {
            deviceNameTextView.setTextColor(ContextCompat.getColor(AddBluetoothVehicleActivity.this, textColor));
        }

        deviceNameTextView.setOnClickListener(onClickListener);
        pairedDevicesLinearLayout.addView(deviceNameTextView);

        if (shouldBySelected) {
            deviceNameTextView.callOnClick();
        }
    }

    /**
     * Checked hides the keyboard along with the name fields, shows the vehicle list and labels the
     * button "link". Unchecked brings back the name and phone fields with "add vehicle".
     * onSaveVehicleClick reads the same toggle state to choose its path.
     */
    public void onLinkToExistingVehicleToggleClick() {
        if (existingVehicleToggle.isChecked()) {

            hideKeyboard();
            bluetoothOnlyLayout.setVisibility(View.GONE);
            existingVehiclesLayout.setVisibility(View.VISIBLE);
            saveButton.setText(R.string.link_vehicle);

        } else {

            bluetoothOnlyLayout.setVisibility(View.VISIBLE);
            existingVehiclesLayout.setVisibility(View.GONE);
            saveButton.setText(R.string.add_vehicle);

        }
    }

    /**
     * getCurrentFocus is null when nothing has focus, in which case there is no window token to
     * hide a keyboard from.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @OnClick(R.id.backArrowButton)
    public void onBackArrowButtonClick() {
        finish();
    }

    /**
     * Earlier selections are found by text colour: any other row painted blue_bluetooth is reset
     * to white and loses its check icon. Every child is cast to TextView, which holds because
     * addDeviceNameToList only adds inflated device_name TextViews. The chosen row ends up blue
     * with a trailing check drawable.
     */
    private void selectDeviceOnListAndDeselectOthers(TextView selectedTextView) {
        selectedTextView.setTextColor(ContextCompat.getColor(AddBluetoothVehicleActivity.this, R.color.blue_bluetooth));
        int selectedColor = ContextCompat.getColor(AddBluetoothVehicleActivity.this, R.color.blue_bluetooth);
        for (int index = 0; index < pairedDevicesLinearLayout.getChildCount(); index++) {
            TextView deviceNameTextView = (TextView) pairedDevicesLinearLayout.getChildAt(index);
            if (!selectedTextView.equals(deviceNameTextView) && deviceNameTextView.getCurrentTextColor() == selectedColor) {
                deviceNameTextView.setTextColor(colorProvider.whiteText());
                deviceNameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
        selectedTextView.setTextColor(selectedColor);
        selectedTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_blue, 0);
    }

    /**
     * Without camera permission it requests it instead, and the result handler calls this method
     * again once permission is granted. The timestamp is taken when the chooser opens and becomes
     * the crop screen's file name. Choice index 0 means gallery; any other index means camera.
     */
    @OnClick(R.id.vehicleImagePicker)
    public void onEditVehicleImageClick() {

        if (Permissions.hasPermission(this, android.Manifest.permission.CAMERA)) {

            String currentTimestamp = Dates.getCurrentTimestamp();

            ImagePicker.showImagePickerOptions(this, R.array.vehicleImageSources, (dialog, which) -> {
                // first option is the gallery
                boolean fromGallery = (which == 0);
                goToImageCropActivity(fromGallery, currentTimestamp);
            });

        } else {
            requestCameraPermission();
        }
    }

    /**
     * The request code is the ordinal of RequestCode.GET_FILE, the same value onActivityResult
     * checks.
     */
    private void goToImageCropActivity(boolean isFromGallery, String currentTimestamp) {
        startActivityForResult(Henson.with(AddBluetoothVehicleActivity.this)
                                     .gotoImageCropActivity()
                                     .fileName(currentTimestamp)
                                     .source(isFromGallery ? ImageCropActivity.Source.GALLERY : ImageCropActivity.Source.CAMERA)
                                     .build(),
                               RequestCode.GET_FILE.ordinal());
    }

    /**
     * When Android reports that a rationale should be shown, as after an earlier denial, only a
     * toast pointing to settings appears and no new prompt is made. Otherwise the system prompt is
     * shown with PERMISSION_REQUEST_CAMERA_FOR_VEHICLE_IMAGE.
     */
    private void requestCameraPermission() {
        boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA);

        if (shouldShowRequestPermissionRationale) {
            Toast.makeText(this, R.string.toast_camera_permission_previously_denied_redirect_settings, Toast.LENGTH_SHORT).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA_FOR_VEHICLE_IMAGE);
        }
    }

    /**
     * An empty grantResults, as when the prompt is dismissed, counts as a denial. Other request
     * codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CAMERA_FOR_VEHICLE_IMAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onEditVehicleImageClick();
                } else {
                    Toast.makeText(this, R.string.toast_permission_camera_features_disabled, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Any result other than RESULT_OK is ignored for every request code. A null URI is still
     * stored in vehicleImageURI, so no thumbnail is attached on save, while the image view keeps
     * its earlier picture.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) return;

        if (requestCode == RequestCode.GET_FILE.ordinal()) {
            vehicleImageURI = data.getData();
            if (vehicleImageURI != null) {
                saveImage();
            }
        }
    }

    /**
     * A URI whose string form is empty is ignored.
     */
    private void saveImage() {
        if (TextUtils.isEmpty(vehicleImageURI.toString())) return;

        Images.invalidate(vehicleImageURI);
        Images.fitCenterInside(this, vehicleImageURI, vehicleImageView);
    }

    /**
     * First setup means the account has no vehicles at all, counted before the Bluetooth-only and
     * power-sport filter. A name is required when creating a vehicle or on first setup. That check
     * runs first, so first setup with the toggle on and an empty name shows the blank-name error.
     * Linking needs a checked row, and getCheckedItemPosition returns -1 when none is checked.
     */
    @OnClick(R.id.add_link_vehicle)
    public void onSaveVehicleClick() {
        boolean isFirstTelogisSetup = VehicleStore.getDevicesAll(sessionManager.getLastUserLoggedInAccountId()).isEmpty();
        boolean isVehicleNameEmpty = TextUtils.isEmpty(vehicleNameEdit.getText().toString());
        boolean shouldLinkExistingVehicle = existingVehicleToggle.isChecked();
        boolean shouldCreateNewVehicle = !shouldLinkExistingVehicle;
        boolean didNotSelectExistingVehicle = vehicleList.getCheckedItemPosition() < 0;

        if ((isFirstTelogisSetup || shouldCreateNewVehicle) && isVehicleNameEmpty) {
            alertDialog = ApplicationErrorDialog.create(this, R.string.blank_name_vehicle_error);
            alertDialog.show();
            return;
        }

        if (shouldLinkExistingVehicle && didNotSelectExistingVehicle) {
            alertDialog = ApplicationErrorDialog.create(this, R.string.error_linking_vehicle);
            alertDialog.show();
            return;
        }

        // Indeterminate and not cancelable, so the screen stays blocked until a result handler or
        // the replace dialog dismisses it.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.status_loading), true, false);

        if (shouldCreateNewVehicle) {
            registerNewVehicle(isFirstTelogisSetup);
        } else {
            // The checked position indexes cellularVehicles directly, because the adapter rows
            // were built from this list.
            Vehicle selectedVehicle = cellularVehicles.get(vehicleList.getCheckedItemPosition());
            // A vehicle that already has a Bluetooth link needs confirmation. Yes dismisses the
            // progress dialog and then links, so linking runs with no progress shown. No only
            // dismisses it, and nothing is saved.
            if (selectedVehicle.isBluetoothVehicleLinked()) {

                ApplicationQuestionDialog.show(this, getString(R.string.replace_bluetooth_link_question, selectedVehicle.getName()), (dialog, which) -> {

                    progressDialog.dismiss();
                    linkDeviceToExistingVehicle(selectedVehicle, isFirstTelogisSetup);

                }, (dialog, which) -> progressDialog.dismiss());

            } else {
                linkDeviceToExistingVehicle(selectedVehicle, isFirstTelogisSetup);
            }
        }

    }

    /**
     * Queues the DCS update, then records the vehicle's Bluetooth name with BluetoothManager as
     * the linked device.
     */
    private void saveLinkedDevice(Vehicle selectedVehicle) {
        saveToDCSServer(selectedVehicle);
        bluetoothManager.saveLinkedBluetoothDevice(getApplicationContext(), selectedVehicle.getBluetoothName());
    }

    /**
     * On first setup it opens the welcome screen when the dashboard preference is Dashboard.NONE,
     * otherwise the dashboard, with CLEAR_TOP and NEW_TASK. Later setups return to settings.
     * progressDialog is non-null here, because every caller is reached from onSaveVehicleClick
     * after it creates the dialog.
     */
    private void navigateToNextScreen(boolean isFirstTelogisSetup) {
        if (isFirstTelogisSetup) {
            boolean dashboardPreferenceIsNotSet = Dashboard.NONE.equals(dashboardPreferenceRepository.getDashboardPreference());
            startActivity(
                    (dashboardPreferenceIsNotSet ?
                     Henson.with(AddBluetoothVehicleActivity.this).gotoWelcomeActivity().build() :
                     Henson.with(AddBluetoothVehicleActivity.this).gotoDashboardActivity().build())
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            startActivity(Henson.with(AddBluetoothVehicleActivity.this)
                                .gotoSettingsActivity()
                                .build()
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        progressDialog.dismiss();
        AddBluetoothVehicleActivity.this.finish();
    }

    /**
     * Renames this phone's trusted-device entry on the vehicle to the phone-name field's text,
     * retrying through RetryWithDelay(3, 1000L, TimeoutException.class). Success and failure both
     * move on to the next screen, so a failed rename is only logged and never stops setup.
     */
    private void saveTelephoneNameToNgmmDevice(Vehicle vehicle, boolean isFirstTelogisSetup) {
        addSubscription(ngmmCommandManager.renameSelfTrustedDevice(vehicle.getBluetoothAddress(), telephoneNameEditText.getText().toString())
                                          .retryWhen(new RetryWithDelay<>(3, 1000L, TimeoutException.class))
                                          .subscribeOn(Schedulers.io())
                                          .observeOn(AndroidSchedulers.mainThread())
                                          .subscribe(trustedDevices -> {
                                              navigateToNextScreen(isFirstTelogisSetup);
                                              Timber.d("Trusted device [%s].", trustedDevices.toString());
                                              progressDialog.dismiss();
                                          }, error -> {
                                              navigateToNextScreen(isFirstTelogisSetup);
                                              Timber.e(error, "Error while saving telephone name.");
                                              progressDialog.dismiss();
                                          }));
    }

    /**
     * The flatMap side effects run on the io thread. The NGMM choice runs on the main thread.
     * Errors dismiss the progress dialog and show an error.
     */
    private void registerNewVehicle(boolean isFirstTelogisSetup) {
        addSubscription(vehicleManager.createBluetoothVehicle(vehicleNameEdit.getText().toString(),
                                                              selectedBluetoothDeviceName,
                                                              selectedBluetoothDeviceAddress,
                                                              vehicleImageURI,
                                                              isAddingNewNgmmVehicle)
                                      .flatMap(newVehicle -> {
                                          // Updated before connectToBluetoothVehicle, whose first
                                          // step reads shouldStartRemoteBluetoothService. On this
                                          // path the DCS update and reconnect run on the io
                                          // thread, unlike in the link path.
                                          globalBluetoothManager.updateShouldStartRemoteBluetoothService(sessionManager.getLastUserLoggedInAccountId());
                                          saveToDCSServer(newVehicle);
                                          connectToBluetoothVehicle(newVehicle);
                                          return Single.just(newVehicle);
                                      })
                                      .subscribeOn(Schedulers.io())
                                      .observeOn(AndroidSchedulers.mainThread())
                                      .subscribe(freshVehicle -> {
                                                     // Here the rename decision follows the created
                                                     // vehicle's isNgmmDevice, whereas executeNextStep
                                                     // follows isAddingNewNgmmVehicle.
                                                     if (freshVehicle.isNgmmDevice()) {
                                                         saveTelephoneNameToNgmmDevice(freshVehicle, isFirstTelogisSetup);
                                                     } else {
                                                         navigateToNextScreen(isFirstTelogisSetup);
                                                     }
                                                 },
                                                 e -> {
                                                     Timber.e(e, "Exception creating a new BT vehicle");
                                                     progressDialog.dismiss();
                                                     alertDialog = ApplicationErrorDialog.create(this, R.string.alert_error_message_unknown_error);
                                                     alertDialog.show();
                                                 }));
    }

    /**
     * The already-linked state is read before the link call, so executeNextStep branches on the
     * state the user confirmed in the replace dialog. Model::save is placed before subscribeOn, so
     * the linked vehicle is saved on the io thread; the success steps then run on the main thread
     * in order: service flag, DCS update and linked name, reconnect, next screen.
     */
    private void linkDeviceToExistingVehicle(Vehicle selectedVehicle, boolean isFirstTelogisSetup) {
        bluetoothManager.removeLinkedBluetoothDevice(getApplicationContext(), selectedVehicle.getBluetoothName());
        boolean selectedVehicleWasAlreadyLinkedWithBtDevice = selectedVehicle.isBluetoothVehicleLinked();
        addSubscription(vehicleManager.linkCellularVehicleWithBluetoothVehicle(selectedVehicle, getBluetoothVehicle())
                                      .doOnSuccess(Model::save)
                                      .subscribeOn(Schedulers.io())
                                      .observeOn(AndroidSchedulers.mainThread())
                                      .subscribe(vehicleWithLinkedDeviceInfo -> {
                                                     globalBluetoothManager.updateShouldStartRemoteBluetoothService(sessionManager.getLastUserLoggedInAccountId());
                                                     saveLinkedDevice(vehicleWithLinkedDeviceInfo);
                                                     connectToBluetoothVehicle(vehicleWithLinkedDeviceInfo);
                                                     executeNextStep(vehicleWithLinkedDeviceInfo, selectedVehicleWasAlreadyLinkedWithBtDevice, isFirstTelogisSetup);
                                                 },
                                                 e -> {
                                                     Timber.e(e, "Error linking bluetooth vehicle");
                                                     progressDialog.dismiss();
                                                     alertDialog = ApplicationErrorDialog.create(this, R.string.alert_error_message_unknown_error);
                                                     alertDialog.show();
                                                 }));
    }

    /**
     * A new Vehicle, not saved in this method, holding only the chosen device's name, address and
     * Bluetooth flags for linkCellularVehicleWithBluetoothVehicle. The Ds4 flag follows
     * isAddingNewNgmmVehicle, and a thumbnail is set only when an image was picked.
     */
    private Vehicle getBluetoothVehicle() {
        Vehicle bluetoothVehicle = new Vehicle();
        bluetoothVehicle.setBluetoothName(selectedBluetoothDeviceName);
        bluetoothVehicle.setBluetoothAddress(selectedBluetoothDeviceAddress);
        bluetoothVehicle.setDs4Device(isAddingNewNgmmVehicle);
        bluetoothVehicle.setBluetoothVehicleOnly(false);
        bluetoothVehicle.setBluetoothEnabled(true);
        bluetoothVehicle.setBluetoothVehicleLinked(true);
        if (vehicleImageURI != null) {
            bluetoothVehicle.setThumbnail(vehicleImageURI.toString());
        }
        return bluetoothVehicle;
    }

    /**
     * A vehicle that was already linked goes straight to settings and finishes without dismissing
     * progressDialog, which the replace dialog's Yes button has already closed. Otherwise NGMM
     * mode renames the phone before navigating, and every other case navigates at once.
     */
    private void executeNextStep(Vehicle selectedVehicle, boolean selectedVehicleWasAlreadyLinkedWithBtDevice, boolean isFirstTelogisSetup) {
        if (selectedVehicleWasAlreadyLinkedWithBtDevice) {
            startActivity(Henson.with(AddBluetoothVehicleActivity.this)
                                .gotoSettingsActivity()
                                .build()
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        } else if (isAddingNewNgmmVehicle) {
            saveTelephoneNameToNgmmDevice(selectedVehicle, isFirstTelogisSetup);
        } else {
            navigateToNextScreen(isFirstTelogisSetup);
        }
    }

    /**
     * Acts only when the remote Bluetooth service should run and the vehicle's device id matches
     * the currently selected vehicle; any other vehicle is saved without touching the live
     * connection. It then stops the service, swaps in the vehicle and reconnects to the selected
     * address. An exception in those three steps is logged and swallowed, so saving still
     * completes.
     */
    private void connectToBluetoothVehicle(Vehicle selectedVehicle) {
        if (!globalBluetoothManager.shouldStartRemoteBluetoothService()) {
            return;
        }

        String vehicleDeviceId = vehicleManager.getSelectedVehicleDeviceId();
        if (vehicleDeviceId.equals(selectedVehicle.getDeviceId())) {
            bluetoothManager.updateSelectedVehicleAddress(selectedBluetoothDeviceAddress);
            try {
                GlobalBluetoothManager.getRemoteBluetoothService().stop();
                GlobalBluetoothManager.setVehicle(selectedVehicle);
                globalBluetoothManager.reconnectLegacyBluetooth(selectedBluetoothDeviceAddress);
            } catch (Exception e) {
                Timber.e(e, "Error while stopping global bluetooth service.");
            }
        }
    }

    /**
     * Logs the VIN and queues an UpdateDCSServer request carrying the vehicle's Bluetooth name.
     */
    private void saveToDCSServer(Vehicle vehicle) {
        Timber.i("Calling DCS server to edit vehicle with VIN [%s]", vehicle.getVin());
        UpdateDCSServer.addRequestIntent(AddBluetoothVehicleActivity.this, vehicle.getBluetoothName());
    }

    @Override
    public int getContentView() {
        return R.layout.activity_add_bluetooth_vehicle;
    }

    /**
     * Adapter over the fixed cellularVehicles list, which nothing changes after creation, so
     * observers are never stored. Every id is 0 with hasStableIds false, and getView builds a
     * fresh VehicleSelectionView each time, ignoring convertView. isEmpty always returns false,
     * which matches its use, since setupVehicleList only creates it for a non-empty list.
     */
    private final class DeviceListAdapter implements ListAdapter {

        private List<Vehicle> vehicles;

        private DeviceListAdapter(List<Vehicle> vehicles) {
            this.vehicles = vehicles;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {

        }

        @Override
        public int getCount() {
            return vehicles.size();
        }

        @Override
        public Object getItem(int position) {
            return vehicles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            VehicleSelectionView viewToUse;

            viewToUse = new VehicleSelectionView(AddBluetoothVehicleActivity.this);

            viewToUse.setVehicleInfo((Vehicle) getItem(position));
            // Tapping a row checks its position in single-choice mode, and onSaveVehicleClick
            // reads that position through getCheckedItemPosition.
            viewToUse.setOnClickListener(v -> vehicleList.setItemChecked(position, true));

            return viewToUse;
        }

        @Override
        public int getItemViewType(int position) {
            return 1;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }
    }

    private final class OnDeviceClickListener implements View.OnClickListener {

        private String deviceName;
        private String deviceAddress;
        private boolean isDs4;

        private OnDeviceClickListener(String deviceName, String deviceAddress, boolean isDs4) {
            this.deviceName = deviceName;
            this.deviceAddress = deviceAddress;
            this.isDs4 = isDs4;
        }

        /**
         * Shows the link-toggle row and the save button, marks this row, and stores the name and
         * address that registerNewVehicle and getBluetoothVehicle read. The vehicle name is
         * overwritten with the device name, replacing anything typed. Only the section matching
         * the toggle is made visible; the other keeps its current visibility.
         */
        @Override
        public void onClick(View view) {
            existingVehicleToggleLayout.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);

            selectDeviceOnListAndDeselectOthers((TextView) view);
            selectedBluetoothDeviceName = deviceName;
            selectedBluetoothDeviceAddress = deviceAddress;

            vehicleNameEdit.setText(deviceName);
            saveButton.setVisibility(View.VISIBLE);

            if (existingVehicleToggle.isChecked()) {
                existingVehiclesLayout.setVisibility(View.VISIBLE);
            } else {
                bluetoothOnlyLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
