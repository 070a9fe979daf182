/*
 * Wraps the account network calls: a Colt login that turns unsuccessful responses into
 * LoginException, a separate DCS login that returns a Session, push-token registration through
 * ApiManager, and a logout whose result is only logged. Both logins pass socket timeouts through
 * RetryWithDelay before failing.
 */
package com.melrotro.viper.manager;

import android.text.TextUtils;

import com.melrotro.viper.api.ApiManager;
import com.melrotro.viper.api.json.model.Session;
import com.melrotro.viper.api.json.response.dccs.ErrorHandlerDccs;
import com.melrotro.viper.api.json.response.dccs.ErrorsModel;
import com.melrotro.viper.api.json.response.dccs.LoginResponse;
import com.melrotro.viper.api.rest.ColtApi;
import com.melrotro.viper.api.rest.DcsApi;
import com.melrotro.viper.exception.LoginException;
import com.melrotro.viper.rx.RetryWithDelay;

import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import rx.Single;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class LoginManager {
    private final ColtApi coltApi;
    private final DcsApi dcsApi;
    private final Converter<ResponseBody, ErrorsModel> converter;
    private final ApiManager apiManager;

    public LoginManager(ColtApi ColtApiService, DcsApi dcsApiService, ApiManager apiManager,
                        Converter<ResponseBody, ErrorsModel> converter) {
        this.coltApi = ColtApiService;
        this.dcsApi = dcsApiService;
        this.apiManager = apiManager;
        this.converter = converter;
    }

    public Single<LoginResponse> login(String username, String password) {
        // Empty or null credentials fail immediately with LoginException, and no request is made.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            return coltLogin(username, password).doOnSuccess(response -> Timber.d(">>>>>>>>>>>>>>>>> DCCS authorization renewed <<<<<<<<<<<<<<<<<<<"));
        } else {
            return Single.error(new LoginException("Empty username or password"));
        }
    }

    public void registerPushToken() {
        apiManager.registerPushToken();
    }

    private Single<LoginResponse> coltLogin(String username, String password) {
        return coltApi.loginColt(username, password)
                .retryWhen(new RetryWithDelay<>(3, 1000, SocketTimeoutException.class))
                .onErrorReturn(new ErrorHandlerDccs<>(new LoginResponse(), converter))
                .flatMap(response -> {
                    if (!response.isSuccessful()) {
                        Timber.e("DCCS login failed.");
                        LoginException e = new LoginException();
                        // Only the first server error's code and message are copied; with no
                        // errors the exception carries neither.
                        if (response.getErrors() != null && response.getErrors().size() > 0) {
                            e.setCode(response.getErrors().get(0).getCode());
                            e.setMessage(response.getErrors().get(0).getMessage());
                        }
                        return Single.error(e);
                    }
                    return Single.just(response);
                });
    }

    public Single<Session> dcsLogin(String email, String password) {
        return dcsApi.loginDcs(email, password)
                .retryWhen(new RetryWithDelay<>(3, 1000, SocketTimeoutException.class))
                .flatMap(response -> (response != null && response.isSuccessful()) ? Single.just(response.getSession()) : Single.error(new LoginException()));
    }

    public void logout(String token) {
        Timber.i("Logging out.");
        String bearerToken = "Bearer " + token;
        // Runs on the IO scheduler and is neither returned nor kept, so callers cannot wait for it
        // or cancel it; the outcome is only logged.
        coltApi.logout(bearerToken)
                .subscribeOn(Schedulers.io()).subscribe(
                () -> Timber.d("DCCS logout process succeeded."),
                throwable -> Timber.e(throwable, "DCCS logout process failed."));
    }
}
