/*
 * Binds one view of the selector layout. The constructor looks up nextButton and stores it twice:
 * as the fragment's typed Button field and as a plain View used later for cleanup. It makes the
 * button's clicks call validateSelection. unbind nulls the fragment field and the listener, then
 * runs the parent's unbind.
 */
package com.melrotro.viper.fragment.viperconnect;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

/**
 * Binds the selector's next button, which validates the selection, on top of the views already
 * bound by the installation binding.
 */
public final class ExistingDs4SelectorFragment_ViewBinding extends ViperConnectInstallationFragment_ViewBinding {
  private ExistingDs4SelectorFragment target;

  private View nextButtonView;

  public ExistingDs4SelectorFragment_ViewBinding(final ExistingDs4SelectorFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'validateSelection'");
    // castView throws if the view found under nextButton is not a Button, so giving that id to
    // another widget type fails when the binding is created.
    target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validateSelection();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local so the fragment's button field can still be cleared after this.target is
    // set to null.
    ExistingDs4SelectorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's reference so it no longer points at a view that is being released.
    target.nextButton = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    super.unbind();
  }
}
