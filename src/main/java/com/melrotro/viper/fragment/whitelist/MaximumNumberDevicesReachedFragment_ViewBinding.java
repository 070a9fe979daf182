/*
 * Binds the fragment's done button to doneButtonClick, after the parent binding has already stored
 * that same button in the fragment's doneButton field.
 */
package com.melrotro.viper.fragment.whitelist;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public final class MaximumNumberDevicesReachedFragment_ViewBinding extends BaseWhiteListFragment_ViewBinding {
  private MaximumNumberDevicesReachedFragment target;

  private View view2114313443;

  public MaximumNumberDevicesReachedFragment_ViewBinding(
      final MaximumNumberDevicesReachedFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.doneButton, "method 'doneButtonClick'");
    view2114313443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Only this class's own target is checked here; super.unbind() keeps a separate target and
    // runs its own check and field clearing afterwards.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2114313443.setOnClickListener(null);
    view2114313443 = null;

    super.unbind();
  }
}
