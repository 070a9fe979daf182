/*
 * Connects a HelpFragment's three view fields, its seven click handlers and its version format
 * string to an inflated help layout through Butter Knife, and undoes the view and listener links
 * in unbind. Every lookup is required, so a layout missing any of these ids fails in the
 * constructor with an IllegalStateException naming the field or method. Each clickable view is
 * held in its own field so unbind can remove its listener. The format string stays set after
 * unbind.
 */
package com.melrotro.viper.screen.help;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class HelpFragment_ViewBinding implements Unbinder {
  private HelpFragment target;

  private View view2131362276;

  private View view2131362060;

  private View view2131362274;

  private View view2131362271;

  private View view2131362273;

  private View view2131362272;

  private View view2131362275;

  @UiThread
  public HelpFragment_ViewBinding(final HelpFragment target, View source) {
    this.target = target;

    View view;
    // The tutorial row is both a field and a click target. It is found once, cast to ViewGroup
    // with a type check, and then given the listener.
    view = Utils.findRequiredView(source, R.id.help_tutorial_linear_layout, "field 'tutorial' and method 'onTutorialSectionClick'");
    target.tutorial = Utils.castView(view, R.id.help_tutorial_linear_layout, "field 'tutorial'", ViewGroup.class);
    view2131362276 = view;
    // The debouncing listener drops a click that arrives before the main thread has finished
    // handling the previous one, so one quick double tap cannot open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTutorialSectionClick();
      }
    });
    // Only a field, so it gets no listener and no held view.
    target.appVersionTextView = Utils.findRequiredViewAsType(source, R.id.help_version_number_text_view, "field 'appVersionTextView'", TextView.class);
    // Like the tutorial row, the token row serves as both a field and a click target, so one
    // lookup serves both.
    view = Utils.findRequiredView(source, R.id.copyPushTokenToClipboardTextView, "field 'copyNotificationToken' and method 'copyPushTokenToClipboardTextViewClick'");
    target.copyNotificationToken = Utils.castView(view, R.id.copyPushTokenToClipboardTextView, "field 'copyNotificationToken'", TextView.class);
    view2131362060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyPushTokenToClipboardTextViewClick();
      }
    });
    // The remaining five rows are only click targets. Each view is kept solely to unset its
    // listener later.
    view = Utils.findRequiredView(source, R.id.help_report_issue_linear_layout, "method 'onReportIssueSectionClick'");
    view2131362274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportIssueSectionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_contact_phone_number_text_view, "method 'onPhoneNumberClick'");
    view2131362271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneNumberClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_product_support_linear_layout, "method 'onProductSupportSectionClick'");
    view2131362273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductSupportSectionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_privacy_policy_text_view, "method 'onPrivacyPolicyClick'");
    view2131362272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyPolicyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_terms_of_use_text_view, "method 'onTermsOfUseClick'");
    view2131362275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsOfUseClick();
      }
    });

    // Resolved once from the source view's resources, so the string follows the configuration
    // current at bind time.
    Resources res = source.getContext().getResources();
    target.appVersionFormat = res.getString(R.string.help_section_version);
  }

  @Override
  public void unbind() {
    HelpFragment target = this.target;
    // A second unbind fails here. The target is copied to a local before the field is nulled, so
    // the fragment's view fields below can still be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tutorial = null;
    target.appVersionTextView = null;
    target.copyNotificationToken = null;

    // Removing each listener drops the anonymous class's captured reference to the fragment, so
    // the views no longer keep it reachable.
    view2131362276.setOnClickListener(null);
    view2131362276 = null;
    view2131362060.setOnClickListener(null);
    view2131362060 = null;
    view2131362274.setOnClickListener(null);
    view2131362274 = null;
    view2131362271.setOnClickListener(null);
    view2131362271 = null;
    view2131362273.setOnClickListener(null);
    view2131362273 = null;
    view2131362272.setOnClickListener(null);
    view2131362272 = null;
    view2131362275.setOnClickListener(null);
    view2131362275 = null;
  }
}
