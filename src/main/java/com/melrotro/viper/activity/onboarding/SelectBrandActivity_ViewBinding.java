/*
 * Butter Knife binding for SelectBrandActivity: it fills the viewPager and tabHost fields and
 * wires the continue button to onContinueClick. Unbind clears those fields and the listener, and
 * it may run only once.
 */
package com.melrotro.viper.activity.onboarding;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

import net.yanzm.mth.MaterialTabHost;

public class SelectBrandActivity_ViewBinding implements Unbinder {
  private SelectBrandActivity target;

  private View view2131362149;

  public SelectBrandActivity_ViewBinding(SelectBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectBrandActivity_ViewBinding(final SelectBrandActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or is not of the given class, so a bad
    // layout fails at bind time rather than later in onCreate.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.dialog_select_brand_view_pager, "field 'viewPager'", ViewPager.class);
    target.tabHost = Utils.findRequiredViewAsType(source, R.id.materialTabHost, "field 'tabHost'", MaterialTabHost.class);
    view = Utils.findRequiredView(source, R.id.dialog_select_brand_continue_btn, "method 'onContinueClick'");
    view2131362149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is kept in a local so the activity's fields can still be cleared after
    // this.target is nulled.
    SelectBrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabHost = null;

    // Removing the listener drops the button's reference to the activity.
    view2131362149.setOnClickListener(null);
    view2131362149 = null;
  }
}
