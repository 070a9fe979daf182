/*
 * Keeps the local vehicle store in step with the server's device list and tracks which vehicle is
 * selected. The selected device id and name live in SharedPreferences; they are read once in the
 * constructor and afterwards changed only through updateSelectedVehicle, which also refreshes the
 * widget and the watch. loadDevices fetches the account's devices, turns each valid item into a
 * saved Vehicle (merged into the stored record or newly created), deletes stored cellular vehicles
 * the server no longer lists, and then loads airtime plan data for every parsed vehicle. Separate
 * paths create Bluetooth-only vehicles and link or unlink them with cellular vehicles. Updates to
 * already stored vehicles are announced through vehiclesUpdateSubject.
 */
package com.melrotro.viper.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.response.dccs.AirtimeHistoryResponse;
import com.melrotro.viper.api.json.response.dccs.CurrentAirtimePlanResponse;
import com.melrotro.viper.api.json.response.dccs.GetAddressResponse;
import com.melrotro.viper.api.json.response.dccs.item.AirtimeHistoryItem;
import com.melrotro.viper.api.json.response.dccs.item.DeviceItem;
import com.melrotro.viper.api.json.response.dccs.result.CurrentAirtimePlanResult;
import com.melrotro.viper.exception.FetchVehicleException;
import com.melrotro.viper.interactor.usecase.user.SendDataToWatchUseCase;
import com.melrotro.viper.model.UserRole;
import com.melrotro.viper.model.ViperConnectInstallType;
import com.melrotro.viper.model.object.InterfaceType;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.UserStore;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.utils.Dates;
import com.melrotro.viper.utils.LooperUtils;
import com.melrotro.viper.utils.Preconditions;
import com.melrotro.viper.utils.image.ImagePicker;
import com.melrotro.viper.wearable.WearablePutDataRequest;
import com.melrotro.viper.widget.WidgetHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

import rx.Completable;
import rx.Emitter;
import rx.Observable;
import rx.Single;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class VehicleManager {

    /**
     * Preference keys for the selected vehicle's name and device id. An empty id means no
     * selection, and getSelectedVehicle then emits nothing.
     */
    private static final String PREFS_CAR_NAME = "vehicle_manager.car_name";
    private static final String PREFS_DEVICE_ID = "vehicle_manager.device_id";

    /**
     * Used by unlinkBluetoothVehicleFromCellularVehicle to name the split-off record; for example
     * a vehicle named "Truck" yields "Truck BT".
     */
    private static final String BLUETOOTH_VEHICLE_SUFFIX_FORMATTER = "%s BT";

    private final SharedPreferences preferences;
    private final ApiManager apiManager;
    private final GlobalBluetoothManager globalBluetoothManager;
    private final DownloadManager downloadManager;
    private final BluetoothManager bluetoothManager;

    /**
     * Emits a vehicle each time parseVehicleFromJson updates a record that was already stored.
     * Newly created vehicles are not emitted, and subscribers see only updates made after they
     * subscribe.
     */
    private final PublishSubject<Vehicle> vehiclesUpdateSubject = PublishSubject.create();

    private Context context;

    /**
     * In-memory copies of the two preference values. After construction they are written only by
     * updateSelectedVehicle(String, String), which keeps them and the preferences equal.
     */
    private String selectedVehicleVehicleName = "";
    private String selectedVehicleDeviceId = "";

    public VehicleManager(Context context,
                          SharedPreferences preferences,
                          ApiManager apiManager,
                          GlobalBluetoothManager globalBluetoothManager,
                          DownloadManager downloadManager,
                          BluetoothManager bluetoothManager) {
        this.preferences = preferences;
        this.apiManager = apiManager;
        this.globalBluetoothManager = globalBluetoothManager;
        this.downloadManager = downloadManager;
        this.bluetoothManager = bluetoothManager;

        this.context = context;

        // The default of "" means a fresh install starts with no selected vehicle.
        this.selectedVehicleVehicleName = preferences.getString(PREFS_CAR_NAME, "");
        this.selectedVehicleDeviceId = preferences.getString(PREFS_DEVICE_ID, "");

        Timber.d("Loaded vehicle manager with device id [%s] and car name [%s].",
                selectedVehicleDeviceId,
                selectedVehicleVehicleName);

        // Restores the saved selection into the static Bluetooth state. The store lookup runs on
        // the io scheduler, and any failure is only logged.
        getSelectedVehicle()
                .subscribeOn(Schedulers.io())
                .subscribe(GlobalBluetoothManager::setVehicle, Timber::e);
    }

    public String getSelectedVehicleVehicleName() {
        return selectedVehicleVehicleName;
    }

    public String getSelectedVehicleDeviceId() {
        return selectedVehicleDeviceId;
    }

    public Observable<Vehicle> getSelectedVehicle() {
        // An empty id short-circuits to an empty stream instead of querying the store.
        return TextUtils.isEmpty(selectedVehicleDeviceId) ? Observable.empty() : getVehicle(selectedVehicleDeviceId);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // FETCHING DEVICE FROM SERVER
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public Observable<Vehicle> loadDevice(String deviceId) {
        // A null lookup result (unknown id) ends the stream with no item. Bluetooth-only vehicles
        // have no server record, so they are emitted as stored. Every other vehicle is refetched
        // from the server by its account, device and asset ids.
        return getVehicle(deviceId).flatMap(vehicle -> {
            if (vehicle == null) {
                return Observable.empty();
            } else if (vehicle.isBluetoothVehicleOnly()) {
                return Observable.just(vehicle);
            }
            return fetchDevice(vehicle.getAccountId(), vehicle.getDeviceId(), vehicle.getAssetId());
        });
    }

    private Observable<GetAddressResponse> fetchAddressApi(String twelveDigitAirId) {
        // Null responses are dropped, so subscribers see either one response or plain completion.
        return apiManager.getAddressApi(twelveDigitAirId).flatMap(response -> {
            if (response != null) {
                return Observable.just(response);
            } else {
                return Observable.empty();
            }
        });
    }

    private Observable<Vehicle> fetchDevice(String accountId, String deviceId, String assetId) {
        // parseVehicleFromJson also saves the vehicle, and it returns null for a device that fails
        // isDeviceValid, which gives an empty stream. loadDeviceAirTimes checks that it is not on
        // the main thread, so this stream must be subscribed on a background scheduler.
        return apiManager.getDevice(deviceId, accountId, assetId).flatMap(deviceResponse -> {
            Vehicle vehicle = parseVehicleFromJson(deviceResponse.getResults());
            if (vehicle != null) {
                loadDeviceAirTimes(vehicle);
                return Observable.just(vehicle);
            } else {
                return Observable.empty();
            }
        });
    }

    /**
     * Items rejected by parseVehicleFromJson are left out. The rest keep the server's order, so an
     * empty or all-invalid input gives an empty list.
     */
    private List<Vehicle> parseVehiclesFromJson(List<DeviceItem> dccsDeviceItems) {
        List<Vehicle> vehicles = new ArrayList<>();
        for (int i = 0; i < dccsDeviceItems.size(); i++) {
            DeviceItem dccsDeviceItem = dccsDeviceItems.get(i);
            Vehicle vehicle = parseVehicleFromJson(dccsDeviceItem);
            if (vehicle != null) {
                vehicles.add(vehicle);
            }
        }
        return vehicles;
    }

    public Observable<Vehicle> parseVehicleFromDeviceItem(DeviceItem dccsDeviceItem) {
        // fromCallable defers the store read and write until subscription, and they run on the
        // subscriber's scheduler.
        return Observable.fromCallable(() -> parseVehicleFromJson(dccsDeviceItem));
    }

    /**
     * An existing record with the same device id is updated in place. This keeps fields the merge
     * does not touch, such as the Bluetooth link data, the account id and the plan data. Otherwise
     * a new Vehicle is built. Either way it is saved before it is returned, and only the in-place
     * update is announced on vehiclesUpdateSubject.
     */
    private Vehicle parseVehicleFromJson(DeviceItem dccsDeviceItem) {
        if (isDeviceValid(dccsDeviceItem)) {
            Vehicle vehicle;
            boolean isUpdateAction = false;
            Vehicle existingVehicle = VehicleStore.getDeviceById(dccsDeviceItem.getId());

            if (existingVehicle != null) {
                mergeDeviceJsonIntoVehicle(existingVehicle, dccsDeviceItem);
                vehicle = existingVehicle;
                isUpdateAction = true;
            } else {
                vehicle = createVehicleFromDeviceJson(dccsDeviceItem);
            }
            vehicle.save();
            if (isUpdateAction) {
                vehiclesUpdateSubject.onNext(vehicle);
            }
            return vehicle;
        }
        return null;
    }

    private boolean isDeviceValid(DeviceItem item) {
        // The status must exactly match one of three values (case-sensitive), and the uninstall
        // date must be null or empty. For example, status "Active" is rejected, and so is an
        // accepted status that has any non-empty uninstall date. The isNotBlank check comes first
        // so the equals calls never run on a null status.
        return StringUtils.isNotBlank(item.getStatus())
                && (item.getStatus().equals("ActiveWithAsset") || item.getStatus().equals("Deactivated") || item.getStatus().equals("DeactivatedWithAsset"))
                && StringUtils.isEmpty(item.getUninstallDate());
    }

    /**
     * Linear scan that returns the first vehicle whose device id matches. A blank id returns null
     * without scanning.
     */
    private Vehicle findVehicle(List<Vehicle> vehicles, String deviceId) {
        if (StringUtils.isBlank(deviceId)) {
            return null;
        }

        Vehicle result = null;
        for (int i = 0; i < vehicles.size(); i++) {
            Vehicle vehicle = vehicles.get(i);
            if (deviceId.equals(vehicle.getDeviceId())) {
                result = vehicle;
                break;
            }
        }
        return result;
    }

    /**
     * <p>
     * This method should run in the background because it includes the creation/update/deletion of multiple vehicles
     */
    private void updateVehiclesLocalCache(String accountId, List<Vehicle> serverVehicles) {
        // Checks every stored vehicle of the account against the server list. Server vehicles have
        // already been saved by the parse step, so this pass only removes stored records that have
        // gone from the server.
        List<Vehicle> localVehicles = VehicleStore.getDevicesAll(accountId);

        Timber.d("Local vehicles count [%d].", localVehicles.size());

        for (int i = 0; i < localVehicles.size(); i++) {
            Vehicle localVehicle = localVehicles.get(i);
            updateVehicleLocalCache(serverVehicles, localVehicle);
        }
    }

    /**
     * <p>
     * This method should run in the background because it is a network call
     */
    private void loadDeviceAirTimes(Vehicle vehicle) {
        // Subscribes at once. A successful response copies the plan name, one-way flag,
        // termination date and activation date into the vehicle and saves it. An unsuccessful or
        // empty response is only logged.
        LooperUtils.checkNotMainThread();
        Preconditions.checkNotNull(vehicle, "Vehicle must be set.");

        Timber.d("Load air times usages for vehicle [%s].", vehicle);
        apiManager.getDeviceAirtimeUsage(vehicle.getDeviceId()).subscribe(response -> {
            if (response.isSuccessful() && response.getResults() != null) {
                CurrentAirtimePlanResult result = response.getResults();
                vehicle.setPlanName(result.getPlanName());
                // A missing one-way flag counts as false, which also avoids unboxing a null
                // Boolean.
                vehicle.setOneWayPlan(result.isOneWayPlan() != null ? result.isOneWayPlan() : false);
                vehicle.setPlanExpirationDate(result.getTerminationDate());
                vehicle.setPlanActivationDate(result.getActivationDate());
                vehicle.save();
            } else {
                Timber.e("No device airtime usage for device [%s].", vehicle.getName());
            }
        }, Timber::e);
    }

    /**
     * <p>
     * This method should run in the background because it is a network call
     */
    public Completable loadDeviceAirtimeHistorySameThread(Vehicle vehicle) {
        // The thread and null checks run when this method is called, not when the Completable is
        // subscribed. The current-plan response is fetched first so the history handler receives
        // both responses. The Completable finishes when the history stream completes.
        LooperUtils.checkNotMainThread();
        Preconditions.checkNotNull(vehicle, "Vehicle must be set.");

        Timber.d("Load air times usages for vehicle [%s].", vehicle);
        return apiManager.getDeviceAirtimeUsageSameThread(vehicle.getDeviceId()).flatMap(currentAirtimePlanResponse -> {
            return apiManager.getDeviceAirtimeHistorySameThread(vehicle.getDeviceId()).doOnNext(response -> onGetDeviceAirtimeHistoryResponse(response, vehicle, currentAirtimePlanResponse));
        }).toCompletable();
    }


    /**
     * <p>
     * This method should run in the background because it is a network call
     */
    public void loadDeviceAirtimeHistory(Vehicle vehicle) {
        // Same chain as loadDeviceAirtimeHistorySameThread, but fire-and-forget: it subscribes
        // itself, ignores the items and only logs errors.
        LooperUtils.checkNotMainThread();
        Preconditions.checkNotNull(vehicle, "Vehicle must be set.");

        Timber.d("Load air times usages for vehicle [%s].", vehicle);
        apiManager.getDeviceAirtimeUsage(vehicle.getDeviceId()).flatMap(currentAirtimePlanResponse -> {
            return apiManager.getDeviceAirtimeHistory(vehicle.getDeviceId()).doOnNext(response -> onGetDeviceAirtimeHistoryResponse(response, vehicle, currentAirtimePlanResponse));
        }).subscribe(response -> {
        }, Timber::e);
    }

    /**
     * Chooses the vehicle's current plan. A history holding exactly one "monthly" plan uses that
     * plan directly. Otherwise the code tries three things in turn: the plan matching the
     * current-plan response's airtime id, then the most recently activated non-terminated plan,
     * then the most recently activated plan of any kind. The next plan is also recomputed on that
     * path. A null result list returns before anything is saved.
     */
    private void onGetDeviceAirtimeHistoryResponse(AirtimeHistoryResponse response, Vehicle vehicle, CurrentAirtimePlanResponse currentAirtimePlanResponse) {
        if (response.getResults() == null) {
            return;
        }

        AirtimeHistoryItem currentPlanHistoryItem;
        List<AirtimeHistoryItem> airtimePlans = response.getResults().getAirtimePlans();

        // The match on "monthly" is exact and case-sensitive. This branch skips
        // setVehicleNextPlanIfItExists, so any stored next plan stays as it was.
        if (airtimePlans.size() == 1 && "monthly".equals(airtimePlans.get(0).getPlanType())) {
            currentPlanHistoryItem = airtimePlans.get(0);
        } else {
            // 1) Try to get first result from airtime usage.
            if (currentAirtimePlanResponse.getResults() != null) {
                // When the current-plan response has results but no history item carries its
                // airtime id, this yields null. Fallbacks 2 and 3 are not tried in that case, so
                // the plan fields keep their old values, although the one-way and GPS flags are
                // still updated.
                currentPlanHistoryItem = getCurrentPlanFromHistory(airtimePlans, currentAirtimePlanResponse.getResults().getDeviceAirtimeId());
                vehicle.setOneWayPlan(currentAirtimePlanResponse.getResults().isOneWayPlan() != null ? currentAirtimePlanResponse.getResults().isOneWayPlan() : false);
                vehicle.setHasGPS(currentAirtimePlanResponse.getResults().isGpsEnabled());
            } else {
                // 2) Use most recently activated plan that is not terminated as the current plan.
                currentPlanHistoryItem = getMostRecentlyActivatedPlan(getNonTerminatedPlans(airtimePlans));
                if (currentPlanHistoryItem != null) {
                    vehicle.setOneWayPlan(currentPlanHistoryItem.isOneWay() != null ? currentPlanHistoryItem.isOneWay() : false);
                    vehicle.setHasGPS(currentPlanHistoryItem.isGpsEnabled());
                } else {
                    // 3) Use most recently activated plan.
                    currentPlanHistoryItem = getMostRecentlyActivatedPlan(airtimePlans);
                    Timber.e("Could not find the current airtime plan for vehicle: [ %s ]", vehicle.getName());
                }
            }
            // Runs for every path except the single-monthly case.
            setVehicleNextPlanIfItExists(vehicle, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", airtimePlans);
        }

        if (currentPlanHistoryItem != null) {
            vehicle.setPlanName(currentPlanHistoryItem.getPlanName());
            vehicle.setPlanType(currentPlanHistoryItem.getPlanType());
            vehicle.setPlanExpirationDate(currentPlanHistoryItem.getTerminationDate());
            vehicle.setPlanActivationDate(currentPlanHistoryItem.getActivationDate());
        }
        // Save device.
        vehicle.save();
    }

    /**
     * Builds a new list and leaves the input untouched. A plan is kept when it has no termination
     * date, or when it terminates at or after the current UTC time in milliseconds. A plan ending
     * exactly now is kept; one that ended a millisecond ago is dropped.
     */
    private List<AirtimeHistoryItem> getNonTerminatedPlans(List<AirtimeHistoryItem> airtimePlans) {
        List<AirtimeHistoryItem> nonTerminatedplans = new ArrayList<AirtimeHistoryItem>();
        for (AirtimeHistoryItem plan : airtimePlans) {
            // Get only non-terminated plans.
            Date terminationDate = plan.getTerminationDate();
            if (terminationDate == null || terminationDate.getTime() >= Dates.getUtcTime()) {
                nonTerminatedplans.add(plan);
            }
        }
        return nonTerminatedplans;
    }

    /**
     * Exact string match on the device airtime id; the first match wins. A null or empty id
     * returns null without scanning.
     */
    private AirtimeHistoryItem getCurrentPlanFromHistory(List<AirtimeHistoryItem> airtimePlans, String currentDeviceAirtimeId) {
        if (!TextUtils.isEmpty(currentDeviceAirtimeId)) {
            for (AirtimeHistoryItem plan : airtimePlans) {
                // Match the plan having the same device airtime id.
                if (currentDeviceAirtimeId.equals(plan.getDeviceAirtimeId())) {
                    return plan;
                }
            }
        }
        return null;
    }

    /**
     * Sorts the caller's list in place by AirtimeHistoryItem's natural ordering and reverses it,
     * then returns the first plan whose activation is not after now. For example, with the sorted
     * order [A activating next month, B activated last week, C activated last year], A is skipped
     * and B is returned. An empty list, or a list where every plan activates in the future, gives
     * null. If Dates.compareDates returns null for the plan being checked, the head of the sorted
     * list is returned instead.
     */
    private AirtimeHistoryItem getMostRecentlyActivatedPlan(List<AirtimeHistoryItem> airtimePlans) {
        // Sort plans in descending order.
        Collections.sort(airtimePlans);
        Collections.reverse(airtimePlans);
        // A Date is an instant, so the UTC calendar only fixes the moment and does not shift the
        // comparison.
        Date now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime();

        // Get most recent plan whose activation date is before now.
        for (AirtimeHistoryItem plan : airtimePlans) {
            Date activationDate = plan.getActivationDate();
            Integer compareResult = Dates.compareDates(activationDate, now);

            // Current date could not be compared, we get the most recently activated airtime plan.
            if (compareResult == null) {
                return airtimePlans.get(0);
            }

            // if activation date is not after now, use this plan.
            if (compareResult <= 0) {
                return plan;
            }
        }
        return null;
    }

    /**
     * Clears the next plan first so a stale value cannot survive. It is then set for every
     * non-terminated plan that activates strictly after now, so the last such plan in list order
     * wins. With [X activating in 10 days, Y in 40 days], the next plan becomes Y. Plans with no
     * activation date are skipped.
     */
    private void setVehicleNextPlanIfItExists(Vehicle vehicle, String dateFormat, List<AirtimeHistoryItem> airtimePlans) {
        Date now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime();
        vehicle.setNextPlan(null);

        List<AirtimeHistoryItem> nonTerminatedperes = getNonTerminatedPlans(airtimePlans);

        // Use a non-terminated plan whose activation date is after now as the next plan.
        for (AirtimeHistoryItem plane : nonTerminatedperes) {
            Date activationDate = plane.getActivationDate();
            Integer compareResult = getActivationDateComparison(activationDate, now);

            if (compareResult != null && compareResult > 0) {
                vehicle.setNextPlan(plane.getPlanName());
            }
        }
    }

    /**
     * Returns null when either date is missing, which makes the caller skip that plan.
     */
    private Integer getActivationDateComparison(Date activationDate, Date now) {
        if (activationDate != null && now != null) {
            return activationDate.compareTo(now);
        } else {
            return null;
        }
    }

    /**
     * Whether or not a thumbnail is already set, a non-empty server picture URL is downloaded
     * unless a file with the same name already exists locally.
     */
    private void mergeVehiclePicture(Vehicle vehicle, DeviceItem dccsDeviceItem) {
        // Download the picture from its url unless it is already available locally.
        if (vehicle.getThumbnail() != null) {
            if (!TextUtils.isEmpty(dccsDeviceItem.getPicture())) {
                Uri pictureUri = Uri.parse(dccsDeviceItem.getPicture());
                if (!isPictureAvailableLocally(context, pictureUri, vehicle)) {
                    downloadPicture(context, pictureUri, vehicle);
                }
            }
        } else {
            if (!TextUtils.isEmpty(dccsDeviceItem.getPicture())) {
                Uri pictureUri = Uri.parse(dccsDeviceItem.getPicture());
                if (!isPictureAvailableLocally(context, pictureUri, vehicle)) {
                    downloadPicture(context, pictureUri, vehicle);
                }
            }
        }
    }

    /**
     * The URL's last path segment is the local file name; for example ".../pics/car1.jpg" is
     * looked up as "car1.jpg". If the file is found and the vehicle has no thumbnail, the file
     * path becomes the thumbnail. An existing thumbnail is never replaced here.
     */
    private boolean isPictureAvailableLocally(Context context, Uri pictureUri, Vehicle vehicle) {
        if (!TextUtils.isEmpty(pictureUri.getLastPathSegment())) {
            File file = ImagePicker.getOutputMediaFile(context, pictureUri.getLastPathSegment(), false);
            if (file != null && file.exists()) {
                if (vehicle.getThumbnail() == null) {
                    vehicle.setThumbnail(file.getPath());
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the server-owned fields, including with null when the server sends null. The
     * account id, Bluetooth fields, plan data and time of fix are left alone.
     */
    private void mergeDeviceJsonIntoVehicle(Vehicle vehicle, DeviceItem dccsDeviceItem) {
        vehicle.setAssetId(dccsDeviceItem.getAssetId());
        vehicle.setDeviceId(dccsDeviceItem.getId());
        vehicle.setAirId(dccsDeviceItem.getAirId());
        vehicle.setName(dccsDeviceItem.getName());
        vehicle.setLastKnownLocation(dccsDeviceItem.getLastKnownLocation());
        vehicle.setLastKnownAddress(dccsDeviceItem.getLastKnownAddress());
        // The address and coordinates change only when the stored GPS flag is set. That flag is
        // written by onGetDeviceAirtimeHistoryResponse from airtime data. The last known location
        // and address are updated regardless.
        if (vehicle.hasGPS()) {
            vehicle.setAddress(dccsDeviceItem.getLastKnownAddress());
            vehicle.setLatitude(String.valueOf(dccsDeviceItem.getLatitude()));
            vehicle.setLongitude(String.valueOf(dccsDeviceItem.getLongitude()));
        }
        vehicle.setInterfaceType(dccsDeviceItem.getInterfaceType());
        vehicle.setActionType(dccsDeviceItem.getLastActionType());
        vehicle.setVin(dccsDeviceItem.getVin());
        vehicle.setYear(dccsDeviceItem.getVehicleYear());
        vehicle.setMake(dccsDeviceItem.getVehicleMake());
        vehicle.setModel(dccsDeviceItem.getVehicleModel());
        vehicle.setMotorClubStatus(dccsDeviceItem.getMotorClubStatus());
        vehicle.setConfigId(dccsDeviceItem.getConfigId());
        vehicle.setIsNewInAccount(dccsDeviceItem.getNewlyAddedToThisAccount());
        vehicle.setExternalType(dccsDeviceItem.getExternalType());
        vehicle.setDeviceStatus(dccsDeviceItem.getStatus());
        // The picture, install type and vehicle type are handled after the plain copies. Each of
        // the two helpers keeps the old value when the server gives nothing usable.
        mergeVehiclePicture(vehicle, dccsDeviceItem);
        setInstallationType(vehicle, dccsDeviceItem);
        setVehicleType(vehicle, dccsDeviceItem);

        vehicle.setDeviceStatus(dccsDeviceItem.getStatus());
        vehicle.setInstallDate(dccsDeviceItem.getInstallDate());
        vehicle.setDeviceModel(dccsDeviceItem.getModel());
    }

    /**
     * The new vehicle takes the account id of the current user from UserStore, not an id passed
     * in. Position fields are set without the GPS check used on merge, and the time of fix is
     * stamped with the current time. Nothing is saved here; parseVehicleFromJson saves the result.
     * The picture download runs asynchronously, and its callback only sets the thumbnail on this
     * object without saving it.
     */
    public Vehicle createVehicleFromDeviceJson(DeviceItem dccsDeviceItem) {
        Vehicle vehicle = new Vehicle();
        vehicle.setAccountId(UserStore.getInstance().getUserAccountId());
        vehicle.setAssetId(dccsDeviceItem.getAssetId());
        vehicle.setDeviceId(dccsDeviceItem.getId());
        vehicle.setAirId(dccsDeviceItem.getAirId());
        vehicle.setName(dccsDeviceItem.getName());
        vehicle.setLastKnownLocation(dccsDeviceItem.getLastKnownLocation());
        vehicle.setLastKnownAddress(dccsDeviceItem.getLastKnownAddress());
        vehicle.setAddress(dccsDeviceItem.getLastKnownAddress());
        vehicle.setLatitude(String.valueOf(dccsDeviceItem.getLatitude()));
        vehicle.setLongitude(String.valueOf(dccsDeviceItem.getLongitude()));
        vehicle.setTimeOfFix(new Date());
        vehicle.setInterfaceType(dccsDeviceItem.getInterfaceType());
        vehicle.setActionType(dccsDeviceItem.getLastActionType());
        vehicle.setVin(dccsDeviceItem.getVin());
        vehicle.setYear(dccsDeviceItem.getVehicleYear());
        vehicle.setMake(dccsDeviceItem.getVehicleMake());
        vehicle.setModel(dccsDeviceItem.getVehicleModel());
        vehicle.setMotorClubStatus(dccsDeviceItem.getMotorClubStatus());
        vehicle.setConfigId(dccsDeviceItem.getConfigId());
        vehicle.setIsNewInAccount(dccsDeviceItem.getNewlyAddedToThisAccount());
        vehicle.setExternalType(dccsDeviceItem.getExternalType());
        vehicle.setDeviceStatus(dccsDeviceItem.getStatus());

        vehicle.setInstallDate(dccsDeviceItem.getInstallDate());
        vehicle.setDeviceModel(dccsDeviceItem.getModel());

        setInstallationType(vehicle, dccsDeviceItem);
        setVehicleType(vehicle, dccsDeviceItem);

        if (!TextUtils.isEmpty(dccsDeviceItem.getPicture())) {
            downloadPicture(context, Uri.parse(dccsDeviceItem.getPicture()), vehicle);
        }

        return vehicle;
    }

    private void setInstallationType(Vehicle vehicle, DeviceItem dccsDeviceItem) {
        // When parse yields null, the vehicle's existing install type is kept.
        ViperConnectInstallType viperConnectType = ViperConnectInstallType.parse(dccsDeviceItem.getInstallType());
        if (viperConnectType != null) {
            vehicle.setViperConnectInstallType(viperConnectType);
        }
    }

    private void setVehicleType(Vehicle vehicle, DeviceItem dccsDeviceItem) {
        if (dccsDeviceItem.getVehicleType() != null) {
            // Locale.US keeps the upper-casing independent of the device locale, where some
            // locales map letters differently. A null type leaves the stored value unchanged.
            vehicle.setVehicleType(dccsDeviceItem.getVehicleType().toUpperCase(Locale.US));
        }
    }

    /**
     * Needs a non-empty URL path and last path segment, plus a location from ImagePicker. The file
     * goes into that location's directory under the segment's name. retry(3) resubscribes up to
     * three more times after an error. On success the thumbnail is set to the downloaded file's
     * path; a final failure is only logged.
     */
    private void downloadPicture(Context context, Uri pictureUri, Vehicle vehicle) {
        if (!TextUtils.isEmpty(pictureUri.getPath())) {
            String filename = pictureUri.getLastPathSegment();
            File outputMediaFile = ImagePicker.getOutputMediaFile(context, filename);
            if (!TextUtils.isEmpty(filename) && outputMediaFile != null) {
                downloadManager.download(pictureUri.toString(), outputMediaFile.getParentFile(), filename)
                        .retry(3L)
                        .subscribe(file -> vehicle.setThumbnail(file.getPath()), Timber::e);
            }
        }
    }

    private void updateVehicleLocalCache(List<Vehicle> serverVehicles, Vehicle localVehicle) {
        // Bluetooth-only records are never deleted here, because the server list contains only
        // cellular devices.
        if (localVehicle.isBluetoothVehicleOnly()) {
            Timber.d("Ignoring bluetooth only vehicle, skipping [%s].", localVehicle);
        } else {
            Timber.d("Check if local vehicle [%s] is still valid for current user.", localVehicle);
            boolean vehicleExists = containsVehicle(serverVehicles, localVehicle);

            if (!vehicleExists) {
                Timber.d("Deleting vehicle [%s] from database.", localVehicle);
                // A vanished vehicle that has a Bluetooth link first has its pairing removed and
                // is split into a new standalone Bluetooth vehicle, which also becomes the
                // selection. With no scheduler given, this chain runs synchronously on the calling
                // thread, so it finishes before the record is deleted below.
                if (localVehicle.isBluetoothVehicleLinked()) {
                    Completable.fromAction(() -> bluetoothManager.removeLinkedBluetoothDevice(context, localVehicle.getBluetoothName()))
                            .andThen(unlinkBluetoothVehicleFromCellularVehicle(localVehicle))
                            .subscribe(() -> Timber.d("Unlinking BT vehicle from cellular vehicle"), Timber::e);
                }
                VehicleStore.deleteDevice(localVehicle.getAccountId(), localVehicle.getDeviceId());

                // If the deleted vehicle was the selected vehicle, we select the first one.
                if (localVehicle.getDeviceId().equals(getSelectedVehicleDeviceId()) && !localVehicle.isBluetoothVehicleLinked()) {
                    if (fallbackToFirstVehicle(localVehicle.getAccountId()) == null) {
                        updateSelectedVehicle("", "");
                    }
                }
            }
        }
    }

    /**
     * Membership is decided by device id alone. A null vehicle, or one with a blank id, counts as
     * absent.
     */
    private boolean containsVehicle(List<Vehicle> vehicles, Vehicle vehicle) {
        boolean contains = false;
        if (vehicle != null) {
            Vehicle result = findVehicle(vehicles, vehicle.getDeviceId());
            if (result != null) {
                contains = true;
            }
        }
        return contains;
    }

    /**
     * <p>
     * This method should run in the background because it includes a network call and the creation/update/deletion of multiple vehicles
     */
    public Single<List<Vehicle>> loadDevices(String accountId) {
        // An unsuccessful response, or one without results, is not treated as an error: the store
        // is left untouched and its current list is returned. The final list is re-read from the
        // store, so it reflects the deletions and airtime updates. Any error, whether from the
        // network, parsing or an airtime call, is logged and then replaced by a
        // FetchVehicleException that has no cause attached.
        return apiManager.getDevices(accountId)
                .flatMapCompletable(response -> response.isSuccessful() && response.getResults() != null
                        ? updateVehiclesLocally(accountId, response.getResults().getDevices()) : Completable.complete())
                .andThen(Single.fromCallable(() -> VehicleStore.getDevicesAll(accountId)))
                .doOnError(e -> Timber.e(e, "Exception getting devices from the server"))
                .onErrorResumeNext(e -> Single.error(new FetchVehicleException())); // wraps exception up as FetchVehicleException
    }

    private Completable updateVehiclesLocally(String accountId, List<DeviceItem> deviceItems) {
        // Parsing comes first because it both saves and filters. A device that now fails
        // isDeviceValid, for example one with an uninstall date, is missing from this list, so the
        // cleanup deletes its stored record, and only the parsed vehicles get airtime loads.
        List<Vehicle> vehicles = parseVehiclesFromJson(deviceItems);
        updateVehiclesLocalCache(accountId, vehicles);
        return loadDevicesAirTimeHistory(vehicles);
    }

    public Observable<List<Vehicle>> getUnlinkedBluetoothDevices(String accountId) {
        // The store read is deferred until subscription. The result holds only Bluetooth-only
        // vehicles that have not been linked.
        return Observable.fromCallable(() -> {
            List<Vehicle> result = new ArrayList<>();
            for (Vehicle vehicle : VehicleStore.getDevicesAll(accountId)) {
                if (vehicle.isBluetoothVehicleOnly() && !vehicle.isBluetoothVehicleLinked()) {
                    result.add(vehicle);
                }
            }
            return result;
        });
    }

    /**
     * <p>
     * This method should run in the background because it is a network call
     */
    private Completable loadDevicesAirTimeHistory(List<Vehicle> vehicles) {
        // Builds one Completable per vehicle; each build runs its main-thread and null checks at
        // once. merge subscribes to all of them, and the first error fails the whole Completable.
        // An empty list completes immediately.
        Timber.d("Load air times usages for devices count [%s].", vehicles.size());

        List<Completable> completables = new ArrayList<>();

        for (int i = 0; i < vehicles.size(); i++) {
            Vehicle localVehicle = vehicles.get(i);
            completables.add(loadDeviceAirtimeHistorySameThread(localVehicle));
        }
        return completables.isEmpty() ? Completable.complete() : Completable.merge(completables);
    }

    public void reset(String accountId) {
        // The selection is cleared before the devices are deleted. With an empty id,
        // updateWearableAndWidget skips the watch lookup and only refreshes the widget.
        Timber.i("Resetting selected vehicle.");
        updateSelectedVehicle("", "");
        VehicleStore.deleteLastCommandForAllVehicles(accountId);
        VehicleStore.deleteAllDevices(accountId);
    }

    private void updateSelectedVehicle(String deviceId, String carName) {
        // Acts only when the id or the name differs, so selecting the same vehicle again neither
        // rewrites preferences nor resyncs. A renamed vehicle with the same id still triggers an
        // update.
        if (!selectedVehicleVehicleName.equals(carName) || !selectedVehicleDeviceId.equals(deviceId)) {
            selectedVehicleDeviceId = deviceId;
            selectedVehicleVehicleName = carName;
            saveToPreferences();
            updateWearableAndWidget();
        }
    }

    private void saveToPreferences() {
        Timber.d("Saving new preferences, selected device id [%s] and selected car name [%s].",
                selectedVehicleDeviceId,
                selectedVehicleVehicleName);
        // apply() updates the in-memory preferences at once and writes them to disk
        // asynchronously.
        preferences.edit()
                .putString(PREFS_CAR_NAME, selectedVehicleVehicleName)
                .putString(PREFS_DEVICE_ID, selectedVehicleDeviceId).apply();
    }

    private void updateWearableAndWidget() {
        // The widget is refreshed on every change. The watch is synced only when a vehicle is
        // selected, using the first looked-up vehicle, with the lookup and send run on the io
        // scheduler.
        WidgetHelper.updateWidget(context);
        if (!TextUtils.isEmpty(selectedVehicleDeviceId)) {
            getVehicle(selectedVehicleDeviceId).take(1)
                    .flatMapSingle(vehicle -> SendDataToWatchUseCase.INSTANCE.sendDataItem(context, WearablePutDataRequest.getVehicleChangeRequest(vehicle)))
                    .subscribeOn(Schedulers.io())
                    .subscribe(success -> Timber.d("Vehicle synced with wearable [ %s ]", success), Timber::e);
        }
    }

    /**
     * Only null counts as no selection here. An empty id still goes to the store lookup and falls
     * back only if that finds nothing. A successful lookup does not change the selection, but
     * either fallback selects the first vehicle as a side effect.
     */
    public Vehicle pickVehicle(String accountId, String selectedDeviceId) {
        if (selectedDeviceId == null) {
            Timber.e("No currently selected vehicle.");
            return fallbackToFirstVehicle(accountId);
        } else {
            Timber.d("Retrieving vehicle with device id [%s].", selectedDeviceId);
            Vehicle device = VehicleStore.getDeviceById(selectedDeviceId);
            if (device != null) {
                return device;
            } else {
                Timber.e("The device [%s] is not mapped to a vehicle, falling back to first one instead.", selectedDeviceId);
                return fallbackToFirstVehicle(accountId);
            }
        }
    }

    /**
     * When a first vehicle exists it becomes the selection and is returned. Otherwise the
     * selection is left unchanged and null is returned.
     */
    protected Vehicle fallbackToFirstVehicle(String accountId) {
        Vehicle firstDevice = VehicleStore.findFirstVehicle(accountId);
        if (firstDevice == null) {
            Timber.e("Cannot find any vehicle to switch to, return null.");
            return null;
        } else {
            Timber.d("Falling back to vehicle [%s].", firstDevice.getDeviceId());
            updateSelectedVehicle(firstDevice);
            return firstDevice;
        }
    }

    public void updateSelectedVehicle(Vehicle vehicle) {
        // The selection is persisted only if it changed, but the static Bluetooth vehicle and the
        // legacy Bluetooth service setting are applied on every call.
        updateSelectedVehicle(vehicle.getDeviceId(), vehicle.getName());
        GlobalBluetoothManager.setVehicle(vehicle);
        globalBluetoothManager.enableLegacyBluetoothService(vehicle.isLegacyBluetoothDevice());
    }

    public Observable<Vehicle> getVehicle(String deviceId) {
        // The lookup runs at subscription. RxJava 1 allows a null item, so an unknown id can be
        // emitted as null, which is why loadDevice checks for it.
        return Observable.fromCallable(() -> VehicleStore.getDeviceById(deviceId));
    }

    public Observable<List<Vehicle>> getAllVehicles(String accountId) {
        return Observable.fromCallable(() -> VehicleStore.getDevicesAll(accountId));
    }

    public Observable<List<Vehicle>> getUnlinkedVehiclesForVehicle(String deviceId) {
        return getVehicle(deviceId).flatMap(this::getUnlinkedVehiclesForVehicle);
    }

    public Observable<List<Vehicle>> getUnlinkedVehiclesForVehicle(Vehicle vehicle) {
        // A Bluetooth-only vehicle is offered cellular vehicles that are not yet linked. A
        // cellular vehicle is offered Bluetooth-only vehicles, limited to NGMM devices when the
        // cellular vehicle is ViperConnect.
        return vehicle.isBluetoothVehicleOnly() ? getUnlinkedCellularVehicles(vehicle.getAccountId())
                : getUnlinkedBluetoothVehicles(vehicle.getAccountId(), vehicle.isViperConnect());
    }

    private Observable<List<Vehicle>> getUnlinkedCellularVehicles(String accountId) {
        return getAllVehicles(accountId).flatMap(Observable::from)
                .filter(vehicle -> !vehicle.isBluetoothVehicleOnly())
                .filter(vehicle -> !vehicle.isBluetoothVehicleLinked())
                .toList();
    }

    private Observable<List<Vehicle>> getUnlinkedBluetoothVehicles(String accountId, boolean filterOutStandardBluetoothVehicles) {
        return getAllVehicles(accountId).flatMap(Observable::from)
                .filter(vehicle -> filterValidBluetoothVehicleToLink(filterOutStandardBluetoothVehicles, vehicle))
                .toList();
    }

    /**
     * Cellular vehicles are always rejected. A linked Bluetooth vehicle is also left out, because
     * saveBluetoothFields sets its Bluetooth-only flag to false.
     */
    private boolean filterValidBluetoothVehicleToLink(boolean filterOutNgmmDevices, Vehicle vehicle) {
        if (vehicle.isBluetoothVehicleOnly()) {
            if (filterOutNgmmDevices) {
                return vehicle.isNgmmDevice();
            }
            return true;
        }
        return false;
    }

    public Observable<Vehicle> getNewlyAddedVehicle(String accountId) {
        // Emits each stored vehicle flagged as new, in store order, and then completes; with none
        // flagged it just completes. Store exceptions are passed on as onError. Emission is
        // synchronous, so no backpressure buffering is needed.
        return Observable.create(emitter -> {
            try {
                List<Vehicle> vehicles = VehicleStore.getDevicesAll(accountId);
                if (vehicles != null) {
                    for (Vehicle vehicle : vehicles) {
                        if (vehicle.isNewInAccount()) {
                            emitter.onNext(vehicle);
                        }
                    }
                }
                emitter.onCompleted();
            } catch (Exception error) {
                emitter.onError(error);
            }
        }, Emitter.BackpressureMode.NONE);
    }

    public Single<Vehicle> createBluetoothVehicle(String name, String bluetoothName, String bluetoothAddress, Uri picture, boolean isDs4) {
        // Smart key, smart lock and sleep mode default to false.
        return createBluetoothVehicle(name, bluetoothName, bluetoothAddress, picture, isDs4, false, false, false);
    }

    public Single<Vehicle> createBluetoothVehicle(String name, String bluetoothName, String bluetoothAddress, Uri picture, boolean isDs4, boolean isSmartKeySet, boolean isSmartLockSet, boolean isSleepModeSet) {
        return Single.fromCallable(() -> {
            Vehicle vehicle = new Vehicle();
            vehicle.setName(name);
            // A DS4 vehicle uses its Bluetooth name as the device id. Any other vehicle uses the
            // current UTC time in milliseconds, turned into a string.
            vehicle.setDeviceId(isDs4 ? bluetoothName : String.valueOf(Dates.getUtcTime()));
            vehicle.setBluetoothName(bluetoothName);
            vehicle.setBluetoothAddress(bluetoothAddress);
            vehicle.setDs4Device(isDs4);
            vehicle.setInterfaceType((isDs4 ? InterfaceType.DS4 : InterfaceType.UNKNOWN).name());
            vehicle.setBluetoothVehicleOnly(true);
            vehicle.setBluetoothEnabled(true);
            vehicle.setIsSmartKeySet(isSmartKeySet);
            vehicle.setIsSmartLockSet(isSmartLockSet);
            vehicle.setIsSleepModeSet(isSleepModeSet);
            if (picture != null) {
                vehicle.setThumbnail(picture.toString());
            }
            vehicle.setAccountId(UserStore.getInstance().getUserAccountId());
            // The vehicle is saved before it is selected, so creating a Bluetooth vehicle always
            // switches the selection to it.
            vehicle.save();
            updateSelectedVehicle(vehicle);
            return vehicle;
        });
    }

    /**
     * Copies the pairing name, the pairing address and the NGMM flag into the target, and marks it
     * as a linked, Bluetooth-enabled vehicle that is not Bluetooth-only. Nothing is saved.
     */
    private void saveBluetoothFields(Vehicle fromVehicle, Vehicle bluetoothVehicle) {
        fromVehicle.setBluetoothName(bluetoothVehicle.getBluetoothName());
        fromVehicle.setBluetoothAddress(bluetoothVehicle.getBluetoothAddress());
        fromVehicle.setDs4Device(bluetoothVehicle.isNgmmDevice());
        fromVehicle.setBluetoothVehicleOnly(false);
        fromVehicle.setBluetoothEnabled(true);
        fromVehicle.setBluetoothVehicleLinked(true);
    }

    public Single<Vehicle> linkBluetoothVehicleWithCellularVehicle(Vehicle cellularVehicle, Vehicle bluetoothVehicle) {
        return Single.fromCallable(() -> {
            // The cellular record is the one returned. Bluetooth values only fill its empty
            // fields, except the name: for a ViperConnect vehicle, a non-empty Bluetooth name
            // replaces it. Nothing is saved here.
            if (cellularVehicle.isViperConnect() && !TextUtils.isEmpty(bluetoothVehicle.getName())) {
                cellularVehicle.setName(bluetoothVehicle.getName());
                Timber.d("CNC :: Changing VC name to : [ %s ]", cellularVehicle.getName());
            }

            if (TextUtils.isEmpty(cellularVehicle.getVin())) {
                cellularVehicle.setVin(bluetoothVehicle.getVin());
            }

            if (TextUtils.isEmpty(cellularVehicle.getYear())) {
                cellularVehicle.setYear(bluetoothVehicle.getYear());
            }

            if (TextUtils.isEmpty(cellularVehicle.getMake())) {
                cellularVehicle.setMake(bluetoothVehicle.getMake());
            }

            if (TextUtils.isEmpty(cellularVehicle.getModel())) {
                cellularVehicle.setModel(bluetoothVehicle.getModel());
            }

            if (cellularVehicle.getThumbnail() == null && bluetoothVehicle.getThumbnail() != null) {
                cellularVehicle.setThumbnail(bluetoothVehicle.getThumbnail().toString());
            }

            saveBluetoothFields(cellularVehicle, bluetoothVehicle);

            return cellularVehicle;
        });
    }

    public Single<Vehicle> linkCellularVehicleWithBluetoothVehicle(Vehicle bluetoothVehicle, Vehicle cellularVehicle) {
        return Single.fromCallable(() -> {
            // The Bluetooth record is the one returned. Every non-empty cellular value overwrites
            // it, and the cellular thumbnail wins whenever one is set. Nothing is saved here.
            if (!TextUtils.isEmpty(cellularVehicle.getName())) {
                bluetoothVehicle.setName(cellularVehicle.getName());
            }

            if (!TextUtils.isEmpty(cellularVehicle.getVin())) {
                bluetoothVehicle.setVin(cellularVehicle.getVin());
            }

            if (!TextUtils.isEmpty(cellularVehicle.getYear())) {
                bluetoothVehicle.setYear(cellularVehicle.getYear());
            }

            if (!TextUtils.isEmpty(cellularVehicle.getMake())) {
                bluetoothVehicle.setMake(cellularVehicle.getMake());
            }

            if (!TextUtils.isEmpty(cellularVehicle.getModel())) {
                bluetoothVehicle.setModel(cellularVehicle.getModel());
            }

            if (cellularVehicle.getThumbnail() != null) {
                bluetoothVehicle.setThumbnail(cellularVehicle.getThumbnail().toString());
            }

            saveBluetoothFields(bluetoothVehicle, cellularVehicle);

            return bluetoothVehicle;
        });
    }

    /**
     * Makes the ViperConnect vehicle and the Bluetooth vehicle one linked vehicle: the ViperConnect
     * one takes the Bluetooth fields (and fills its blanks), is saved, and the Bluetooth record
     * is deleted.
     */
    public Completable mergeVehicles(Context context, Vehicle viperConnectVehicle, Vehicle bluetoothVehicle) {
        Timber.d("Merging Bluetooth vehicle [%s] into ViperConnect vehicle [%s].", bluetoothVehicle, viperConnectVehicle);
        // The link step returns the same ViperConnect object. saveLinkedDevices saves its first
        // argument and deletes its second, so the linked ViperConnect record is kept and the
        // Bluetooth record is removed.
        return linkBluetoothVehicleWithCellularVehicle(viperConnectVehicle, bluetoothVehicle)
                .flatMapCompletable(linkedVehicle -> saveLinkedDevices(linkedVehicle, bluetoothVehicle));
    }

    public Completable saveLinkedDevices(Vehicle bluetoothVehicle, Vehicle cellularVehicle) {
        // When subscribed, this saves the first argument and then deletes the second, in that
        // order.
        return Completable.fromAction(() -> {
            bluetoothVehicle.save();
            cellularVehicle.delete();
        });
    }

    public Completable unlinkBluetoothVehicleFromCellularVehicle(Vehicle newCellularVehicle) {
        // The new Bluetooth-only vehicle is created from the linked record's pairing data and
        // flags before those fields are cleared, because it reads them. Creating it also makes it
        // the selected vehicle. The cellular record is then stripped of its Bluetooth state, its
        // aux button state is recalculated, and it is saved.
        return createBluetoothVehicle(String.format(BLUETOOTH_VEHICLE_SUFFIX_FORMATTER, newCellularVehicle.getName()),
                newCellularVehicle.getBluetoothName(),
                newCellularVehicle.getBluetoothAddress(),
                newCellularVehicle.getThumbnail(),
                newCellularVehicle.isNgmmDevice(),
                newCellularVehicle.isSmartKeySet(),
                newCellularVehicle.isSmartLockSet(),
                newCellularVehicle.isSleepModeSet())
                .flatMapCompletable(newBluetoothVehicle -> Completable.fromAction(() -> {
                    newCellularVehicle.setBluetoothName("");
                    newCellularVehicle.setBluetoothAddress("");
                    newCellularVehicle.setIsSmartKeySet(false);
                    newCellularVehicle.setIsSmartLockSet(false);
                    newCellularVehicle.setIsSleepModeSet(false);

                    newCellularVehicle.setDs4Device(false);
                    newCellularVehicle.setBluetoothVehicleOnly(false);
                    newCellularVehicle.setBluetoothEnabled(false);
                    newCellularVehicle.setBluetoothVehicleLinked(false);

                    newCellularVehicle.updateAuxButtonsEnabledState();

                    newCellularVehicle.save();
                }));
    }

    public Completable updateVehicleOnServer(Vehicle vehicle) {
        // Users with the driver role skip the server call; the Completable completes at once
        // without a request.
        return UserStore.INSTANCE.get().getUserRole() == UserRole.DRIVER ? Completable.complete() : apiManager.postUpdateAsset(vehicle);
    }

    public Observable<Vehicle> listenToVehiclesSyncUpdate() {
        // Subscribers receive only the updates made after they subscribe.
        return vehiclesUpdateSubject;
    }
}
