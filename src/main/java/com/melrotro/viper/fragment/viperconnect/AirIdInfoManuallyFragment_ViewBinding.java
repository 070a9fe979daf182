/*
 * Connects three text fields and a button to the fragment. Every change in the AirID, IMEI or
 * ICCID field calls the matching fragment method with no arguments, and a next click calls
 * nextButtonClick. Each watcher is kept beside its view because removal needs the same instance.
 * unbind detaches all four listeners, nulls the fields, then lets the superclass release its
 * views.
 */
package com.melrotro.viper.fragment.viperconnect;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

/**
 * Adds the typed AirID, IMEI and ICCID fields (each edit goes to the presenter) and the next button
 * on top of the views already bound by the installation binding.
 */
public final class AirIdInfoManuallyFragment_ViewBinding extends ViperConnectInstallationFragment_ViewBinding {
  private AirIdInfoManuallyFragment target;

  /**
   * Held as View and cast to TextView when the watcher is added and removed, so a non-TextView
   * under this id fails with ClassCastException at bind time.
   */
  private View airIdEditTextView;

  private TextWatcher airIdEditTextViewTextWatcher;

  private View imeiEditTextView;

  private TextWatcher imeiEditTextViewTextWatcher;

  private View iccidEditTextView;

  private TextWatcher iccidEditTextViewTextWatcher;

  private View nextButtonView;

  public AirIdInfoManuallyFragment_ViewBinding(final AirIdInfoManuallyFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.airIdEditText, "method 'airIdTextChanged'");
    airIdEditTextView = view;
    // Only onTextChanged forwards. It fires on every edit, including text set from code, and
    // passes no text, so the fragment has to read the field itself.
    airIdEditTextViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.airIdTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(airIdEditTextViewTextWatcher);
    view = Utils.findRequiredView(source, R.id.imeiEditText, "method 'imeiEditTextChanged'");
    imeiEditTextView = view;
    imeiEditTextViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.imeiEditTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(imeiEditTextViewTextWatcher);
    view = Utils.findRequiredView(source, R.id.iccidEditText, "method 'iccidEditTextChanged'");
    iccidEditTextView = view;
    iccidEditTextViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.iccidEditTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(iccidEditTextViewTextWatcher);
    // Debounced, so a second tap before the next frame is dropped.
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'nextButtonClick'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws before any listener is touched. The first removes each watcher using
    // the exact instance it added, since TextView removes listeners by identity and a new watcher
    // would leave the old one calling the fragment.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ((TextView) airIdEditTextView).removeTextChangedListener(airIdEditTextViewTextWatcher);
    airIdEditTextViewTextWatcher = null;
    airIdEditTextView = null;
    ((TextView) imeiEditTextView).removeTextChangedListener(imeiEditTextViewTextWatcher);
    imeiEditTextViewTextWatcher = null;
    imeiEditTextView = null;
    ((TextView) iccidEditTextView).removeTextChangedListener(iccidEditTextViewTextWatcher);
    iccidEditTextViewTextWatcher = null;
    iccidEditTextView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    // Called last, so the installation binding clears its views only after the text fields have
    // stopped calling into the fragment.
    super.unbind();
  }
}
