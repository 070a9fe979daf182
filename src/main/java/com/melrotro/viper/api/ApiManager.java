/*
 * Wraps the ColtApi REST client for the app. Each public method builds a request object, calls the
 * matching ColtApi endpoint and returns the Rx stream. Most of them subscribe on the injected
 * executor, observe on the post-execution scheduler, and replace errors with a default response
 * through ErrorHandlerDccs. The device-status path chains commands: getExtendedStatus sends
 * req_extended_status, validates the reply in extractStatus, then concatenates runtime, odometer,
 * fuel and cabin-temperature readings. Several methods add neither schedulers nor error handling,
 * so their callers choose threads and handle failures themselves.
 */
package com.melrotro.viper.api;

import co.renrorio.directardware.status.CabinTemperatureStatus;
import co.renrorio.directardware.status.DeviceStatus;
import co.renrorio.directardware.status.ExtendedStatus;
import co.renrorio.directardware.status.FuelLevelStatus;
import co.renrorio.directardware.status.OdometerStatus;
import co.renrorio.directardware.status.RuntimeStatus;
import co.renrorio.directardware.status.UnknownCabinTemperatureStatus;
import co.renrorio.directardware.status.UnknownFuelLevelStatus;
import co.renrorio.directardware.status.UnknownOdometerStatus;
import co.renrorio.directardware.status.UnknownRuntimeStatus;

import com.google.firebase.iid.FirebaseInstanceId;
import com.melrotro.viper.api.json.request.dccs.AlertsPostRequest;
import com.melrotro.viper.api.json.request.dccs.AlertsPutRequest;
import com.melrotro.viper.api.json.request.dccs.AssetRequest;
import com.melrotro.viper.api.json.request.dccs.AssetsPatchRequest;
import com.melrotro.viper.api.json.request.dccs.AssetsPutRequest;
import com.melrotro.viper.api.json.request.dccs.CommandRequest;
import com.melrotro.viper.api.json.request.dccs.DeviceAssetsAlertsPostModel;
import com.melrotro.viper.api.json.request.dccs.ForgotPasswordPostRequest;
import com.melrotro.viper.api.json.request.dccs.GetDeviceAssetHistoryRequest;
import com.melrotro.viper.api.json.request.dccs.PoolCommandRequest;
import com.melrotro.viper.api.json.request.dccs.RegisterDeviceTokenPostRequest;
import com.melrotro.viper.api.json.request.dccs.SchedulePowerSportRequest;
import com.melrotro.viper.api.json.request.dccs.SchedulesPostRequest;
import com.melrotro.viper.api.json.request.dccs.UpdateNotificationsRequest;
import com.melrotro.viper.api.json.request.dccs.ViperConnectInstallRequest;
import com.melrotro.viper.api.json.response.ApiResponse;
import com.melrotro.viper.api.json.response.ColtStatus;
import com.melrotro.viper.api.json.response.EmptyResult;
import com.melrotro.viper.api.json.response.dccs.AdvertisementResponse;
import com.melrotro.viper.api.json.response.dccs.AirIdLookupResponse;
import com.melrotro.viper.api.json.response.dccs.AirtimeHistoryResponse;
import com.melrotro.viper.api.json.response.dccs.AssetHistoryResponse;
import com.melrotro.viper.api.json.response.dccs.CarriersResponse;
import com.melrotro.viper.api.json.response.dccs.CreateDeviceUserResponse;
import com.melrotro.viper.api.json.response.dccs.CurrentAirtimePlanResponse;
import com.melrotro.viper.api.json.response.dccs.DccsResponseBase;
import com.melrotro.viper.api.json.response.dccs.DeviceLastStatusResponse;
import com.melrotro.viper.api.json.response.dccs.DeviceResponse;
import com.melrotro.viper.api.json.response.dccs.DeviceSearchResponse;
import com.melrotro.viper.api.json.response.dccs.DeviceUsersResponse;
import com.melrotro.viper.api.json.response.dccs.EmptyResponse;
import com.melrotro.viper.api.json.response.dccs.ErrorHandlerDccs;
import com.melrotro.viper.api.json.response.dccs.ErrorsModel;
import com.melrotro.viper.api.json.response.dccs.FetchUserResponse;
import com.melrotro.viper.api.json.response.dccs.GetAddressResponse;
import com.melrotro.viper.api.json.response.dccs.GetAssetAlertsResponse;
import com.melrotro.viper.api.json.response.dccs.GetDeviceResponse;
import com.melrotro.viper.api.json.response.dccs.SearchScheduleResponse;
import com.melrotro.viper.api.json.response.dccs.SendCommandResponse;
import com.melrotro.viper.api.json.response.dccs.SignedImageUrlResponse;
import com.melrotro.viper.api.json.response.dccs.ViperConnectInstallResponse;
import com.melrotro.viper.api.json.response.dccs.ViperConnectPairingResponse;
import com.melrotro.viper.api.json.response.dccs.item.DeviceUserItem;
import com.melrotro.viper.api.json.response.dccs.item.DtcItem;
import com.melrotro.viper.api.json.response.dccs.item.VehicleMakeItem;
import com.melrotro.viper.api.json.response.dccs.item.VehicleModelItem;
import com.melrotro.viper.api.json.response.dccs.item.VehicleYearItem;
import com.melrotro.viper.api.json.response.dccs.result.CreateDeviceUserResult;
import com.melrotro.viper.api.json.response.dccs.result.DeviceUsersResult;
import com.melrotro.viper.api.rest.ColtApi;
import com.melrotro.viper.exception.DccsException;
import com.melrotro.viper.exception.ExtendedStatusException;
import com.melrotro.viper.interfaces.AppMessage;
import com.melrotro.viper.interfaces.AppMessageD2d;
import com.melrotro.viper.interfaces.DeviceProtocol;
import com.melrotro.viper.manager.RssiManager;
import com.melrotro.viper.manager.command.CommandResponse;
import com.melrotro.viper.manager.command.VehicleCommand;
import com.melrotro.viper.model.AdvertisementResult;
import com.melrotro.viper.model.object.User;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.UserStore;
import com.melrotro.viper.rx.executor.PostExecutionThread;
import com.melrotro.viper.rx.executor.ThreadExecutor;
import com.melrotro.viper.utils.Closeables;
import com.melrotro.viper.utils.Dates;
import com.melrotro.viper.utils.TemperatureUnitExtensionKt;
import com.melrotro.viper.utils.measurement.distance.Distance;
import com.melrotro.viper.utils.measurement.distance.DistanceUnit;
import com.melrotro.viper.utils.measurement.distance.DistanceUnitExtensionKt;
import com.melrotro.viper.utils.measurement.temperature.Temperature;
import com.melrotro.viper.utils.measurement.temperature.TemperatureUnit;
import com.squareup.moshi.Moshi;
import com.urbanairship.UAirship;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import static com.melrotro.viper.api.json.response.ColtStatus.GENERIC_ERROR;
import static com.melrotro.viper.api.json.response.ColtStatus.NETWORK_ERROR;
import static com.melrotro.viper.api.json.response.ColtStatus.NETWORK_TIMEOUT;
import static com.melrotro.viper.api.json.response.ColtStatus.OK;
import static java.net.HttpURLConnection.HTTP_CLIENT_TIMEOUT;

/**
 * Helper class for access to the COLT API calls.
 * <p>
 * Most calls are executed on the executor thread and their results are observed on the
 * post-execution thread.
 */
public class ApiManager {

    /**
     * Caps the retry predicates below. RxJava passes an attempt counter that starts at 1, so with
     * a cap of 3 a failing command is sent at most three times in total. In getOrCreateDeviceUser
     * the same cap limits resubscriptions of the whole get-or-create chain.
     */
    private static final int MAX_NUMBER_OF_RETRIES = 3;
    /**
     * Used only by postCreatePowerSportAlertSchedule, together with the two constants below, to
     * fill the fixed fields of a SchedulePowerSportRequest.
     */
    private static final int DEFAULT_SCHEDULE_BY = 1;
    private static final int TRIGGER_EVENT_ID = 6030;
    private static final String ONCE_FREQUENCY = "once";

    /**
     * Wrapped with Schedulers.from on each call so the HTTP work is subscribed off the caller's
     * thread.
     */
    private final ThreadExecutor threadExecutor;
    /**
     * Supplies the scheduler that results are observed on; it is also exposed through
     * getPostExecutionThread.
     */
    private final PostExecutionThread postExecutionThread;
    private final ColtApi coltApi;
    /**
     * Used only by inferApiResponseContentFromException to parse HTTP error bodies into
     * ApiResponse content.
     */
    private final Moshi moshi;
    /**
     * Receives signal-strength data from command and device responses through doOnNext hooks.
     */
    private final RssiManager rssiManager;
    /**
     * Handed to each ErrorHandlerDccs together with the default response that handler returns when
     * a call fails.
     */
    private final Converter<ResponseBody, ErrorsModel> converter;

    /**
     * All collaborators are injected and kept in final fields; ApiManager holds no other state of
     * its own.
     */
    @Inject
    public ApiManager(ColtApi coltApi, Moshi moshi, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                      RssiManager rssiManager, Converter<ResponseBody, ErrorsModel> converter) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.coltApi = coltApi;
        this.moshi = moshi;
        this.rssiManager = rssiManager;
        this.converter = converter;
    }

    /**
     * There is no onErrorReturn here, so a failed request reaches the Completable's error callback
     * instead of being turned into a default response.
     */
    public Completable forgotPassword(String email) {
        return coltApi.forgotPassword(new ForgotPasswordPostRequest(email)).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
    }

    public Observable<SearchScheduleResponse> getAlertSchedules(String assetId) {
        // onErrorReturn sits after observeOn, so the substituted empty SearchScheduleResponse is
        // also delivered on the post-execution scheduler.
        return coltApi.getAlertSchedules(assetId).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).onErrorReturn(new ErrorHandlerDccs<>(new SearchScheduleResponse(), converter));
    }

    public Observable<AssetHistoryResponse> getAssetHistory(String assetId,
                                                            Date startDate, Date endDate, int skip, boolean limitResponse, boolean hasGeo) {
        // Wraps the single asset id in an array because the request takes several. The literal 0
        // before skip and the trailing true are the same for every call.
        GetDeviceAssetHistoryRequest request = new GetDeviceAssetHistoryRequest(new String[]{assetId}, startDate, endDate, 0, skip, limitResponse, hasGeo, true);
        return coltApi.getAssetHistory(request)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .onErrorReturn(new ErrorHandlerDccs<>(new AssetHistoryResponse(), converter));
    }

    /**
     * Adds no subscribeOn or observeOn, so the request runs on whatever thread the caller
     * subscribes on. getDeviceAirtimeHistory is the variant that applies the executor and
     * post-execution scheduler.
     */
    public Observable<AirtimeHistoryResponse> getDeviceAirtimeHistorySameThread(String deviceId) {
        return coltApi.getDeviceAirtimeHistory(deviceId)
                .onErrorReturn(new ErrorHandlerDccs<>(new AirtimeHistoryResponse(), converter));
    }

    public Observable<AirtimeHistoryResponse> getDeviceAirtimeHistory(String deviceId) {
        return coltApi.getDeviceAirtimeHistory(deviceId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .onErrorReturn(new ErrorHandlerDccs<>(new AirtimeHistoryResponse(), converter))
                .flatMap(Observable::just);
    }

    /**
     * Same as getDeviceAirtimeUsage without schedulers; only the error fallback is applied.
     */
    public Observable<CurrentAirtimePlanResponse> getDeviceAirtimeUsageSameThread(String deviceId) {
        return coltApi.getDeviceAirtimeUsage(deviceId)
                .onErrorReturn(new ErrorHandlerDccs<>(new CurrentAirtimePlanResponse(), converter));
    }

    public Observable<CurrentAirtimePlanResponse> getDeviceAirtimeUsage(String deviceId) {
        return coltApi.getDeviceAirtimeUsage(deviceId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .onErrorReturn(new ErrorHandlerDccs<>(new CurrentAirtimePlanResponse(), converter))
                .flatMap(Observable::just);
    }

    public Observable<AirIdLookupResponse> lookupAirID(String airId) {
        // Defaults to validating the phone but not the account.
        return lookupAirID(airId, true, false);
    }

    public Observable<AirIdLookupResponse> lookupAirID(String airId, boolean validatePhone, boolean validateAccount) {
        return coltApi.lookupAirID(airId, validatePhone, validateAccount)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .onErrorReturn(new ErrorHandlerDccs<>(new AirIdLookupResponse(), converter));
    }

    public Observable<AirIdLookupResponse> validateByAirId(String airId, boolean validatePhone, boolean validateAccount, String accountId, String phoneNumber) {
        // Unlike lookupAirID, this applies no schedulers, only the error fallback.
        return coltApi.validateByAirId(airId, validatePhone, validateAccount, accountId, phoneNumber)
                .onErrorReturn(new ErrorHandlerDccs<>(new AirIdLookupResponse(), converter));
    }

    public Single<ViperConnectInstallResponse> installViperConnect(Vehicle vehicle, String userId, String newAirId, String viperConnectId) {
        // installType stays null when the vehicle has no install type, so the request then carries
        // null rather than an enum name.
        String installType = null;
        if (vehicle.getViperConnectInstallType() != null) {
            installType = vehicle.getViperConnectInstallType().name();
        }

        // Sends the vehicle's current air id alongside newAirId. The empty string and false are
        // constant request fields. No error fallback or schedulers are applied, so the caller
        // handles both.
        return coltApi.installViperConnect(vehicle.getAirId(), userId, newAirId, viperConnectId,
                new ViperConnectInstallRequest(vehicle.getName(), "",
                        vehicle.getVin(), vehicle.getYear(), vehicle.getMake(), vehicle.getModel(), false,
                        installType));
    }

    public Observable<DeviceResponse> getDevice(String deviceId, String airId, String userId) {
        // Returns the ColtApi stream as is, with neither schedulers nor error fallback.
        return coltApi.getDevice(deviceId, airId, userId);
    }

    public Single<DeviceSearchResponse> getDevices(String userId) {
        // An error becomes an empty DeviceSearchResponse, so the Single reports success and the
        // caller has to look inside the response.
        return coltApi.getDevices(userId).onErrorReturn(new ErrorHandlerDccs<>(new DeviceSearchResponse(), converter));
    }

    public Observable<EmptyResponse> deleteAlertSchedules(Long scheduleId) {
        return coltApi.deleteAlertSchedule(scheduleId).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).onErrorReturn(new ErrorHandlerDccs<>(new EmptyResponse(), converter));
    }

    public Observable<GetAssetAlertsResponse> getNotificationSettings(String assetId) {
        // Here onErrorReturn comes before subscribeOn and observeOn. Both the real response and
        // the fallback still end up on the post-execution scheduler, because observeOn is
        // downstream of each.
        return coltApi.getNotificationSettings(new DeviceAssetsAlertsPostModel(new String[]{assetId}))
                .onErrorReturn(new ErrorHandlerDccs<>(new GetAssetAlertsResponse(), converter))
                .subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler());
    }

    public Observable<CarriersResponse> getSmsCarriers() {
        // take(1) completes the stream after the first carrier list, so at most one response is
        // delivered.
        return coltApi.getSmsCarriers().take(1)
                .onErrorReturn(new ErrorHandlerDccs<>(new CarriersResponse(), converter))
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
    }

    /**
     * Consolidates all status commands.
     */
    public Observable<DeviceStatus> getExtendedStatus(Vehicle vehicle, DeviceProtocol deviceProtocol) {
        // The extended-status reply must pass extractStatus first. A failed check throws inside
        // map, and no error fallback follows the map, so the whole stream ends with an
        // ExtendedStatusException and the extra commands are never sent. concatMap then expands
        // the status into the ordered sequence built by getExtraStatusIfNeeded.
        return getStatusExtended(vehicle) // req_extended_status
                .map(response -> {
                    // Validation uses the protocol the caller expects, which is compared against
                    // the protocol the app message reports.
                    return extractStatus(response, deviceProtocol);
                }).concatMap(extendedStatus -> getExtraStatusIfNeeded(vehicle, extendedStatus))
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
    }

    /**
     * Turns a command response into an ExtendedStatus or throws. The Colt status must be OK, and
     * the results and their device must be present, before the app message is decoded. Each
     * exception carries the Colt status so subscribers can tell what the server returned.
     */
    private ExtendedStatus extractStatus(SendCommandResponse sendCommandResponse, DeviceProtocol deviceProtocol) {
        ColtStatus coltStatus = sendCommandResponse.getColtStatus();

        // Make sure we have data.
        if (coltStatus != ColtStatus.OK) {
            throw new ExtendedStatusException("Error reading consolidated extended status.", coltStatus);
        }

        if (sendCommandResponse.getResults() == null) {
            throw new ExtendedStatusException("Empty result in consolidated extended status request.", coltStatus);
        }

        if (sendCommandResponse.getResults().getDevice() == null) {
            throw new ExtendedStatusException("Could not parse device in consolidated extended status response", coltStatus);
        }

        // Get extended status.
        // Try to get app message from sendCommandResponse in order to read status from it.
        ExtendedStatus extendedStatus = createExtendedStatusFromAppMessage(sendCommandResponse.getAppMessage(), deviceProtocol);

        // Battery voltage from the results' device replaces the value in the status decoded from
        // the app message only when the server supplies one; a null leaves the decoded value as it
        // was.
        if (sendCommandResponse.getResults().getDevice().getBatteryVoltage() != null) {
            extendedStatus.setBatteryVoltage(sendCommandResponse.getResults().getDevice().getBatteryVoltage());
        }

        // The DTC flag is copied the same way. A missing device status or a null flag leaves the
        // decoded value untouched.
        if (sendCommandResponse.getResults().getDevice().getDeviceStatus() != null) {
            Boolean is = sendCommandResponse.getResults().getDevice().getDeviceStatus().getDtcCodePresent();

            // the flag may be missing from the response
            if (is != null)
                extendedStatus.setDtcCodeIsAvailable(is);
        }

        return extendedStatus;
    }

    /**
     * Builds what follows the extended status in the stream: the status itself, then runtime only
     * while the remote starter runs, then odometer, fuel level and cabin temperature. Vehicles
     * without D2D extra commands get the three Unknown singletons instead of network calls, so
     * those three slots are filled without any request.
     */
    private Observable<DeviceStatus> getExtraStatusIfNeeded(Vehicle vehicle, ExtendedStatus extendedStatus) {
        Observable<DeviceStatus> extendedStatusObservable = Observable.just(extendedStatus);
        Observable<DeviceStatus> runtimeObservable = getRuntimeIfNeeded(vehicle, extendedStatus);
        Observable<DeviceStatus> odometerObservable;
        Observable<DeviceStatus> fuelLevelObservable;
        Observable<DeviceStatus> cabinTemperatureObservable;

        if (vehicle.supportsD2DExtraCommands()) {
            odometerObservable = getOdometer(vehicle);
            fuelLevelObservable = getFuelLevel(vehicle);
            cabinTemperatureObservable = getCabinTemperature(vehicle);
        } else {
            odometerObservable = Observable.just(UnknownOdometerStatus.INSTANCE);
            fuelLevelObservable = Observable.just(UnknownFuelLevelStatus.INSTANCE);
            cabinTemperatureObservable = Observable.just(UnknownCabinTemperatureStatus.INSTANCE);
        }

        // concat subscribes to each source only after the previous one completes, so the commands
        // are sent one at a time in this order. An empty runtime source is skipped without
        // emitting anything.
        return Observable.concat(extendedStatusObservable, runtimeObservable, odometerObservable,
                fuelLevelObservable, cabinTemperatureObservable);
    }

    private ExtendedStatus createExtendedStatusFromAppMessage(AppMessage appMessage, DeviceProtocol deviceProtocol) {
        // An app message that is missing, unreadable or from another protocol is rejected with
        // Colt status OK, because the server call itself succeeded. The message is attached to the
        // exception.
        if (!isValidAppMessage(appMessage, deviceProtocol)) {
            throw new ExtendedStatusException("Invalid app message", OK, appMessage);
        }
        // A message that passed the check is cast to AppMessageD2d and its data decoded.
        return ExtendedStatus.from(((AppMessageD2d) appMessage).getData());
    }

    private boolean isValidAppMessage(AppMessage appMessage, DeviceProtocol deviceProtocol) {
        // All three conditions must hold. The null check comes first, so the later calls never run
        // on a null message.
        return appMessage != null && appMessage.hasReadableData() && isProtocolValid(appMessage.getDeviceProtocol(), deviceProtocol);
    }

    public Observable<SendCommandResponse> getStatusExtended(Vehicle vehicle) {
        // Applies no schedulers; within getExtendedStatus the outer chain supplies them. retry
        // comes before onErrorReturn because in the other order every error would already be
        // replaced by a default response and never reach retry. Only socket timeouts are retried;
        // other failures go straight to the fallback. doOnNext then passes every emitted response,
        // fallback included, to RssiManager.
        return coltApi.command(new CommandRequest(vehicle.getDeviceId(), "req_extended_status"))
                .retry((integer, throwable) -> (integer < MAX_NUMBER_OF_RETRIES) && throwable instanceof SocketTimeoutException)
                .onErrorReturn(new ErrorHandlerDccs<>(new SendCommandResponse(), converter))
                .doOnNext(sendCommandResponse -> rssiManager.updateRssiFromCommand(this, sendCommandResponse, vehicle));
    }

    public Observable<DeviceStatus> getOdometer(Vehicle vehicle) {
        // Uses the same retry-then-fallback order as getStatusExtended, followed by take(1) so
        // exactly the first response is mapped.
        return coltApi.command(new CommandRequest(vehicle.getDeviceId(), "req_odo"))
                .retry((integer, throwable) -> (integer < MAX_NUMBER_OF_RETRIES) && throwable instanceof SocketTimeoutException)
                .onErrorReturn(new ErrorHandlerDccs<>(new SendCommandResponse(), converter))
                .take(1)
                .map(sendCommandResponse -> {
                    // A response counts only if it succeeded and carries both a value and a unit;
                    // anything else maps to UnknownOdometerStatus.
                    if (!sendCommandResponse.isSuccessful() ||
                            !sendCommandResponse.hasExtraStatusValue() ||
                            !sendCommandResponse.hasExtraValueUnit()) {
                        return UnknownOdometerStatus.INSTANCE;
                    }
                    Distance distance = new Distance(sendCommandResponse.getExtraStatusValue(),
                            DistanceUnitExtensionKt.toDistanceUnit(sendCommandResponse.getExtraValueUnit()));
                    // The reading is converted to kilometres and truncated by the int cast. For
                    // example, 100 in a unit that maps to miles becomes about 160.93 km and is
                    // stored as 160.
                    return new OdometerStatus((int) distance.getDistance(DistanceUnit.KILOMETERS));
                });
    }

    public Observable<DeviceStatus> getFuelLevel(Vehicle vehicle) {
        return coltApi.command(new CommandRequest(vehicle.getDeviceId(), "req_fuel_level"))
                .retry((integer, throwable) -> (integer < MAX_NUMBER_OF_RETRIES) && throwable instanceof SocketTimeoutException)
                .onErrorReturn(new ErrorHandlerDccs<>(new SendCommandResponse(), converter))
                .take(1)
                .map((sendCommandResponse) -> {
                    // Fuel level needs no unit, so only success and the presence of a value are
                    // checked.
                    if (!sendCommandResponse.isSuccessful() || !sendCommandResponse.hasExtraStatusValue()) {
                        return UnknownFuelLevelStatus.INSTANCE;
                    }
                    // The raw extra value goes to FuelLevelStatus unconverted.
                    return new FuelLevelStatus(sendCommandResponse.getExtraStatusValue());
                });
    }

    public Observable<DeviceStatus> getCabinTemperature(Vehicle vehicle) {
        return coltApi.command(new CommandRequest(vehicle.getDeviceId(), "req_sens_temp"))
                .retry((integer, throwable) -> (integer < MAX_NUMBER_OF_RETRIES) && throwable instanceof SocketTimeoutException)
                .onErrorReturn(new ErrorHandlerDccs<>(new SendCommandResponse(), converter))
                .take(1)
                .map(sendCommandResponse -> {
                    // convert the temperature to Celsius ONLY IF temperature
                    // is valid (extra status value is present and its value is bigger than "-40")
                    if (!sendCommandResponse.isSuccessful() ||
                            !sendCommandResponse.hasExtraStatusValue() ||
                            sendCommandResponse.getExtraStatusValue() <= -40 ||
                            !sendCommandResponse.hasExtraValueUnit()) {
                        // A reading of exactly -40 is already treated as unknown, because the
                        // check uses <=.
                        return UnknownCabinTemperatureStatus.INSTANCE;
                    }

                    // Any exception from unit mapping or conversion is logged and turned into the
                    // unknown status, so one bad reading does not end the status stream.
                    try {
                        // convert temperature to celsius
                        // it could throw exception for unknown unit
                        TemperatureUnit unit = TemperatureUnitExtensionKt.toTemperatureUnitFromVCS(sendCommandResponse.getExtraValueUnit());
                        Temperature temp = new Temperature(sendCommandResponse.getExtraStatusValue(),
                                unit);

                        // Truncated to whole degrees. A reading of 77 in a unit that maps to
                        // Fahrenheit becomes 25 °C, and 71 becomes about 21.67 °C and is stored as
                        // 21.
                        return new CabinTemperatureStatus((int) temp.getTemperature(TemperatureUnit.CELSIUS));
                    } catch (Exception exc) {
                        Timber.e(exc);
                        return UnknownCabinTemperatureStatus.INSTANCE;
                    }
                });
    }

    public Observable<DeviceStatus> getRuntime(Vehicle vehicle) {
        // Only getRuntimeIfNeeded calls this inside the status chain, and only while the remote
        // starter is running.
        return coltApi.command(new CommandRequest(vehicle.getDeviceId(), "req_runtime"))
                .retry((integer, throwable) -> (integer < MAX_NUMBER_OF_RETRIES) && throwable instanceof SocketTimeoutException)
                .onErrorReturn(new ErrorHandlerDccs<>(new SendCommandResponse(), converter))
                .take(1)
                .map(sendCommandResponse -> {
                    if (!sendCommandResponse.isSuccessful() ||
                            !sendCommandResponse.hasExtraStatusValue()) {
                        return UnknownRuntimeStatus.INSTANCE;
                    }
                    // The raw value goes to RuntimeStatus without a unit check.
                    return new RuntimeStatus(sendCommandResponse.getExtraStatusValue());
                });
    }

    private Observable<DeviceStatus> getRuntimeIfNeeded(Vehicle vehicle, ExtendedStatus extendedStatus) {
        if (extendedStatus.isRemoteStarterRunning()) {
            return getRuntime(vehicle);
        } else {
            // Returning empty rather than UnknownRuntimeStatus means no runtime item appears at
            // all in the sequence when the starter is off.
            return Observable.empty();
        }
    }

    public Observable<SendCommandResponse> getStatusReadActive(Vehicle vehicle) {
        // Unlike getStatusExtended, a failure is not retried. The closing
        // flatMap(Observable::just) leaves items unchanged.
        return coltApi.command(new CommandRequest(vehicle.getDeviceId(), "read_active"))
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .onErrorReturn(new ErrorHandlerDccs<>(new SendCommandResponse(), converter))
                .doOnNext(sendCommandResponse -> rssiManager.updateRssiFromCommand(this, sendCommandResponse, vehicle))
                .flatMap(Observable::just);
    }

    public Observable<SendCommandResponse> getStatusReadCurrent(String deviceId) {
        // Takes a device id directly and, unlike getStatusReadActive, does not update RSSI.
        return coltApi.command(new CommandRequest(deviceId, "read_current"))
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .onErrorReturn(new ErrorHandlerDccs<>(new SendCommandResponse(), converter));
    }

    public Observable<CommandResponse> pollVehicleCommand(String ackSequenceNumber, VehicleCommand vehicleCommand,
                                                          Vehicle vehicle, String cmdSequenceNumber) {
        // doOnNext sits before onErrorReturn, so RssiManager only sees responses that actually
        // arrived; a substituted default response skips it. fromCallable defers the conversion to
        // subscription time, and an exception thrown while building the CommandResponse becomes an
        // onError.
        return coltApi.pollVehicleCommand(new PoolCommandRequest(vehicle.getDeviceId(),
                ackSequenceNumber, cmdSequenceNumber))
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .doOnNext(sendCommandResponse -> rssiManager.extractAndSaveRssi(vehicle.getDeviceId(), sendCommandResponse))
                .onErrorReturn(new ErrorHandlerDccs<>(new SendCommandResponse(), converter))
                .flatMap(sendCommandResponse -> Observable.fromCallable(() -> responseToCommandResponse(sendCommandResponse, vehicleCommand, vehicle)));
    }

    private CommandResponse responseToCommandResponse(SendCommandResponse sendCommandResponse, VehicleCommand vehicleCommand, Vehicle vehicle) {
        ColtStatus coltStatus = sendCommandResponse.getColtStatus();
        // The acknowledgement sequence number handed on is the response's command sequence number.
        String messageAckSequenceNumber = sendCommandResponse.getCommandSequenceNumber();
        // The extended status passed here is null when the app message is absent or not from a D2D
        // device.
        return CommandResponse.fromCellular(vehicleCommand, vehicle,
                getVehicleExtendedStatus(sendCommandResponse),
                coltStatus,
                messageAckSequenceNumber,
                sendCommandResponse.isSuccessful());
    }

    /**
     * Unlike createExtendedStatusFromAppMessage, this never throws for a missing or
     * foreign-protocol message. It returns null instead, so command responses from non-D2D devices
     * still produce a CommandResponse.
     */
    private ExtendedStatus getVehicleExtendedStatus(SendCommandResponse sendCommandResponse) {
        AppMessage appMessage = sendCommandResponse.getAppMessage();
        if (null != appMessage && appMessage.getDeviceProtocol() == DeviceProtocol.D2D) {
            Timber.d("Extracting vehicle extended status from app message [%s].", appMessage);
            ExtendedStatus extendedStatus = ExtendedStatus.from(((AppMessageD2d) appMessage).getData());
            Timber.d("Extracted vehicle extended status [%s].", extendedStatus);
            return extendedStatus;
        } else {
            Timber.d("App message either null or not from a D2D device, returning null.");
            return null;
        }
    }

    public Observable<EmptyResponse> postCreateAlertSchedule(String assetId,
                                                             String action, String param, String startDate, String endDate, String effectiveTime,
                                                             String interval, String type) {
        // Logs every parameter before the request is built, one per line.
        Timber.d("postCreateAlertSchedule\n{\n\tassetId: %s\n\taction: %s\n\tparam: %s\n\tstartDate: %s\n\tendDate: %s\n\teffectiveTime: %s\n\tinterval: %s\n\ttype: %s\n}",
                assetId, action, param, startDate, endDate, effectiveTime, interval, type);

        AssetRequest[] assetRequests = new AssetRequest[]{
                new AssetRequest(assetId)
        };
        // The schedule id 0L and the empty string are fixed; all other values are passed through
        // as given.
        SchedulesPostRequest schedulesPostRequest = new SchedulesPostRequest(0L, assetRequests,
                action, "", param, startDate, endDate, effectiveTime,
                interval, type);

        return coltApi.postCreateAlertSchedule(schedulesPostRequest)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .onErrorReturn(new ErrorHandlerDccs<>(new EmptyResponse(), converter));
    }

    public Observable<EmptyResult> postCreatePowerSportAlertSchedule(String assetId) {
        // The schedule is valid from now until the same moment one year later. Calendar.add rolls
        // a leap day to the last day of February.
        Calendar calendar = Calendar.getInstance();
        Date startDate = calendar.getTime();
        calendar.add(Calendar.YEAR, 1);
        Date endDate = calendar.getTime();

        Timber.d("postCreateAlertSchedule\n{\n\tassetId: %s\n\tstartDate: %s\n}", assetId, startDate);
        AssetRequest[] assetRequests = new AssetRequest[]{
                new AssetRequest(assetId)
        };
        // enable_starter and the empty strings are fixed. The effective time comes from
        // Dates.getCurrentTimeForCalamp rather than from startDate.
        SchedulePowerSportRequest schedulePowerSportRequest = new SchedulePowerSportRequest(0L, assetRequests,
                "enable_starter", "", "", startDate, endDate, Dates.getCurrentTimeForCalamp(),
                DEFAULT_SCHEDULE_BY, TRIGGER_EVENT_ID, ONCE_FREQUENCY);

        // This call uses the deprecated ErrorHandler, so an error yields an EmptyResult whose
        // content is inferred from the exception rather than an ErrorHandlerDccs response.
        return coltApi.postCreatePowerAlertSchedule(schedulePowerSportRequest)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .onErrorReturn(new ErrorHandler<>(new EmptyResult()));
    }

    public Completable postCreateNotificationSettings(String assetId,
                                                      String emailAddress,
                                                      String smsPhone,
                                                      String accountId,
                                                      String smsCarrier,
                                                      String pushToken) {
        // A fixed list of alert codes and the one asset id are sent with every call, and the
        // second argument is always null. Note the argument order: accountId comes first here,
        // while AlertsPutRequest takes the email address first.
        AlertsPostRequest alertsPostRequest = new AlertsPostRequest(accountId, null,
                smsPhone, emailAddress, pushToken, smsCarrier,
                new String[]{"1", "2", "3", "5", "6", "32", "33"}, new String[]{assetId});

        // There is no error fallback, so failures reach the Completable's subscriber.
        return coltApi.postCreateNotificationSettings(alertsPostRequest)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
    }

    public Completable postUpdateAssetSameThread(Vehicle vehicle) {
        // Builds the full PUT body from the vehicle. No schedulers are applied here;
        // postUpdateAsset adds them.
        AssetsPutRequest assetsPutRequest = new AssetsPutRequest(vehicle.getName(), vehicle.getMake(), vehicle.getModel(),
                vehicle.getYear(), vehicle.getVehicleType(), vehicle.getVin(), vehicle.getMotorClubStatus(),
                vehicle.getViperConnectInstallTypeAsString(), vehicle.isNewInAccount());

        return coltApi.postUpdateAsset(vehicle.getAssetId(), assetsPutRequest);
    }

    public Completable patchAsset(String assetId, AssetsPatchRequest patchRequest) {
        // Passes the caller's patch body through unchanged, with no schedulers or error handling.
        return coltApi.patchAsset(assetId, patchRequest);
    }

    public Completable postUpdateAsset(Vehicle vehicle) {
        return postUpdateAssetSameThread(vehicle)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
    }

    public Completable postUpdateNotificationSettings(String alertId,
                                                      String assetId,
                                                      String accountId,
                                                      String smsPhone,
                                                      String emailAddress,
                                                      String smsCarrier,
                                                      String pushToken) {
        // Only one asset id is sent, wrapped in an array, and the second argument is always null.
        AlertsPutRequest alertsPutRequest = new AlertsPutRequest(emailAddress, null,
                smsPhone, accountId, pushToken, smsCarrier, new String[]{assetId});
        return coltApi.postUpdateNotificationSettings(alertId, alertsPutRequest)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
    }

    public Observable<GetDeviceResponse> readDevice(String deviceId) {
        // RSSI is extracted only from responses that arrive, since doOnNext precedes
        // onErrorReturn. On error an empty GetDeviceResponse is emitted instead.
        return coltApi.readDevice(deviceId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .doOnNext(getDeviceResponse -> rssiManager.extractAndSaveRssiFromReadDevice(deviceId, getDeviceResponse))
                .onErrorReturn(new ErrorHandlerDccs<>(new GetDeviceResponse(), converter));
    }

    public Single<DeviceUserItem> getOrCreateDeviceUser(String accountId, String userId, String deviceId) {
        // concat tries the lookup first and subscribes to creation only if the lookup completes
        // without an item, so a user is created only when none is found. first() takes whichever
        // item arrives and signals an error if neither source emits. retry resubscribes the whole
        // chain on any error except UnknownHostException, up to the cap. createDeviceUser is
        // called while the chain is built, so its id parsing runs even when a user exists.
        return Observable.concat(getDeviceUser(accountId, userId, deviceId), createDeviceUser(userId, deviceId).toObservable())
                .retry((integer, throwable) -> !(throwable instanceof UnknownHostException) && integer < MAX_NUMBER_OF_RETRIES)
                .first().toSingle();
    }

    public Observable<DeviceUserItem> getDeviceUser(String accountId, String userId, String deviceId) {
        // An empty list is filtered out, so the stream completes with no item and
        // getOrCreateDeviceUser falls through to creation. Otherwise only the first device user is
        // emitted.
        return coltApi.getDeviceUsers(accountId, userId, deviceId)
                .map(DeviceUsersResponse::getResults)
                .map(DeviceUsersResult::getDeviceUsers)
                .filter(deviceUsers -> !deviceUsers.isEmpty())
                .flatMap(Observable::from)
                .take(1);
    }

    public Observable<GetAddressResponse> getAddressApi(String deviceId) {
        // Unlike most getters here, this has no error fallback, so failures reach the subscriber.
        return coltApi.getLastKnownAddress(deviceId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
    }

    public Single<DeviceUserItem> createDeviceUser(String userId, String deviceId) {
        // Long.valueOf throws NumberFormatException right here, before any request, if either id
        // is not numeric. 0L and true are fixed values.
        DeviceUserItem deviceUser =
                new DeviceUserItem(0L, Long.valueOf(deviceId), Long.valueOf(userId), true);
        // The created id from the response is handed to setId on the local item, and the Single
        // emits whatever setId returns.
        return coltApi.createDeviceUser(deviceUser)
                .map(CreateDeviceUserResponse::getResults)
                .map(CreateDeviceUserResult::getCreatedDeviceUserId)
                .map(deviceUser::setId);
    }

    public Completable updateDeviceUser(long deviceUserId, boolean isEnable) {
        return coltApi.updateDeviceUser(deviceUserId, isEnable);
    }

    /**
     * Works fire-and-forget: the request is subscribed on the io scheduler and the method returns
     * at once, with success and failure only logged. The Urban Airship channel id is required, and
     * a blank one stops registration before any request. The Firebase token is sent as it is.
     */
    public void registerPushToken() {
        String deviceToken = FirebaseInstanceId.getInstance().getToken();
        String token = UAirship.shared().getPushManager().getChannelId();
        long userId = UserStore.getInstance().get().getId();
        if (StringUtils.isBlank(token)) {
            Timber.e("Cannot register push token because missing, ignore.");
            return;
        }

        Timber.d("Register push token to COLT: [%s].", token);
        Timber.d("New Push Message:" + userId + token + "  -   android  -   multi   -  5.3.4410");
        coltApi.registerPushToken(new RegisterDeviceTokenPostRequest(deviceToken, token, "5.3.4 (410)", "android", "multi"),
                String.valueOf(userId)).subscribeOn(Schedulers.io())
                .subscribe(registerDeviceTokenPostResponse -> {
                    Timber.d("Register push token Done");
                }, throwable -> {
                    Timber.e(throwable, "Register push token: failure.");
                });
    }

    public Observable<AdvertisementResponse> syncAdvertisement(long advertisementId) {
        // The advertisement calls pass straight through to ColtApi, with no schedulers or
        // fallback.
        return coltApi.syncAdvertisement(advertisementId);
    }

    public Completable advertisementResult(AdvertisementResult advertisementResult) {
        return coltApi.advertisementResult(advertisementResult);
    }

    public Observable<SendCommandResponse> sendCommand(String command, String deviceId) {
        Timber.d("Sending Command [%s] via cellular link for vehicle [%s].", command, deviceId);
        // take(1) ends the stream after one response. doOnNext follows onErrorReturn, so
        // RssiManager also receives a substituted default response.
        return coltApi.command(new CommandRequest(deviceId, command))
                .onErrorReturn(new ErrorHandlerDccs<>(new SendCommandResponse(), converter))
                .take(1)
                .doOnNext(sendCommandResponse -> rssiManager.extractAndSaveRssi(deviceId, sendCommandResponse))
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
    }

    /**
     * Sends a speed alert command to the device over the cellular link.
     */
    public Observable<SendCommandResponse> sendSpeedCommand(String deviceId, String speed) {
        Timber.d("Sending Speed Command via cellular link for vehicle [%s].", deviceId);
        // The speed value is sent as the command parameter. The error fallback follows observeOn,
        // so it is emitted on the post-execution scheduler.
        return coltApi.command(new CommandRequest(deviceId, "set_speed_alert", speed))
                .take(1)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .onErrorReturn(new ErrorHandlerDccs<>(new SendCommandResponse(), converter));
    }

    public Observable<SendCommandResponse> sendSmartFenceCommand(String deviceId, String smartFenceType,
                                                                 String latitude, String longitude, String radius) {
        // Coordinates and radius are joined into one comma-separated parameter. For example,
        // latitude "40.1", longitude "-75.2" and radius "500" give "40.1,-75.2,500".
        // smartFenceType itself is sent as the command name.
        return coltApi.command(new CommandRequest(deviceId, smartFenceType, latitude + "," + longitude + "," + radius))
                .take(1).onErrorReturn(new ErrorHandlerDccs<>(new SendCommandResponse(), converter))
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
    }

    public Observable<CommandResponse> sendVehicleCommand(String command, VehicleCommand vehicleCommand, Vehicle vehicle) {
        // The raw command string is what is sent; vehicleCommand only labels the resulting
        // CommandResponse. Since onErrorReturn precedes doOnNext and the conversion, a failed
        // request still yields one CommandResponse built from the default response.
        return coltApi.command(new CommandRequest(vehicle.getDeviceId(), command))
                .onErrorReturn(new ErrorHandlerDccs<>(new SendCommandResponse(), converter))
                .doOnNext(response -> rssiManager.updateRssiFromCommand(this, response, vehicle))
                .flatMap(response -> Observable.just(responseToCommandResponse(response, vehicleCommand, vehicle)))
                .take(1)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
    }

    public Completable bleUnbond(String deviceId) {
        // Both bleUnbond overloads call the ColtApi overload matching their arguments; neither
        // adds schedulers or error handling.
        return coltApi.bleUnbond(deviceId);
    }

    public Completable bleUnbond(String deviceId, String vin, String accountId) {
        return coltApi.bleUnbond(deviceId, vin, accountId);
    }

    public Single<Response<ResponseBody>> putDeviceInPairing(String vin, String accountId) {
        // Returns the raw HTTP response, so the caller reads the status and body itself.
        return coltApi.putDeviceInPairing(vin, accountId);
    }

    public Single<ViperConnectPairingResponse> bleStatusByDeviceId(String vin) {
        // The vin argument is passed unchanged to ColtApi.bleStatusByDeviceId.
        return coltApi.bleStatusByDeviceId(vin);
    }

    public Single<ViperConnectPairingResponse> bleStatusByAirId(String airId, String vin, String accountId) {
        return coltApi.bleStatusByAirId(airId, vin, accountId);
    }

    public Completable updateNotificationSettings(User user) {
        // Sends the user's current contact details and three channel flags. The last field stays
        // null, which is the only difference from updateStatusPushNotificationSetting.
        UpdateNotificationsRequest updateReq = new UpdateNotificationsRequest(user.getAccountId(),
                user.getEmail(),
                user.getPhone(),
                user.getSmsCarrier(),
                user.isEmailNotificationEnabled(),
                user.isSmsNotificationEnabled(),
                user.isPushNotificationEnabled(),
                null);

        return coltApi.updateUser(String.valueOf(user.getId()), updateReq);
    }

    public Completable updatePushNotificationSetting(String accountId, long userId, boolean enable) {
        // Only the account id and the push flag are set; every other field is null.
        UpdateNotificationsRequest updateReq = new UpdateNotificationsRequest(accountId,
                null,
                null,
                null,
                null,
                null,
                enable,
                null);

        return coltApi.updateUser(String.valueOf(userId), updateReq);
    }

    public Completable updateStatusPushNotificationSetting(User user) {
        // Same body as updateNotificationSettings, but it also sends the real-time status
        // notification flag.
        UpdateNotificationsRequest updateReq = new UpdateNotificationsRequest(user.getAccountId(),
                user.getEmail(),
                user.getPhone(),
                user.getSmsCarrier(),
                user.isEmailNotificationEnabled(),
                user.isSmsNotificationEnabled(),
                user.isPushNotificationEnabled(),
                user.isRealTimeStatusNotifications());

        return coltApi.updateUser(String.valueOf(user.getId()), updateReq);
    }

    public Single<FetchUserResponse> getUser(long userId) {
        return coltApi.getUser(userId);
    }

    public Single<SignedImageUrlResponse> createSignedImageUrl(String id, String mimeType) {
        return coltApi.createSignedImageUrl(id, mimeType);
    }

    public Completable deleteVehicleImage(String signedImageUrl) {
        return coltApi.deleteVehicleImage(signedImageUrl);
    }

    public Single<DeviceLastStatusResponse> deviceLastStatus(String deviceId) {
        return coltApi.deviceLastStatus(deviceId);
    }

    public Single<List<VehicleYearItem>> getVehicleYears() {
        // These vehicle lookups unwrap the nested result to its item list. The years call reads
        // getResults, while the makes and models calls read getResult.
        return coltApi.getAllVehicleYears().map(vehicleYearsResponse -> vehicleYearsResponse.getResults().getYears());
    }

    public Single<List<VehicleMakeItem>> getVehicleMakesByYear(int year) {
        return coltApi.getAllVehicleMakesByYear(year).map(vehicleMakesByYearResponse -> vehicleMakesByYearResponse.getResult().getVehicleMakes());
    }

    public Single<List<VehicleModelItem>> getVehicleModelsByYearAndMake(int year, long makeId) {
        return coltApi.getAllVehicleModelsByYearAndMake(year, makeId).map(response -> response.getResult().getVehicleModels());
    }

    public Single<List<DtcItem>> getDtcHistory(String assetId) {
        // parseResponse turns an unsuccessful response into a DccsException error. A successful
        // one with no list yields an empty list instead of null.
        return coltApi.getDtcHistory(assetId)
                .flatMap(dtcHistoryResponse -> parseResponse(dtcHistoryResponse))
                .flatMap(dtcHistoryResult -> normalizeListOfItems(dtcHistoryResult.getDtcList()));
    }

    public Single<List<DtcItem>> getDtcCodes(String deviceId) {
        // Same pipeline as getDtcHistory, keyed by device id instead of asset id.
        return coltApi.getDtcCodes(deviceId)
                .flatMap(dtcCodesResponse -> parseResponse(dtcCodesResponse))
                .flatMap(dtcCodesResult -> normalizeListOfItems(dtcCodesResult.getDtcList()));
    }

    /**
     * Generic over the result type so both DTC calls can share it. The error carries the
     * response's own error object.
     */
    private <T> Single<T> parseResponse(DccsResponseBase<T> dccsResponseBase) {
        if (dccsResponseBase.isSuccess()) {
            return Single.just(dccsResponseBase.getResult());
        } else {
            return Single.error(new DccsException(dccsResponseBase.getError()));
        }
    }

    private <T> Single<List<T>> normalizeListOfItems(List<T> list) {
        // Wrapping the list in a Single lets it sit in a flatMap chain. A null list becomes
        // Collections.emptyList, which is immutable.
        return Single.just(list == null ? Collections.emptyList() : list);
    }

    /**
     * Maps a failure to response content in four cases. A non-HTTP error gets GENERIC_ERROR, HTTP
     * 408 gets NETWORK_TIMEOUT, an HTTP error with no body gets NETWORK_ERROR, and otherwise the
     * error body is parsed. Only ErrorHandler calls it.
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    private ApiResponse.Content inferApiResponseContentFromException(Throwable throwable) {

        if (!(throwable instanceof HttpException)) {
            ApiResponse.Content content = new ApiResponse.Content<>();
            content.getResponse().setStatusCode(GENERIC_ERROR.getId());
            return content;
        }

        // Is the server not responding on time?
        HttpException httpException = (HttpException) throwable;
        // HTTP_CLIENT_TIMEOUT is 408, the request-timeout status.
        if (httpException.code() == HTTP_CLIENT_TIMEOUT) {
            ApiResponse.Content content = new ApiResponse.Content<>();
            content.getResponse().setStatusCode(NETWORK_TIMEOUT.getId());
            return content;
        }

        // No error body with server response? it should not happen but...
        ResponseBody responseBody = httpException.response().errorBody();
        if (responseBody == null) {
            ApiResponse.Content content = new ApiResponse.Content<>();
            content.getResponse().setStatusCode(NETWORK_ERROR.getId());
            return content;
        }

        // We have a response on error and we should try to deserialize it as an API response
        try {
            Timber.d("Parsing api response from error body.");
            // The body is parsed while the return value is computed, before finally runs, so
            // closing it afterwards does not cut the read short.
            return ApiResponse.parse(moshi, responseBody.source()).getContent();
        } catch (Exception e) {
            Timber.d(e, "An error occurred while extracting api response from error body.");
            // A body that cannot be parsed yields fresh default content.
            return new ApiResponse.Content<>();
        } finally {
            // The body is closed on every path past the null check, whether parsing succeeded or
            // not.
            Closeables.closeQuietly(responseBody);
        }

    }

    /**
     * Get the post-execution thread.
     *
     * @return the post-execution thread
     */
    public PostExecutionThread getPostExecutionThread() {
        return postExecutionThread;
    }

    private boolean isProtocolValid(DeviceProtocol appMessage, DeviceProtocol expectedProtocol) {
        // Compares by reference, so a null reported protocol matches only a null expected
        // protocol.
        return appMessage == expectedProtocol;
    }

    /**
     * Deprecated fallback for ApiResponse types. Each call stores content inferred from the
     * throwable on the one instance given to the constructor and returns that same instance. It is
     * an inner class so it can reach inferApiResponseContentFromException.
     */
    @Deprecated
    private class ErrorHandler<T extends ApiResponse> implements Func1<Throwable, T> {

        private T object;

        public ErrorHandler(T object) {
            this.object = object;
        }

        @Override
        public T call(Throwable throwable) {
            ApiResponse.Content content = inferApiResponseContentFromException(throwable);
            object.setContent(content);
            return object;
        }
    }

}
