/*
 * Declares the v1 HTTP endpoints for login, devices, assets, alerts, schedules, BLE pairing,
 * install lookups, vehicle catalogue, ads and users; Retrofit builds the implementation and
 * resolves each path against the base URL it is configured with. The RxJava 1 return type sets
 * what a call emits: Completable when only success matters, Single for one parsed body, and
 * Observable for the others. Endpoints declared with Response<ResponseBody> hand back the raw
 * status and body. Retrofit leaves out @Query parameters whose value is null, so nullable filters
 * can be passed as null.
 */
package com.melrotro.viper.api.rest;

import com.melrotro.viper.api.json.request.dccs.AlertsPostRequest;
import com.melrotro.viper.api.json.request.dccs.AlertsPutRequest;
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
import com.melrotro.viper.api.json.response.EmptyResult;
import com.melrotro.viper.api.json.response.dccs.AdvertisementResponse;
import com.melrotro.viper.api.json.response.dccs.AirIdLookupResponse;
import com.melrotro.viper.api.json.response.dccs.AirtimeHistoryResponse;
import com.melrotro.viper.api.json.response.dccs.AssetHistoryResponse;
import com.melrotro.viper.api.json.response.dccs.CarriersResponse;
import com.melrotro.viper.api.json.response.dccs.CreateDeviceUserResponse;
import com.melrotro.viper.api.json.response.dccs.CurrentAirtimePlanResponse;
import com.melrotro.viper.api.json.response.dccs.DeviceLastStatusResponse;
import com.melrotro.viper.api.json.response.dccs.DeviceResponse;
import com.melrotro.viper.api.json.response.dccs.DeviceSearchResponse;
import com.melrotro.viper.api.json.response.dccs.DeviceUsersResponse;
import com.melrotro.viper.api.json.response.dccs.DtcCodesResponse;
import com.melrotro.viper.api.json.response.dccs.EmptyResponse;
import com.melrotro.viper.api.json.response.dccs.FetchUserResponse;
import com.melrotro.viper.api.json.response.dccs.GetAddressResponse;
import com.melrotro.viper.api.json.response.dccs.GetAssetAlertsResponse;
import com.melrotro.viper.api.json.response.dccs.GetDeviceResponse;
import com.melrotro.viper.api.json.response.dccs.LoginResponse;
import com.melrotro.viper.api.json.response.dccs.SearchScheduleResponse;
import com.melrotro.viper.api.json.response.dccs.SendCommandResponse;
import com.melrotro.viper.api.json.response.dccs.SignedImageUrlResponse;
import com.melrotro.viper.api.json.response.dccs.VehicleMakesByYearResponse;
import com.melrotro.viper.api.json.response.dccs.VehicleModelsByYearAndMakeResponse;
import com.melrotro.viper.api.json.response.dccs.VehicleYearsResponse;
import com.melrotro.viper.api.json.response.dccs.ViperConnectInstallResponse;
import com.melrotro.viper.api.json.response.dccs.ViperConnectPairingResponse;
import com.melrotro.viper.api.json.response.dccs.item.DeviceUserItem;
import com.melrotro.viper.model.AdvertisementResult;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Completable;
import rx.Observable;
import rx.Single;

public interface ColtApi {

    /**
     * The argument named deviceId fills the {assetId} placeholder, so callers must pass an asset
     * id; postUpdateAsset sends a PUT to the same path.
     */
    @PATCH("v1/devices/assets/{assetId}")
    Completable patchAsset(@Path("assetId") String deviceId, @Body AssetsPatchRequest body);

    /**
     * Credentials go as form fields named username and password, not as a JSON body.
     */
    @POST("v1/auth/login")
    @FormUrlEncoded
    Single<LoginResponse> loginColt(@Field("username") String username, @Field("password") String password);

    /**
     * The caller supplies the whole Authorization header value for this call.
     */
    @DELETE("v1/auth/logout")
    Completable logout(@Header("Authorization") String authHeader);

    /**
     * The device id goes in the path; accountId and assetId are query filters, and either may be
     * null to leave it out.
     */
    @GET("v1/devices/{deviceId}/info")
    Observable<DeviceResponse> getDevice(@Path("deviceId") String deviceId,
                                         @Query("accountId") String accountId,
                                         @Query("assetId") String assetId);

    @GET("v1/devices/{deviceId}")
    Observable<GetDeviceResponse> readDevice(@Path("deviceId") String deviceId);

    /**
     * A JSON Content-Type header is sent even though the GET has no body.
     */
    @GET("v1/devices/{deviceId}/lastKnownLocation")
    @Headers("Content-Type: application/json")
    Observable<GetAddressResponse> getLastKnownAddress(@Path("deviceId") String deviceId);

    /**
     * All three filters are query values, so any one of them may be null and is then left out of
     * the URL.
     */
    @GET("v1/devices/device-users")
    Observable<DeviceUsersResponse> getDeviceUsers(@Query("accountId") String accountId,
                                                   @Query("userId") String userId,
                                                   @Query("deviceId") String deviceId);

    /**
     * The fixed query asks for at most 100 installed devices without sub-accounts, and accountId
     * is added after these, e.g. ...&subAccounts=false&accountId=42.
     */
    @GET("v1/devices/search/null?limit=100&deviceFilter=Installed&subAccounts=false")
    Single<DeviceSearchResponse> getDevices(@Query("accountId") String accId);

    /**
     * The alert id in the path picks the existing alert whose settings are replaced;
     * postCreateNotificationSettings sends a POST to the same collection to make a new one.
     */
    @PUT("v1/devices/alerts/{alertId}")
    Completable postUpdateNotificationSettings(@Path("alertId") String alertId, @Body AlertsPutRequest AlertsPutRequest);

    @POST("v1/devices/alerts/")
    Completable postCreateNotificationSettings(@Body AlertsPostRequest alertsPostRequest);

    /**
     * Despite the name, this reads alert settings; the filter goes in a POST body, not in query
     * values.
     */
    @POST("v1/devices/assets/alerts")
    Observable<GetAssetAlertsResponse> getNotificationSettings(@Body DeviceAssetsAlertsPostModel deviceAssetsAlertsPostModel);

    @GET("v1/devices/{deviceId}/lastStatus")
    Single<DeviceLastStatusResponse> deviceLastStatus(@Path("deviceId") String deviceId);

    @GET("v1/devices/airtime/history/{deviceId}")
    Observable<AirtimeHistoryResponse> getDeviceAirtimeHistory(@Path("deviceId") String deviceId);

    @GET("v1/devices/airtime/current/{deviceId}")
    Observable<CurrentAirtimePlanResponse> getDeviceAirtimeUsage(@Path("deviceId") String deviceId);

    @POST("v1/devices/assets/history")
    Observable<AssetHistoryResponse> getAssetHistory(@Body GetDeviceAssetHistoryRequest deviceAssetHistoryRequest);

    /**
     * Sorting, the 100-row limit and an empty offset are fixed in the path, so only the asset id
     * varies.
     */
    @GET("v1/devices/schedules/search/{assetId}?limit=100&offset=&sortCol=short_name&sortDir=desc")
    Observable<SearchScheduleResponse> getAlertSchedules(@Path("assetId") String assetId);

    @GET("v1/devices/alerts/dtc/read-device/{deviceId}")
    Single<DtcCodesResponse> getDtcCodes(@Path("deviceId") String deviceId);

    /**
     * The argument named deviceId fills {assetId}, so callers pass an asset id.
     */
    @GET("v1/devices/alerts/dtc/history-asset/{assetId}")
    Single<DtcCodesResponse> getDtcHistory(@Path("assetId") String deviceId);

    /**
     * Returning the raw Response lets the caller check the status code itself, since the Rx
     * adapter emits non-2xx replies as a value, not as an HttpException.
     */
    @PUT("v1/devices/ble/{deviceId}/pair/{pairName}")
    Single<Response<ResponseBody>> putDeviceInPairing(@Path("deviceId") String deviceId, @Path("pairName") String pairName);

    /**
     * Pairing status can be read by device id here, or by airId with imei and iccid in
     * bleStatusByAirId.
     */
    @GET("v1/devices/ble/{deviceId}/pair/status")
    Single<ViperConnectPairingResponse> bleStatusByDeviceId(@Path("deviceId") String deviceId);

    @GET("v1/devices/consumer/install/{airId}/ble/status")
    Single<ViperConnectPairingResponse> bleStatusByAirId(@Path("airId") String airId, @Query("imei") String imei, @Query("iccid") String iccid);

    /**
     * Overloaded with the next method: the one-argument form deletes the current pairing of a
     * device, while the three-argument form deletes the install BLE status for an airId.
     */
    @DELETE("v1/devices/ble/{deviceId}/pair/current")
    Completable bleUnbond(@Path("deviceId") String deviceId);

    @DELETE("v1/devices/consumer/install/{airId}/ble/status")
    Completable bleUnbond(@Path("airId") String airId, @Query("imei") String imei, @Query("iccid") String iccid);

    @POST("v1/devices/command")
    Observable<SendCommandResponse> command(@Body CommandRequest commandRequest);

    /**
     * Sends the request to the pollcommand endpoint and returns the same response type as command.
     */
    @POST("v1/devices/pollcommand")
    Observable<SendCommandResponse> pollVehicleCommand(@Body PoolCommandRequest poolCommandRequest);

    /**
     * Vehicle catalogue calls go in order: years from getAllVehicleYears, then makes for a year,
     * then models for a year and a make id from this call.
     */
    @GET("v1/install/getAllVehicleMakesByYear/{year}")
    Single<VehicleMakesByYearResponse> getAllVehicleMakesByYear(@Path("year") int year);

    @GET("v1/install/getAllVehicleModelsByYearMake/{year}/{makerId}")
    Single<VehicleModelsByYearAndMakeResponse> getAllVehicleModelsByYearAndMake(@Path("year") int year, @Path("makerId") long makerId);

    @GET("v1/install/getAllVehicleYears")
    Single<VehicleYearsResponse> getAllVehicleYears();

    @POST("v1/devices/device-users")
    Single<CreateDeviceUserResponse> createDeviceUser(@Body DeviceUserItem deviceUserItem);

    /**
     * Shares its path and verb with postCreatePowerAlertSchedule; only the body type and the
     * parsed result differ.
     */
    @POST("v1/devices/schedules/")
    Observable<EmptyResponse> postCreateAlertSchedule(@Body SchedulesPostRequest deviceAssetsAlertsPostModel);

    @POST("v1/devices/schedules/")
    Observable<EmptyResult> postCreatePowerAlertSchedule(@Body SchedulePowerSportRequest deviceAssetsAlertsPostModel);

    @DELETE("v1/devices/schedules/{scheduleId}")
    Observable<EmptyResponse> deleteAlertSchedule(@Path("scheduleId") Long scheduleId);

    @PUT("v1/devices/assets/{assetId}")
    Completable postUpdateAsset(@Path("assetId") String assetId, @Body AssetsPutRequest body);

    /**
     * Asks the server for a signed URL for the given file name under the asset.
     */
    @GET("v1/devices/assets/{assetId}/presignedUrl")
    Single<SignedImageUrlResponse> createSignedImageUrl(@Path("assetId") String assetId, @Query("fileName") String fileName);

    @DELETE("v1/devices/assets/{assetId}/picture")
    Completable deleteVehicleImage(@Path("assetId") String assetId);

    @GET("v1/devices/carriers")
    Observable<CarriersResponse> getSmsCarriers();

    /**
     * The flag is sent as the query value true or false, and the PUT has no body.
     */
    @PUT("v1/devices/device-users/{deviceUserId}")
    Completable updateDeviceUser(@Path("deviceUserId") Long deviceUserId, @Query("notificationsEnabled") boolean enableNotifications);

    /**
     * The airId goes in the path, region, imei and iccid in the query, and install details in the
     * JSON body.
     */
    @POST("v1/devices/consumer/install/{airId}")
    Single<ViperConnectInstallResponse> installViperConnect(@Path("airId") String airId,
                                                            @Query("region") String region,
                                                            @Query("imei") String imei,
                                                            @Query("iccid") String iccid,
                                                            @Body ViperConnectInstallRequest viperConnectInstallRequest);

    @PUT("v1/smartstartads/adCampaignClicks")
    Completable advertisementResult(@Body AdvertisementResult advertisementResult);

    @GET("v1/smartstartads/findByUserId/{userId}")
    @Headers("Accept: application/json")
    Observable<AdvertisementResponse> syncAdvertisement(@Path("userId") long userId);

    /**
     * Same endpoint as validateByAirId, without the imei and iccid filters; the argument named
     * airId fills {deviceId}.
     */
    @GET("v1/devices/validateByAirId/{deviceId}")
    Observable<AirIdLookupResponse> lookupAirID(@Path("deviceId") String airId,
                                                @Query("isViperConnect") boolean isViperConnect,
                                                @Query("locate") boolean locate);

    @GET("v1/devices/validateByAirId/{airId}")
    Observable<AirIdLookupResponse> validateByAirId(@Path("airId") String airId,
                                                    @Query("isViperConnect") boolean isViperConnect,
                                                    @Query("locate") boolean locate,
                                                    @Query("imei") String imei,
                                                    @Query("iccid") String iccid);

    /**
     * The user id is a long here, while updateUser and registerPushToken take it as a String.
     */
    @GET("v1/users/{userId}")
    Single<FetchUserResponse> getUser(@Path("userId") long userId);

    @POST("v1/auth/forgotPassword")
    Completable forgotPassword(@Body ForgotPasswordPostRequest forgotPasswordPostRequest);

    @PATCH("v1/users/{userId}")
    Completable updateUser(@Path("userId") String userId, @Body UpdateNotificationsRequest updateNotificationsRequest);

    /**
     * The body comes before the path parameter, which Retrofit allows; the raw Response gives the
     * caller the status code.
     */
    @POST("v1/users/{userId}/registerPushToken")
    Observable<Response<ResponseBody>> registerPushToken(@Body RegisterDeviceTokenPostRequest registerDeviceTokenPostRequest, @Path("userId") String userId);
}
