/*
 * Binds a SmartKeyActivity to its layout. The constructor fills ten view fields, attaches a click
 * handler to the unlock button and loads two drawables. Any missing id or wrong view type fails
 * during construction. unbind clears the ten view fields and the unlock listener, and it throws if
 * called twice. The two drawable fields keep their values after unbind.
 */
package com.melrotro.viper.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.directed.android.smartstart.R;

public class SmartKeyActivity_ViewBinding implements Unbinder {
  private SmartKeyActivity target;

  /**
   * Keeps the unlock button only so unbind can remove its listener. The activity has no field for
   * this view.
   */
  private View view2131362653;

  @UiThread
  public SmartKeyActivity_ViewBinding(SmartKeyActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartKeyActivity_ViewBinding(final SmartKeyActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar ids come from the R class imported above, the rest from com.melrotro.viper.R. Each id
    // must exist in the inflated layout or construction throws.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_default_viper, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.smart_key_title_text_view, "field 'titleTextView'", TextView.class);
    target.secondStepDescriptionTextView = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.smart_key_second_step_description_text_view, "field 'secondStepDescriptionTextView'", TextView.class);
    target.setupTitleTextView = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.smart_key_success_message_text_view, "field 'setupTitleTextView'", TextView.class);
    target.setupSubtitleTextView = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.smart_key_reset_text_view, "field 'setupSubtitleTextView'", TextView.class);
    target.spaceTextView = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.smart_key_distance_text_view, "field 'spaceTextView'", TextView.class);
    target.unlockImageView = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.smart_key_unlock_image_view, "field 'unlockImageView'", ImageView.class);
    target.lockImageView = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.smart_key_lock_image_view, "field 'lockImageView'", ImageView.class);
    target.personImageView = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.smart_key_person_image_view, "field 'personImageView'", ImageView.class);
    // The unlock button is looked up only to attach its listener, which is why no target field
    // receives it.
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.smart_key_unlock_button, "method 'onUnlockClick'");
    view2131362653 = view;
    // The debouncing listener drops a click that arrives right after another, so onUnlockClick is
    // not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnlockClick();
      }
    });
    // Both drawables are resolved through the source view's context, so that context's theme
    // applies to them.
    Context context = source.getContext();
    target.backArrowDrawable = ContextCompat.getDrawable(context, com.melrotro.viper.R.drawable.ic_action_back_branded);
    // ic_dialog_alert comes from the platform's own resources, not the app's.
    target.alertDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_dialog_alert);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartKeyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the check above and throws.
    this.target = null;

    // backArrowDrawable and alertDrawable are not cleared here, so the activity keeps them after
    // unbind.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.titleTextView = null;
    target.secondStepDescriptionTextView = null;
    target.setupTitleTextView = null;
    target.setupSubtitleTextView = null;
    target.spaceTextView = null;
    target.unlockImageView = null;
    target.lockImageView = null;
    target.personImageView = null;

    // Detaching the listener removes the anonymous class's hold on the activity before the button
    // reference is dropped.
    view2131362653.setOnClickListener(null);
    view2131362653 = null;
  }
}
