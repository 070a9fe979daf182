/*
 * Tells the DCS server that the current user has added or removed a vehicle. addRequestIntent and
 * removeRequestIntent build a parcelable request from the stored user, the device id and the
 * current epoch second, then enqueue it with an action name. onHandleWork reads back the action,
 * checks the parcel and sends it through DcsApi. A failed add is saved to the local database so
 * QueuedDcsRequestService can send it later; a failed remove is only logged. Both enqueue methods
 * read UserStore, so a user must be stored when they are called.
 */
package com.melrotro.viper.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.melrotro.viper.api.json.model.AddDs4DeviceRequestBody;
import com.melrotro.viper.api.json.model.RemoveDs4DeviceRequest;
import com.melrotro.viper.api.rest.DcsApi;
import com.melrotro.viper.model.object.AddDs4DeviceRequestModel;
import com.melrotro.viper.model.object.User;
import com.melrotro.viper.model.store.UserStore;
import com.melrotro.viper.telephone.TelephoneId;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import org.threeten.bp.Instant;

import timber.log.Timber;

/**
 * Adds or removes a vehicle to/from the DCS server.
 */
public class UpdateDCSServer extends JobIntentService {

    /**
     * Holds either request type; EXTRA_ACTION tells onHandleWork which type to read it back as.
     */
    private static final String EXTRA_PARCEL = "com.melrotro.viper.service.UpdateDcsService.extra.parcel";
    private static final String EXTRA_ACTION = "com.melrotro.viper.service.UpdateDcsService.extra.action";
    private static final int JOB_ID = 2000;

    @Inject
    DcsApi dcsApi;

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate so dcsApi is set before any work runs.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    public static void addRequestIntent(Context context, String deviceId) {
        // Requires a stored user; if get() returns null, the getUsername call fails with a
        // NullPointerException.
        User user = UserStore.getInstance().get();
        String handsetId = TelephoneId.getHandsetId(context);
        // Stamped with the whole epoch second at enqueue time, not at the time onHandleWork sends
        // it.
        AddDs4DeviceRequestModel model = new AddDs4DeviceRequestModel(user.getUsername(), deviceId, Instant.now().getEpochSecond(), handsetId);
        // Checked before enqueueing so that an invalid request throws in the caller; the handset
        // id is required only for adds.
        if (model.getUsername() == null || model.getDeviceId() == null || model.getHandsetId() == null) {
            throw new IllegalArgumentException("Add request is not valid");
        }
        Intent i = new Intent(context, UpdateDCSServer.class);
        i.putExtra(EXTRA_PARCEL, model);
        // Stored as the enum constant's name; DcsAction.valueOf in onHandleWork turns it back into
        // the constant.
        i.putExtra(EXTRA_ACTION, DcsAction.ADD.name());
        UpdateDCSServer.enqueueWork(context, UpdateDCSServer.class, JOB_ID, i);
    }

    public static void removeRequestIntent(Context context, String deviceId) {
        User user = UserStore.getInstance().get();
        RemoveDs4DeviceRequest request = new RemoveDs4DeviceRequest(user.getUsername(), deviceId, Instant.now().getEpochSecond());
        if (request.getUsername() == null || request.getDeviceId() == null) {
            throw new IllegalArgumentException("Delete request is not valid");
        }
        Intent intent = new Intent(context, UpdateDCSServer.class);
        intent.putExtra(EXTRA_PARCEL, request);
        intent.putExtra(EXTRA_ACTION, DcsAction.REMOVE.name());
        UpdateDCSServer.enqueueWork(context, UpdateDCSServer.class, JOB_ID, intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.i("UpdateDCSServer service ending.");
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // valueOf throws on a missing extra or on a name that is not one of DcsAction's constants,
        // so such an intent fails here.
        DcsAction action = DcsAction.valueOf(intent.getStringExtra(EXTRA_ACTION));
        if (DcsAction.ADD.equals(action)) {
            Timber.i("UpdateDCS Service has received intent to add vehicle.");
            AddDs4DeviceRequestBody addVehicleRequest = AddDs4DeviceRequestBody.fromModel(generateAddRequestFromIntent(intent));
            sendAddRequest(addVehicleRequest);
        } else {
            Timber.i("UpdateDCS Service has received intent to remove vehicle.");
            sendDeleteRequest(generateRemoveRequestFromIntent(intent));
        }
    }

    private static AddDs4DeviceRequestModel generateAddRequestFromIntent(Intent intent) {
        AddDs4DeviceRequestModel model = intent.getParcelableExtra(EXTRA_PARCEL);
        // Unlike addRequestIntent, this check does not look at the handset id.
        if (model.getUsername() == null || model.getDeviceId() == null) {
            throw new IllegalArgumentException("Intent for generating add request is not valid");
        }
        return model;
    }

    private void sendAddRequest(AddDs4DeviceRequestBody request) {
        Timber.i("Sending to DCS an add request for vehicle [%s]", request.getDeviceId());
        // No retry here; success is only logged, and the error handler is where a failed add is
        // kept.
        dcsApi.addVehicle(request)
                .subscribe(response -> {
                    Timber.d("DCS server connected and gave response [%s].", response.toString());
                }, error -> {
                    Timber.e(error, "DCS server connection failed with error.");
                    Timber.i("Saving request to database for queue later");
                    // The saved row is what QueuedDcsRequestService later finds by username and
                    // resends.
                    AddDs4DeviceRequestModel.fromRequestBody(request).save();
                });
    }

    private static RemoveDs4DeviceRequest generateRemoveRequestFromIntent(Intent intent) {
        RemoveDs4DeviceRequest request = intent.getParcelableExtra(EXTRA_PARCEL);
        if (request.getUsername() == null || request.getDeviceId() == null) {
            throw new IllegalArgumentException("Intent for generating delete request is not valid");
        }
        return request;
    }

    private void sendDeleteRequest(RemoveDs4DeviceRequest request) {
        Timber.i("Sending to DCS a delete request for vehicle [%s]", request.getDeviceId());
        dcsApi.removeVehicle(request)
                .subscribe(response -> {
                    Timber.d("DCS server connected and gave response [%s].", response.toString());
                }, error -> {
                    // Removes are not stored, so a failed remove is dropped after this log.
                    Timber.e(error, "DCS server connection failed with error.");
                });
    }
}
