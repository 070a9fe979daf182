/*
 * Binds NotificationsSettingsActivity's view fields and click handlers to the views under a root
 * view, and undoes that in unbind. Each lookup is required, so a layout lacking one of the ids
 * fails the constructor, with the quoted description naming the field or method in the error. The
 * SMS toggle, email toggle, carrier text and save link get debounced click listeners that call the
 * matching activity method.
 */
package com.melrotro.viper.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.directed.android.smartstart.R;

public class NotificationsSettingsActivity_ViewBinding implements Unbinder {
  private NotificationsSettingsActivity target;

  /**
   * These views are kept only so unbind can detach their listeners; the save link has no activity
   * field of its own.
   */
  private View smsToggleClickable;
  private View emailToggleClickable;
  private View smsCarrierClickable;
  private View saveLinkClickable;

  /**
   * Uses the window's decor view as root, so the activity's content must already be set.
   */
  public NotificationsSettingsActivity_ViewBinding(NotificationsSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationsSettingsActivity_ViewBinding(final NotificationsSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_default_viper, "field 'toolbar'", Toolbar.class);
    target.textToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'textToolbarTitle'", TextView.class);
    // This view needs both a field and a listener, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.text_notifications_toggle_btn, "field 'smsToggle' and method 'onSmsToggleClick'");
    target.smsToggle = Utils.castView(view, com.melrotro.viper.R.id.text_notifications_toggle_btn, "field 'smsToggle'", ToggleButton.class);
    smsToggleClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmsToggleClick();
      }
    });
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.email_notifications_toggle_btn, "field 'emailToggle' and method 'onEmailToggleClick'");
    target.emailToggle = Utils.castView(view, com.melrotro.viper.R.id.email_notifications_toggle_btn, "field 'emailToggle'", ToggleButton.class);
    emailToggleClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailToggleClick();
      }
    });
    target.pushNotificationToggle = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.push_notifications_toggle_btn, "field 'pushNotificationToggle'", ToggleButton.class);
    target.smsNumberTv = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.sms_number_text_view, "field 'smsNumberTv'", TextView.class);
    target.smsNumberEditText = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.sms_number_edit_text, "field 'smsNumberEditText'", EditText.class);
    target.smsCarrierLabelTv = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.sms_carrier_label_text_view, "field 'smsCarrierLabelTv'", TextView.class);
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.sms_carrier_selected_text_view, "field 'smsSelectedCarrierTv' and method 'onCarrierClick'");
    target.smsSelectedCarrierTv = Utils.castView(view, com.melrotro.viper.R.id.sms_carrier_selected_text_view, "field 'smsSelectedCarrierTv'", TextView.class);
    smsCarrierClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCarrierClick();
      }
    });
    target.emailTv = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.email_address_tv, "field 'emailTv'", TextView.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.create_account_activity_email_edit_text, "field 'emailEditText'", TextView.class);
    // The save link is looked up only for its listener; onSaveClick receives the clicked view.
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.notification_settings_toolbar_save_link, "method 'onSaveClick'");
    saveLinkClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationsSettingsActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, and detaching the listeners
    // below drops the views' references back to the activity.
    target.toolbar = null;
    target.textToolbarTitle = null;
    target.smsToggle = null;
    target.emailToggle = null;
    target.pushNotificationToggle = null;
    target.smsNumberTv = null;
    target.smsNumberEditText = null;
    target.smsCarrierLabelTv = null;
    target.smsSelectedCarrierTv = null;
    target.emailTv = null;
    target.emailEditText = null;

    smsToggleClickable.setOnClickListener(null);
    smsToggleClickable = null;
    emailToggleClickable.setOnClickListener(null);
    emailToggleClickable = null;
    smsCarrierClickable.setOnClickListener(null);
    smsCarrierClickable = null;
    saveLinkClickable.setOnClickListener(null);
    saveLinkClickable = null;
  }
}
