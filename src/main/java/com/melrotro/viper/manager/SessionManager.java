/*
 * Keeps the login state for two backends, a VCP bearer token with an expiry and a DCS session id
 * plus auth key, and mirrors every field into SharedPreferences: it loads them on construction and
 * saves them after each update. The username and password are kept so that sessions can be
 * re-established, and the password is stored encrypted with a key derived from the username plus
 * the phone id. Two OkHttp interceptors attach the session headers to outgoing requests. When a
 * session is missing, about to expire or reported expired, they log in again through the
 * LoginManager and resend once. setLoginManager must be called before init or any
 * interceptor-driven login, which otherwise fail with InvalidStateException.
 */
package com.melrotro.viper.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.melrotro.viper.api.json.response.ColtStatus;
import com.melrotro.viper.api.json.response.DcsResponse;
import com.melrotro.viper.api.json.response.dccs.ErrorsModel;
import com.melrotro.viper.api.json.response.dccs.item.UserItemExtensionKt;
import com.melrotro.viper.exception.ForbiddenLoginException;
import com.melrotro.viper.exception.InvalidStateException;
import com.melrotro.viper.exception.LoginException;
import com.melrotro.viper.model.object.User;
import com.melrotro.viper.model.store.UserStore;
import com.melrotro.viper.utils.ConnectivityUtils;
import com.melrotro.viper.utils.Dates;
import com.melrotro.viper.utils.ResponseExtensionKt;
import com.melrotro.viper.utils.security.SymmetricEncryption;

import java.io.IOException;
import java.security.Key;
import java.util.concurrent.Semaphore;

import javax.annotation.Nullable;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

import retrofit2.Converter;

import rx.Completable;
import rx.Single;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Manages user's session.
 */

public class SessionManager {

    /**
     * Keys under which load and save persist each field; renaming one leaves the values already
     * stored under the old key unread.
     */
    private static final String SESSION_ID = "sessionid";

    private static final String DCS_SESSION_ID = "dcssessid";

    private static final String DCS_AUTH_KEY = "dcsauthkey";

    private static final String USER_NAME = "username";

    private static final String ENCRYPTED = "enc";

    private static final String PASSWORD = "pwd";

    private static final String USER_FIRST_NAME = "user_first_name";

    private static final String USER_LAST_NAME = "user_last_name";

    private static final String LAST_USER_LOGGED_ACCOUNT_ID = "last.user.logged.account.id";

    private static final String VCP_SESSION_EXPIRATION = "vcp_session_expiration";

    /**
     * A login whose user account id equals this value is refused: the session is reset, only the
     * username is kept, and the Single fails with ForbiddenLoginException.
     */
    private static final String INSTALLER_ACCOUNT_ID = "44";

    private final SharedPreferences preferences;

    /**
     * The session fields that interceptor threads read are volatile, so writes made inside login
     * callbacks become visible to those threads without taking this object's monitor.
     */
    private volatile String vcpSessionId;

    private volatile String dcsSessionId;

    private volatile String dcsAuthKey;

    private String username;

    /**
     * True when password holds Base64 ciphertext rather than plain text; getPassword checks it to
     * decide whether to decrypt.
     */
    private boolean encrypted;

    private String password;

    private String firstName;

    private String lastName;

    /**
     * Null means there is no known expiry, which makes the VCP interceptor log in before sending.
     * It is persisted as epoch millis, with 0 standing for null.
     */
    @Nullable
    private volatile DateTime vcpSessionExpiration = null;

    private Context context;

    private LoginManager loginManager;

    private Converter<ResponseBody, ErrorsModel> vcpErrorConverter;

    private Converter<ResponseBody, DcsResponse> dcsErrorConverter;

    /**
     * Set by checkIfAccountIsLocked when a login fails with USER_LOGIN_LOCKED. The VCP interceptor
     * consumes it once: it clears the flag and returns the synthetic locked response.
     */
    private boolean loginLocked;


    /**
     * Reads the stored session at once, so the preferences passed here must be the same ones that
     * save later writes to.
     */
    public SessionManager(SharedPreferences preferences, Context context) {
        this.preferences = preferences;
        this.context = context;
        load();
    }

    private void load() {
        // Every string defaults to empty, so keys that are absent give empty ids and credentials
        // rather than null.
        vcpSessionId = preferences.getString(SESSION_ID, "");
        Long sessionTimestamp = preferences.getLong(VCP_SESSION_EXPIRATION, 0L);
        // A stored 0, written by save when the expiry is null (for example after reset), restores
        // null.
        if (sessionTimestamp > 0) {
            vcpSessionExpiration = new DateTime(sessionTimestamp);
        } else {
            vcpSessionExpiration = null;
        }
        dcsSessionId = preferences.getString(DCS_SESSION_ID, "");
        dcsAuthKey = preferences.getString(DCS_AUTH_KEY, "");
        username = preferences.getString(USER_NAME, "");
        password = preferences.getString(PASSWORD, "");

        firstName = preferences.getString(USER_FIRST_NAME, "");
        lastName = preferences.getString(USER_LAST_NAME, "");

        encrypted = preferences.getBoolean(ENCRYPTED, false);

        //Migration of old passwords
        if (!encrypted) {
            // A plain-text password from an earlier install is encrypted and written back once. If
            // the username or the password is empty, nothing changes and encrypted stays false.
            migratePassword();
        }

        Timber.d("Load session from preferences.");
        Timber.d(toString());
    }

    @Override
    public String toString() {
        // The session id is masked as *** and the password is left out, because load and save log
        // this string.
        return "{" +
                "\n\tSession id: " + (TextUtils.isEmpty(vcpSessionId) ? "" : "***") +
                "\n\tUsername: " + username +
                "\n\tFirstName: " + firstName +
                "\n\tLastName: " + lastName +
                "\n}";
    }

    /**
     * Initialize session with the given login and password.
     *
     * @param username
     * @param password
     * @return accessToken String
     */
    public Single<String> init(String username, String password) {
        // The Single emits the VCP access token. Nothing runs until it is subscribed.
        return this.login(username, password);
    }

    public void setLoginManager(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    public void setVcpErrorConverter(Converter<ResponseBody, ErrorsModel> vcpErrorConverter) {
        this.vcpErrorConverter = vcpErrorConverter;
    }

    public void setDcsErrorConverter(Converter<ResponseBody, DcsResponse> dcsErrorConverter) {
        this.dcsErrorConverter = dcsErrorConverter;
    }

    private Single<String> login(final String username, final String password) {
        if (loginManager != null) {
            // On success this stores the user, records its account id, persists the token, expiry
            // and encrypted credentials, registers the push token, and starts a background DCS
            // login when no complete DCS session is stored.
            return loginManager.login(username, password)
                    .flatMap(loginResponse -> {
                        final User user = UserItemExtensionKt.toUser(loginResponse.getResults().getUser());
                        if (!INSTALLER_ACCOUNT_ID.equals(user.getAccountId())) {
                            final String accessToken = loginResponse.getResults().getAuthToken().getAccessToken();
                            final DateTime expirationDateTime = loginResponse.getResults().getAuthToken().getExpirationDateTime();

                            Timber.d("Did login, new expiration is: %s", Dates.formatDateTime(expirationDateTime));

                            UserStore.getInstance().edit(user);
                            setLastUserLoggedInAccountId(user.getAccountId());

                            updateVcpSessionIdAndCredentials(accessToken, expirationDateTime, username, password);
                            loginManager.registerPushToken();

                            validateIfDcsLoginIsRequired();

                            return Single.just(accessToken);
                        } else {
                            // Clears the tokens and the password but keeps the username.
                            // isAbleToLogin then returns false, so both interceptors stop
                            // attempting logins.
                            reset();
                            updateCredentials(username, "");
                            return Single.error(new ForbiddenLoginException());
                        }
                    });
        } else {
            return Single.error(new InvalidStateException("LoginManager was not initialized in SessionManager"));
        }
    }

    /**
     * Call reset method to clear all session data present.
     */
    public void destroy() {

        if (loginManager != null) {
            // The current token is handed to logout before reset clears it, so this call must come
            // first.
            loginManager.logout(vcpSessionId);
        }

        UserStore.getInstance().delete();
        reset();
    }

    /**
     * Lets only one interceptor thread at a time into the VCP refresh sections, on top of the
     * monitor that performBlockingVcpLogin takes.
     */
    private Semaphore vpcSemaphore = new Semaphore(1);


    /**
     * Checks if a login request has been done to Vcp since we have the request. If so, just return and update sessionId, otherwise
     * Execute a login request to Vcp, get a new sessionId and update the one in the header.
     *
     * @param oldSessionId
     */
    private synchronized void performBlockingVcpLogin(final String oldSessionId) {
        // A login happens only when the caller's token is still the current one, or when either
        // token is empty. Example: the caller sent token A and the field now holds B, so another
        // thread has already refreshed and nothing is done. The result arrives through subscribe,
        // and failures go to checkIfAccountIsLocked.
        if (TextUtils.isEmpty(oldSessionId) || TextUtils.isEmpty(vcpSessionId) || oldSessionId.equals(vcpSessionId)) {
            final String username = getUsername();
            final String password = getPassword();
            if (TextUtils.isEmpty(username)) {
                Timber.e("VCP login could not be executed because username is empty");
            } else if (TextUtils.isEmpty(password)) {
                Timber.e("VCP login could not be executed because password is empty");
            } else {
                login(username, password)
                        .subscribe(s -> Timber.d("VCP login authorization received")
                                , this::checkIfAccountIsLocked
                        );
            }
        } else {
            Timber.d("Returning updated VcpSessionId");
        }
    }

    private void checkIfAccountIsLocked(Throwable throwable) {
        // Every failure is logged, but only a LoginException carrying the USER_LOGIN_LOCKED code
        // sets loginLocked.
        Timber.e(throwable, "VCP error while trying to login");
        if (throwable instanceof LoginException && ((LoginException) throwable).getCode() == ColtStatus.USER_LOGIN_LOCKED.getId()) {
            loginLocked = true;
        }
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        // Decrypts on each call. A failed decryption yields an empty string, which
        // performBlockingVcpLogin treats as a missing password.
        if (encrypted) {
            return decryptPassword();
        }
        return password;
    }

    public void migratePassword() {
        // With both values present, the password is encrypted in place and saved with encrypted
        // set to true.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            encryptPassword(password);
            save();
        }
    }

    private String getPhoneId() {
        // Forms part of the key material that encryptPassword and decryptPassword both build from
        // the username plus this id; the two must derive the same value.
        return NgmmCommandManager.getPhoneId(context).getValueAsString();
    }

    private void encryptPassword(String password) {
        // On API 23 and later a key is generated in the Android keystore under the username plus
        // the phone id; older versions pass that string directly to SymmetricEncryption. The
        // ciphertext replaces password as Base64 and encrypted becomes true. An empty username or
        // password leaves both fields unchanged, and an exception is only logged.
        try {
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                byte[] keyValue = password.getBytes("UTF-8");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Key key = SymmetricEncryption.INSTANCE.generateAndroidKeyStoreCipherKey(username + getPhoneId());
                    this.password = Base64.encodeToString(SymmetricEncryption.INSTANCE.encrypt(key, keyValue), Base64.DEFAULT);
                } else {
                    this.password = Base64.encodeToString(SymmetricEncryption.INSTANCE.encrypt(username + getPhoneId(), keyValue), Base64.DEFAULT);
                }
                encrypted = true;
            }
        } catch (Exception e) {
            Timber.e(e, "Error generating safe password");
        }
    }

    private String decryptPassword() {
        // Uses the same key source as encryptPassword, chosen by API level. A missing keystore key
        // or any exception leaves the result as an empty string.
        byte[] keyValue = Base64.decode(password, Base64.DEFAULT);
        String decryptedKey = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Key key = SymmetricEncryption.INSTANCE.getAndroidKeyStoreCipherKey(username + getPhoneId());
                if (key != null) {
                    decryptedKey = new String(SymmetricEncryption.INSTANCE.decrypt(key, keyValue), "UTF-8");
                } else {
                    Timber.e("Cannot find session key");
                }
            } else {
                decryptedKey = new String(SymmetricEncryption.INSTANCE.decrypt(username + getPhoneId(), keyValue), "UTF-8");
            }
        } catch (Exception e) {
            Timber.e(e, "Error generating safe password");
        }

        return decryptedKey;
    }


    private boolean isVcpLogin(Request request) {
        // Matches by URL substring so that the login call itself passes through the interceptor
        // unchanged.
        return request.url().toString().contains("auth/login");
    }


    /**
     * Checks if a login request has been done to Dcs since we have the request. If so, just return and update sessionId, otherwise
     * Execute a login request to Dcs, get a new sessionId and update the one in the header.
     *
     * @param dcsSessionId
     */
    private synchronized void performBlockingDcsLogin(final String dcsSessionId) {
        // Uses the same stale-token check as the VCP path. validateIfDcsLoginIsRequired passes an
        // empty id, which always forces a login.
        if (TextUtils.isEmpty(dcsSessionId) || TextUtils.isEmpty(this.dcsSessionId) || dcsSessionId.equals(this.dcsSessionId)) {

            if (loginManager == null) {
                // Thrown out to the DCS interceptor, which turns it into a synthetic 401.
                throw new InvalidStateException("LoginManager was not initialized in SessionManager");
            }

            loginManager.dcsLogin(getUsername(), getPassword())
                    .subscribe(
                            session -> updateDcsSessionId(session.getDcsSessionId(), session.getDcsAuthKey()),
                            e -> Timber.e(e, "DCS login failed.")
                    );

        }
    }

    private boolean isDcsLogin(Request request) {
        // Matches by URL substring so that the DCS login call passes through untouched.
        return request.url().toString().contains("AuthenticationService/UserLogin");
    }

    private final Interceptor dcsSessionInterceptor = chain -> {

        // Requests go out as they are when no credentials are stored, or when the request is the
        // DCS login itself.
        if (!isAbleToLogin() || isDcsLogin(chain.request())) {
            return chain.proceed(chain.request());
        }

        // Read before the first send, so that performBlockingDcsLogin can skip the login if
        // another thread has already replaced this id.
        final String oldDcsSessionId = getDcsSessionId();
        final Request originalRequest = chain.request();

        // Headers are always built from originalRequest, because addHeader appends and building
        // from a request that was already sent would duplicate them.
        Response response = proceedRequest(chain, dcsRequestWithSessionId(originalRequest));

        if (!ResponseExtensionKt.isDcsSessionExpired(response, dcsErrorConverter)) {
            return response;
        }

        Timber.d("Dcs request failed with [ %d ], try to login and refresh session.", response.code());

        try {
            performBlockingDcsLogin(oldDcsSessionId);
        } catch (Exception e) {
            if (!(e instanceof LoginException)) {
                Timber.e(e, "Exception performing a blocking Dcs login.");
            }
            // A login failure becomes a synthetic 401 instead of an exception thrown out of the
            // chain.
            return invalidLoginResponse(originalRequest);
        }

        // Resent once with the refreshed fields; a second expiry is returned to the caller as it
        // is.
        return proceedRequest(chain, dcsRequestWithSessionId(originalRequest));
    };

    private final Interceptor vcpSessionInterceptor = chain -> {
        if (!isAbleToLogin() || isVcpLogin(chain.request())) {

            // With no network a synthetic 400 is returned and proceed is never called.
            if (!ConnectivityUtils.isNetworkAvailable(context)) {
                return invalidResponse(chain.request());
            }

            return chain.proceed(chain.request());
        }

        /**
         * Get session data
         */

        final Request.Builder newRequest = chain.request().newBuilder();
        boolean acquired = false;
        boolean retryAcquired = false;
        try {
            // More than one thread trying to execute VcpLogin -> We implement a semaphore to solve this.
            vpcSemaphore.acquire();
            acquired = true;

            // Login again if the session is missing or expires within three minutes
            if (vcpSessionExpiration == null || vcpSessionExpiration.minusMinutes(3).isBeforeNow()) {
                performBlockingVcpLogin(getVcpSessionId());
            }

            // Consumed here, so each locked login produces the locked response once.
            if (loginLocked) {
                loginLocked = false;
                return lockedLoginResponse(newRequest.build());
            }
        } catch (Throwable throwable) {
            if (!(throwable instanceof LoginException)) {
                Timber.e(throwable, "Exception performing a blocking VCP login.");
            }
            Timber.e(throwable, "vcpSessionInterceptor - Should not happen");
            return invalidLoginResponse(newRequest.build());
        } finally {
            // Only a permit that was actually taken is released, so an interrupted acquire cannot
            // add an extra permit.
            if (acquired) {
                vpcSemaphore.release();
            }
        }

        // Read after any refresh and kept, so that the retry can tell whether another thread has
        // changed the token since.
        String oldVcpSessionId = getVcpSessionId();

        if (oldVcpSessionId != null && !oldVcpSessionId.isEmpty()) {
            // header replaces any Authorization value the caller set, whereas addHeader below
            // appends a Content-Type even if one is already present.
            newRequest.header("Authorization", "Bearer " + oldVcpSessionId);
        }

        newRequest.addHeader("Content-Type", "application/json");

        Request originalRequest = newRequest.build();

        // An IOException does not escape here; proceedRequest turns it into a synthetic 400.
        Response response = proceedRequest(chain, originalRequest);

        if (!ResponseExtensionKt.isVcpSessionExpired(response, vcpErrorConverter)) {
            return response;
        }

        Timber.d("Vcp request failed with [ %d ], try to login and refresh session.", response.code());


        try {
            // The retry takes the semaphore again, because the permit from the first section was
            // already released in its finally block.
            vpcSemaphore.acquire();
            retryAcquired = true;

            performBlockingVcpLogin(oldVcpSessionId);
            if (!TextUtils.isEmpty(vcpSessionId)) {
                // header replaces the earlier Bearer value on the same builder, so the resend
                // carries the new token.
                newRequest.header("Authorization", "Bearer " + vcpSessionId);
            }

            if (loginLocked) {
                loginLocked = false;
                return lockedLoginResponse(newRequest.build());
            }
        } catch (Exception e) {
            if (!(e instanceof LoginException)) {
                Timber.e(e, "Exception performing a blocking Vcp login.");
            }
            return invalidLoginResponse(originalRequest);
        } finally {
            if (retryAcquired) {
                vpcSemaphore.release();
            }
        }

        // Sent once more; an expired response at this point is passed to the caller unchanged.
        return proceedRequest(chain, newRequest.build());
    };


    /**
     * Converts an IOException from the chain into the synthetic 400 from timeoutResponse, so the
     * interceptors return a response instead of throwing.
     */
    private Response proceedRequest(Interceptor.Chain chain, Request originalRequest) {

        Response response;
        try {
            response = chain.proceed(originalRequest);
        } catch (IOException e) {
            Timber.e(e, "Request timeout.");
            response = timeoutResponse(originalRequest);
        }

        return response;
    }

    private Response timeoutResponse(Request originalRequest) {
        // A 400 whose JSON body carries error code 12 and a message saying the command could not
        // be verified as received.
        return new Response.Builder()
                .request(originalRequest)
                .protocol(Protocol.HTTP_1_1)
                .code(400)
                .body(ResponseBody.create(MediaType.parse("application/json"), "{\"errors\":[{\"code\":12,\"message\":\"The command sent could not be verified as received by the device.\"}],\"results\":null}"))
                .message("")
                .build();
    }

    private Response invalidLoginResponse(Request originalRequest) {
        // An empty-body 401, returned for failed or impossible logins.
        return new Response.Builder()
                .request(originalRequest)
                .protocol(Protocol.HTTP_1_1)
                .code(401)
                .body(ResponseBody.create(MediaType.parse("application/json"), ""))
                .message("")
                .build();
    }

    private Response lockedLoginResponse(Request originalRequest) {
        // A 401 whose body carries error code 22 and a temporary account-lock message.
        return new Response.Builder()
                .request(originalRequest)
                .protocol(Protocol.HTTP_1_1)
                .code(401)
                .body(ResponseBody.create(MediaType.parse("application/json"), "{\"errors\":[{\"code\":22,\"message\":\"Your account has been temporarily locked based on too many failed login attempts. Please try again in 10 minutes.\"}],\"results\":null}"))
                .message("")
                .build();
    }

    private Response invalidResponse(Request originalRequest) {
        // An empty-body 400, returned when the network is unavailable.
        return new Response.Builder()
                .request(originalRequest)
                .protocol(Protocol.HTTP_1_1)
                .code(400)
                .body(ResponseBody.create(MediaType.parse("application/json"), ""))
                .message("")
                .build();
    }

    public String getVcpSessionId() {
        return vcpSessionId;
    }

    @Nullable
    public DateTime getVcpSessionExpiration() {
        return vcpSessionExpiration;
    }

    private boolean isDcsSessionValid() {
        // Both the session id and the auth key must be non-empty for the stored session to count.
        return !TextUtils.isEmpty(getDcsSessionId()) && !TextUtils.isEmpty(getDcsAuthKey());
    }

    private void validateIfDcsLoginIsRequired() {
        // The login runs on the io scheduler, so the caller is not held up; a failure is only
        // logged.
        if (!isDcsSessionValid()) {
            Completable.fromAction(() -> performBlockingDcsLogin(""))
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            () -> Timber.d("DCS login succeeded"),
                            Timber::e
                    );
        }
    }


    private Request dcsRequestWithSessionId(Request originalRequest) {
        // Adds the DCS session id and sends the auth key under two header names.
        return originalRequest.newBuilder()
                .url(originalRequest.url())
                .addHeader("x-dei-sess-id", getDcsSessionId())
                .addHeader("x-dei-auth-key", getDcsAuthKey())
                .addHeader("x-dei-sec-code", getDcsAuthKey())
                .build();
    }

    public String getDcsSessionId() {
        return dcsSessionId;
    }

    private String getDcsAuthKey() {
        return dcsAuthKey;
    }

    /**
     * Reset the session.
     */
    public synchronized void reset() {
        // Clears the tokens, password and names but keeps the username and the last logged-in
        // account id, then persists. encrypted becomes false because password is now an empty
        // plain value.
        Timber.d("Reset session.");

        vcpSessionId = "";
        vcpSessionExpiration = null;
        dcsSessionId = "";
        dcsAuthKey = "";
        password = "";
        firstName = "";
        lastName = "";
        encrypted = false;

        save();
    }

    private void save() {
        // All fields are written in a single apply, which returns before the disk write completes.
        Timber.d("Save session into preferences.");
        Timber.d(this.toString());


        // A null expiry is stored as 0, which load maps back to null.
        long vcpSessionExpirationMillis = vcpSessionExpiration != null ? vcpSessionExpiration.getMillis() : 0L;


        preferences
                .edit()
                .putString(SESSION_ID, vcpSessionId)
                .putString(DCS_SESSION_ID, dcsSessionId)
                .putString(DCS_AUTH_KEY, dcsAuthKey)
                .putString(USER_NAME, username)
                .putString(PASSWORD, password)
                .putBoolean(ENCRYPTED, encrypted)
                .putString(USER_FIRST_NAME, firstName)
                .putString(USER_LAST_NAME, lastName)
                .putLong(VCP_SESSION_EXPIRATION, vcpSessionExpirationMillis)
                .apply();
    }

    public synchronized void updateVcpSessionIdAndCredentials(String vcpSessionId, DateTime vcpSessionExpiration, String username, String password) {
        // The new expiry is what the VCP interceptor compares against before each request.
        Timber.d("Update Vcp session id and credentials.");
        this.vcpSessionId = vcpSessionId;
        this.vcpSessionExpiration = vcpSessionExpiration;
        this.username = username;
        encryptPassword(password);

        save();
    }

    public synchronized void updateCredentials(String username, String password) {
        // login calls this with an empty password on refused accounts; encryptPassword then does
        // nothing and the password stays empty after reset.
        Timber.d("Update credentials.");
        this.username = username;
        encryptPassword(password);
        save();
    }

    public synchronized void updateDcsSessionId(String dcsSessionId, String dcsAuthKey) {
        Timber.d("Update dcs session id.");
        this.dcsSessionId = dcsSessionId;
        this.dcsAuthKey = dcsAuthKey;
        save();
    }

    public synchronized void updateProfile(String username, String password, String firstName, String lastName) {
        // Encrypts the new password before save, exactly as the other credential updates do.
        Timber.d("Update credentials.");
        this.username = username;
        encryptPassword(password);
        this.firstName = firstName;
        this.lastName = lastName;

        save();
    }

    public String getLastUserLoggedInAccountId() {
        // When the key was never written, this falls back to UserStore's account id and caches it,
        // so later calls read the preferences.
        String id = preferences.getString(LAST_USER_LOGGED_ACCOUNT_ID, null);
        if (id == null) {
            id = UserStore.getInstance().getUserAccountId();
            if (id != null) {
                this.setLastUserLoggedInAccountId(id);
            }
        }
        return id;
    }

    public void setLastUserLoggedInAccountId(String id) {
        preferences
                .edit()
                .putString(LAST_USER_LOGGED_ACCOUNT_ID, id)
                .apply();
    }

    public boolean isAbleToLogin() {
        // A blank username or password turns off session handling in both interceptors.
        return StringUtils.isNotBlank(username) && StringUtils.isNotBlank(password);
    }

    public Interceptor getVcpSessionInterceptor() {
        return vcpSessionInterceptor;
    }

    public Interceptor getDcsSessionInterceptor() {
        return dcsSessionInterceptor;
    }
}
