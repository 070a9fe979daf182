package com.melrotro.viper.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.melrotro.viper.R;

/**
 * Capture screen the scanner's IntentIntegrator opens (VIN, AirID and motor club codes). The
 * scanner's CaptureManager runs the camera and hands the scanned text back as the result.
 */
public class BarCodeActivity extends AbstractSmartstartActivity {

    CompoundBarcodeView barcodeScannerView;

    BarcodeView barcodeView;

    private CaptureManager capture;

    @Override
    protected int getContentView() {
        return R.layout.activity_bar_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Takes the formats, prompt and orientation lock the caller set on the integrator.
        capture = new CaptureManager(this, barcodeScannerView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /**
     * Leaves without a scan; the caller gets a cancelled result.
     */
    public void onClickFinish() {
        finish();
    }
}
