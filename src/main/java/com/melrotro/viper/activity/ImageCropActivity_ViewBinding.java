/*
 * Binds the save view of an ImageCropActivity so that a click calls the activity's save method.
 * unbind detaches the click listener and forgets the view.
 */
package com.melrotro.viper.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public final class ImageCropActivity_ViewBinding implements Unbinder {
  private ImageCropActivity target;

  private View view2131362585;

  public ImageCropActivity_ViewBinding(ImageCropActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageCropActivity_ViewBinding(final ImageCropActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    view2131362585 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while a previous one is
    // still being debounced, so a quick double tap triggers save only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    // After the first unbind, target is null and any further call throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131362585.setOnClickListener(null);
    view2131362585 = null;
  }
}
