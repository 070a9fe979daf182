/*
 * Binds BarCodeActivity's CompoundBarcodeView and BarcodeView fields and routes taps on the finish
 * button to onClickFinish. unbind may run once; it nulls both fields and detaches the button
 * listener.
 */
package com.melrotro.viper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.melrotro.viper.R;

public class BarCodeActivity_ViewBinding implements Unbinder {
  private BarCodeActivity target;

  private View finishButtonView;

  @UiThread
  public BarCodeActivity_ViewBinding(BarCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarCodeActivity_ViewBinding(final BarCodeActivity target, View source) {
    this.target = target;

    View view;
    // Both ids come from this app's R; each lookup throws if the view is absent or not of the
    // requested class.
    target.barcodeScannerView = Utils.findRequiredViewAsType(source, R.id.zxing_barcode_scanner, "field 'barcodeScannerView'", CompoundBarcodeView.class);
    target.barcodeView = Utils.findRequiredViewAsType(source, R.id.zxing_barcode_surface, "field 'barcodeView'", BarcodeView.class);
    view = Utils.findRequiredView(source, R.id.barcode_activity_finish_button, "method 'onClickFinish'");
    finishButtonView = view;
    // The debouncing listener drops a tap that comes before its shared re-enable flag is reset, so
    // rapid repeated taps call onClickFinish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BarCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barcodeScannerView = null;
    target.barcodeView = null;

    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
  }
}
