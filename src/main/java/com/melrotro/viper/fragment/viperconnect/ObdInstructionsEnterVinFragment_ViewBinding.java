/*
 * Wires the VIN screen's input to the fragment. A TextWatcher on vinEditText calls vinTextChanged,
 * and nextButton gets a debouncing click listener that calls nextButtonClick. The watcher is kept
 * in a field because removeTextChangedListener needs that same instance.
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
 * Adds the typed VIN field (each edit goes to the presenter) and the next button on top of the
 * views already bound by the installation binding.
 */
public final class ObdInstructionsEnterVinFragment_ViewBinding extends ViperConnectInstallationFragment_ViewBinding {
  private ObdInstructionsEnterVinFragment target;

  private View vinEditTextView;

  private TextWatcher vinEditTextViewTextWatcher;

  private View nextButtonView;

  public ObdInstructionsEnterVinFragment_ViewBinding(final ObdInstructionsEnterVinFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.vinEditText, "method 'vinTextChanged'");
    vinEditTextView = view;
    // Only onTextChanged is used. By then the EditText already holds the new text, so
    // vinTextChanged reads the edited value. The other two callbacks stay empty.
    vinEditTextViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.vinTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(vinEditTextViewTextWatcher);
    // If the layout has no nextButton, binding throws with a message that names nextButtonClick.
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
    // Throws on a second unbind, before the cast on a view field that is now null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ((TextView) vinEditTextView).removeTextChangedListener(vinEditTextViewTextWatcher);
    // The watcher is removed before the fields are nulled; if it stayed on the EditText, edits
    // would still call into the fragment.
    vinEditTextViewTextWatcher = null;
    vinEditTextView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    // The parent unbinds last, after this class's own listeners are gone.
    super.unbind();
  }
}
