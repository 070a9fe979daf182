/*
 * Binds a SmartFenceEditLocationActivity to its layout. The address field's editor actions and
 * touches go to the activity's handlers, and so do clicks on the done, back-arrow and clear
 * buttons. The constructor looks up every view and fails at once if an id is missing or a view has
 * the wrong type. unbind clears the activity's view fields and detaches every listener, and it may
 * run only once. The four View fields keep the views that carry listeners, so unbind can still
 * reach them after the activity's references are cleared.
 */
package com.melrotro.viper.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class SmartFenceEditLocationActivity_ViewBinding implements Unbinder {
  private SmartFenceEditLocationActivity target;

  /**
   * Holds the address text view, which is the only view here with both an editor-action and a
   * touch listener, so unbind can remove both.
   */
  private View view2131362643;

  private View view2131362159;

  private View view2131362063;

  private View view2131362023;

  @UiThread
  public SmartFenceEditLocationActivity_ViewBinding(SmartFenceEditLocationActivity target) {
    // Binds against the window's decor view, so the content view must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartFenceEditLocationActivity_ViewBinding(final SmartFenceEditLocationActivity target,
      View source) {
    this.target = target;

    View view;
    target.errorMessageLayout = Utils.findRequiredViewAsType(source, R.id.address_error_message_view, "field 'errorMessageLayout'", RelativeLayout.class);
    // One lookup serves the field and both listeners, so the view cast to AutoCompleteTextView is
    // the same one that gets the editor and touch listeners.
    view = Utils.findRequiredView(source, R.id.smart_fence_edit_location_address_text_view, "field 'addressTextView', method 'onAddressEditorAction', and method 'onAddressTouch'");
    target.addressTextView = Utils.castView(view, R.id.smart_fence_edit_location_address_text_view, "field 'addressTextView'", AutoCompleteTextView.class);
    view2131362643 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is passed on. The boolean the handler returns tells the TextView
        // whether the action was consumed.
        return target.onAddressEditorAction(p1);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // Returning true here consumes the touch, so onAddressTouch decides whether the text view
        // still handles it normally.
        return target.onAddressTouch();
      }
    });
    target.fadeBackground = Utils.findRequiredView(source, R.id.smart_fence_edit_location_fade_background_view, "field 'fadeBackground'");
    target.viewContainer = Utils.findRequiredView(source, R.id.fragment_viper_map, "field 'viewContainer'");
    view = Utils.findRequiredView(source, R.id.done, "method 'onDoneClicked'");
    view2131362159 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // does not run onDoneClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_account_activity_back_arrow_button, "method 'onToolbarBackClick'");
    view2131362063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_address_button, "method 'onClearClicked'");
    view2131362023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartFenceEditLocationActivity target = this.target;
    // A second unbind throws here instead of running on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorMessageLayout = null;
    target.addressTextView = null;
    target.fadeBackground = null;
    target.viewContainer = null;

    ((TextView) view2131362643).setOnEditorActionListener(null);
    view2131362643.setOnTouchListener(null);
    // Nulling the stored views drops this binding's last references to them once their listeners
    // are gone.
    view2131362643 = null;
    view2131362159.setOnClickListener(null);
    view2131362159 = null;
    view2131362063.setOnClickListener(null);
    view2131362063 = null;
    view2131362023.setOnClickListener(null);
    view2131362023 = null;
  }
}
