/*
 * Resends one user's vehicle add requests stored in the local database, such as those
 * UpdateDCSServer saves when sending fails. serviceIntent enqueues the work with the username.
 * onHandleWork loads that user's stored rows and, if a network is connected, sends them one after
 * another through the DCS API. After each attempt, successful or not, the row is deleted if the
 * device is still connected at that moment; otherwise it stays queued. The username field is
 * shared with deleteRequestFromDB, which needs it to pick the row.
 */
package com.melrotro.viper.service;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.JobIntentService;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.melrotro.viper.api.json.model.AddDs4DeviceRequestBody;
import com.melrotro.viper.api.rest.DcsApi;
import com.melrotro.viper.model.object.AddDs4DeviceRequestModel;

import dagger.android.AndroidInjection;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

import timber.log.Timber;

/**
 * Sends the queued DCS add requests of a user.
 */
public class QueuedDcsRequestService extends JobIntentService {

    private static final String EXTRA_USERNAME = "com.melrotro.viper.service.queueddcsrequestservice.extra.username";

    /**
     * Job id passed on every enqueue for this service class.
     */
    private static final int JOB_ID = 3000;

    @Inject
    DcsApi dcsApi;

    private String username;

    public static void serviceIntent(Context context, String username) {
        Intent intent = new Intent(context, QueuedDcsRequestService.class);
        intent.putExtra(EXTRA_USERNAME, username);
        QueuedDcsRequestService.enqueueWork(context, QueuedDcsRequestService.class, JOB_ID, intent);
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate so dcsApi is set before any work is handled.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    protected void onHandleWork(Intent i) {
        // Kept in a field because deleteRequestFromDB, called from the Rx lambdas, filters by it
        // as well.
        this.username = i.getStringExtra(EXTRA_USERNAME);
        if (username == null) {
            throw new IllegalArgumentException("Missing username!");
        }
        List<AddDs4DeviceRequestModel> queuedAddRequests = getQueuedAddRequests(username);
        // An empty list passes this check; it logs a total of 0 and sends nothing.
        if (queuedAddRequests != null && isConnectedToInternet()) {
            Timber.i("Starting to send queued commands (%d total).", queuedAddRequests.size());
            retryRequests(queuedAddRequests);
        }
    }

    private List<AddDs4DeviceRequestModel> getQueuedAddRequests(String userName) {
        return new Select()
                .from(AddDs4DeviceRequestModel.class)
                .where("Username = ?", userName)
                .execute();
    }

    private boolean isConnectedToInternet() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeConnection = manager.getActiveNetworkInfo();
        return (activeConnection != null && activeConnection.isConnected());
    }

    private void retryRequests(List<AddDs4DeviceRequestModel> requests) {
        // concatMap sends the requests strictly one at a time in list order: request 2 is not
        // subscribed until request 1's response or error has been handled. Whether onHandleWork
        // waits for this chain depends on the scheduler that dcsApi's observables use.
        Observable.from(requests)
                .concatMap(request -> {
                    // Do the DCS Server request.
                    return dcsApi.addVehicle(AddDs4DeviceRequestBody.fromModel(request))
                            .map(response -> {
                                // The connection is checked again per request; if the device is
                                // offline at this point, the row is kept for a later run.
                                if (isConnectedToInternet()) {
                                    deleteRequestFromDB(request.getDeviceId());
                                }
                                return request;
                            })
                            .onErrorReturn(error -> {
                                Timber.e(error, "An error occurred when trying to send the request.");
                                // Whatever the error was, the request is dropped while online.
                                if (isConnectedToInternet()) {
                                    deleteRequestFromDB(request.getDeviceId());
                                }
                                // Returning the request turns the failure into a normal item, so
                                // one failing request does not stop those after it.
                                return request;
                            });
                })
                .subscribe(req -> {
                    Timber.i("Finished processing request (Username [%s], DeviceId [%s]).", req.getUsername(), req.getDeviceId());
                }, error -> {
                    // Reached only when something outside onErrorReturn fails, such as
                    // AddDs4DeviceRequestBody.fromModel throwing inside the concatMap lambda.
                    Timber.e(error, "Error trying to send add request to server.");
                });
    }

    private void deleteRequestFromDB(String deviceId) {
        // Both where clauses apply together, so only rows matching this username and this device
        // id are deleted.
        new Delete().from(AddDs4DeviceRequestModel.class)
                .where("Username = ?", username)
                .where("DeviceId = ?", deviceId)
                .execute();
        Timber.d("Deleted an add request with username [%s] and device id [%s] from database", username, deviceId);
    }
}
