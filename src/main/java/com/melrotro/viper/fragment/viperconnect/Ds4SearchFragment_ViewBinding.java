/*
 * Connects three views of the search layout to fragment methods. The constructor first lets the
 * parent binding run. It then looks up scanButton, nextButton and cancelTextView in the given root
 * and gives each a click listener that calls the matching fragment method. The views are kept in
 * fields only so that unbind can detach those listeners again.
 */
package com.melrotro.viper.fragment.viperconnect;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

/**
 * Adds the search screen's scan, next and cancel clicks on top of the views already bound by the
 * installation binding.
 */
public final class Ds4SearchFragment_ViewBinding extends ViperConnectInstallationFragment_ViewBinding {
  private Ds4SearchFragment target;

  private View scanButtonView;

  private View nextButtonView;

  private View cancelTextViewView;

  public Ds4SearchFragment_ViewBinding(final Ds4SearchFragment target, View source) {
    // Runs first so the inherited views are bound before these ones; the parent gets the same
    // target and root.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source, and the text given here names the method
    // in that error.
    view = Utils.findRequiredView(source, R.id.scanButton, "method 'scanButtonClick'");
    scanButtonView = view;
    // The debouncing listener ignores clicks that follow too closely, so a quick double tap runs
    // scanButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'nextButtonClick'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelTextView, "method 'cancelTextViewClick'");
    cancelTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelTextViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag. If it is null, unbind already ran, so a second call stops
    // here before it touches views that are now null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    scanButtonView.setOnClickListener(null);
    scanButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    cancelTextViewView.setOnClickListener(null);
    cancelTextViewView = null;

    // The parent's unbind comes last, after this class has released its own views.
    super.unbind();
  }
}
