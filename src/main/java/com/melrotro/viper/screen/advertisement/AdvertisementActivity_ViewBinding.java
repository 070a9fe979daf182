/*
 * Wires the advertisement screen's close and advertisement buttons to their handler methods on an
 * AdvertisementActivity through Butter Knife, and detaches them again in unbind. The constructor
 * looks both buttons up in the view tree, so it must run after the activity's content view is set.
 * unbind may run only once.
 */
package com.melrotro.viper.screen.advertisement;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.directed.android.smartstart.R;

public final class AdvertisementActivity_ViewBinding implements Unbinder {
  private AdvertisementActivity target;

  /**
   * Held only so unbind can remove the close button's listener.
   */
  private View view2131362026;

  private View view2131361908;

  @UiThread
  public AdvertisementActivity_ViewBinding(AdvertisementActivity target) {
    // Searches the window's decor view, so the whole activity layout is scanned.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisementActivity_ViewBinding(final AdvertisementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseButtonClick'");
    view2131362026 = view;
    // The debouncing listener drops a click that arrives while the previous one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.advertisementButton, "method 'onAdvertisementButtonClick'");
    view2131361908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdvertisementButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here instead of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    view2131362026.setOnClickListener(null);
    view2131362026 = null;
    view2131361908.setOnClickListener(null);
    view2131361908 = null;
  }
}
