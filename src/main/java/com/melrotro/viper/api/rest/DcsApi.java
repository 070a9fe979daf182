/*
 * Declares the endpoints of a second service whose paths name a service and an operation, such as
 * AuthenticationService/UserLogin, covering plans, login, registration, username checks, adding
 * and removing vehicles, and smart schedules. Retrofit builds the implementation and resolves the
 * paths against its own base URL.
 */
package com.melrotro.viper.api.rest;

import com.melrotro.viper.api.json.model.AddDs4DeviceRequestBody;
import com.melrotro.viper.api.json.model.DcsLoginResponse;
import com.melrotro.viper.api.json.model.RemoveDs4DeviceRequest;
import com.melrotro.viper.api.json.plan.Plan;
import com.melrotro.viper.api.json.response.DcsResponse;
import com.melrotro.viper.api.json.response.GetSchedulesResponse;
import com.melrotro.viper.model.realm.SmartSchedule;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Single;

/**
 * Rest API for Dcs
 **/

public interface DcsApi {

    // Retrieve available plans for device
    @GET("products")
    Observable<List<Plan>> getAvailablePlans(@Query("deviceId") String deviceId);

    /**
     * Login sends form fields, with explicit Accept and Accept-Encoding headers on the request.
     */
    @FormUrlEncoded
    @Headers({"Accept:application/json", "Accept-Encoding:gzip, deflate"})
    @POST("AuthenticationService/UserLogin")
    Single<DcsLoginResponse> loginDcs(@Field("username") String username, @Field("password") String password);

    /**
     * The four form fields go out with capitalised names such as FirstName and Username.
     */
    @FormUrlEncoded
    @POST("CustomerService/RegisterUser")
    Observable<DcsResponse> registerUser(@Field("FirstName") String firstName, @Field("LastName") String lastName, @Field("Username") String username, @Field("Password") String password);

    /**
     * The username is put into the path, and a form Content-Type is sent on a GET with no body.
     */
    @GET("CustomerService/IsUsernameAvailable/{username}")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<DcsResponse> checkAvailableUsername(@Path("username") String username);

    @Headers("Content-Type: application/json; charset=UTF-8")
    @POST("deviceservice/RemoveDS4Device")
    Observable<DcsResponse> removeVehicle(@Body RemoveDs4DeviceRequest removeDs4DeviceRequest);

    @Headers("Content-Type: application/json; charset=UTF-8")
    @POST("deviceservice/AddDS4Device")
    Observable<DcsResponse> addVehicle(@Body AddDs4DeviceRequestBody addDs4DeviceRequestBody);

    /**
     * The whole list is sent as one JSON array in the POST body.
     */
    @Headers("Content-Type: application/json; charset=UTF-8")
    @POST("SmartScheduleService/SetSchedules")
    Observable<DcsResponse> setSchedules(@Body List<SmartSchedule> schedules);

    /**
     * Schedules are read per asset; a null assetId is rejected by Retrofit because it fills a path
     * placeholder.
     */
    @GET("SmartScheduleService/GetSchedules/{assetId}")
    Observable<GetSchedulesResponse> getSchedules(@Path("assetId") Long assetId);
}
