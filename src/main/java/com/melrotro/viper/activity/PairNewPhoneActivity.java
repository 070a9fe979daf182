/*
 * Puts the Bluetooth LE device at macAddress into pairing mode and follows its pairing state
 * behind a progress dialog. onStartPairingClick starts two subscriptions at once. One sends the
 * pairing command; the other watches state changes and gives up after a timeout. Either flow ends
 * in onPairingFinished, which hides the dialog and re-enables the start button. Failures also show
 * the pairing-failed error dialog. onStop cancels both subscriptions and resets the screen, so a
 * flow never keeps updating a stopped screen.
 */
package com.melrotro.viper.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import com.melrotro.viper.R;
import com.melrotro.viper.api.json.response.NgmmCommandStatus;
import com.melrotro.viper.manager.NgmmCommandManager;
import com.melrotro.viper.manager.NgmmManager;
import com.melrotro.viper.manager.PairingState;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.presentation.dialog.NgmmErrorHandler;
import com.polidea.rxandroidble.exceptions.BleGattException;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class PairNewPhoneActivity extends AbstractSmartstartActivity implements InjectableActivity {

    /**
     * A GATT error with this status is not reported as a pairing failure.
     */
    private static final int DISCONNECTED_BLE_STATUS = 19;
    /**
     * With RxJava's timeout, this limit applies to the wait for each state emission, counted from
     * subscription or from the previous emission.
     */
    private static final int PAIRING_PROCESS_TIMEOUT_IN_SECONDS = 65;

    @Inject
    NgmmManager ngmmManager;

    @Inject
    NgmmCommandManager ngmmCommandManager;

    Toolbar toolbar;

    TextView toolbarTitle;

    Button startPairingButton;

    String macAddress;

    private ProgressDialog progressDialog;
    private Subscription scanPairingDeviceSubscription;
    private Subscription pairingDeviceSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressDialog = new ProgressDialog(this);
        // The dialog does not close on outside touches; code closes it through onPairingFinished.
        progressDialog.setCanceledOnTouchOutside(false);
        toolbarTitle.setText(getResources().getString(R.string.pair_new_phone));
        toolbar.setNavigationIcon(R.drawable.ic_action_back_branded);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pair_new_phone;
    }

    protected void onStartPairingClick() {
        onPairingStarted();

        // Cancels any earlier attempt first, so repeated starts never leave two pairs of flows
        // running.
        dismissSubscriptions(pairingDeviceSubscription, scanPairingDeviceSubscription);

        pairingDeviceSubscription = ngmmCommandManager.putDeviceInPairingMode(macAddress)
                .doOnError(Timber::e)
                .subscribe(gattCharacteristic -> Timber.d("Pairing command sent to device."),
                        error -> {
                            // The flow cancels itself on error before deciding whether to report
                            // it.
                            pairingDeviceSubscription.unsubscribe();
                            if (error instanceof BleGattException) {
                                if (((BleGattException) error).getStatus() != DISCONNECTED_BLE_STATUS) {
                                    onPairingFinishedWithError();
                                }
                            } else {
                                onPairingFinishedWithError();
                            }
                        });

        scanPairingDeviceSubscription = ngmmManager.onPairingStateChange(macAddress)
                .skipWhile(pairingState -> pairingState != PairingState.PAIRING)
                .distinctUntilChanged()
                .timeout(PAIRING_PROCESS_TIMEOUT_IN_SECONDS, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pairingState -> {
                    if (pairingState == PairingState.PAIRING) {
                        progressDialog.setMessage(getResources().getString(R.string.device_is_in_pairing_mode));
                    } else {
                        onPairingFinished();
                    }
                }, error -> {
                    onPairingFinished();
                    Timber.e(error);
                    // A timeout only closes the dialog; other errors also show the pairing-failed
                    // dialog.
                    if (!(error instanceof TimeoutException)) {
                        NgmmErrorHandler.show(PairNewPhoneActivity.this, NgmmCommandStatus.PAIRING_FAILED,
                                null, null, RequestCode.TURN_BLUETOOTH_ON.ordinal());
                    }
                }, this::onPairingFinished);
    }

    protected void onGetMoreInfoClick() {
        // Opens the product-support help page in the in-app web view.
        startActivity(Henson.with(this)
                .gotoWebViewActivity()
                .titleId(R.string.help_section_product_support)
                .url("https://www.vehicle-help.example/support/")
                .build());
    }

    private void onPairingStarted() {
        startPairingButton.setEnabled(false);
        progressDialog.setMessage(getResources().getString(R.string.request_device_to_enter_pairing_mode));
        progressDialog.show();
    }

    private void onPairingFinishedWithError() {
        onPairingFinished();
        NgmmErrorHandler.show(PairNewPhoneActivity.this, NgmmCommandStatus.PAIRING_FAILED,
                null, null, RequestCode.TURN_BLUETOOTH_ON.ordinal());
    }

    private void onPairingFinished() {
        progressDialog.dismiss();
        startPairingButton.setEnabled(true);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Cancelling first means no callback can reopen or update the dialog after the UI is
        // reset.
        dismissSubscriptions(pairingDeviceSubscription, scanPairingDeviceSubscription);
        onPairingFinished();
    }

    private void dismissSubscriptions(Subscription... subscriptions) {
        for (Subscription subscription : subscriptions) {
            // Skips attempts that never started (null) and ones already finished or cancelled.
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }
}
