/*
 * ButterKnife binding for ReportIssueFragment. It looks up the subject, message and attachment
 * views into the fragment's fields. It attaches debounced click listeners that call
 * onAttachmentButtonClick and onPreviewEmailClick. The two clicked views are kept in fields so
 * unbind can detach their listeners, and unbind also nulls the fragment fields and works only
 * once.
 */
package com.melrotro.viper.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class ReportIssueFragment_ViewBinding implements Unbinder {
  private ReportIssueFragment target;

  /**
   * Holds the preview button so unbind can remove its listener; the button has no field in the
   * fragment.
   */
  private View view2131362568;

  /**
   * Holds the attachment button so unbind can remove its listener.
   */
  private View view2131362566;

  @UiThread
  public ReportIssueFragment_ViewBinding(final ReportIssueFragment target, View source) {
    this.target = target;

    View view;
    target.subjectEditText = Utils.findRequiredViewAsType(source, R.id.report_issue_subject, "field 'subjectEditText'", EditText.class);
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.report_issue_message, "field 'messageEditText'", EditText.class);
    target.attachmentTextView = Utils.findRequiredViewAsType(source, R.id.report_issue_attachment, "field 'attachmentTextView'", TextView.class);
    // findRequiredView followed by castView is used because this one view is both a bound field
    // and a click source.
    view = Utils.findRequiredView(source, R.id.report_issue_attachment_button, "field 'attachmentButton' and method 'onAttachmentButtonClick'");
    target.attachmentButton = Utils.castView(view, R.id.report_issue_attachment_button, "field 'attachmentButton'", ImageButton.class);
    view2131362566 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks that arrive immediately after
    // one it has accepted, so quick double taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachmentButtonClick();
      }
    });
    // This lookup is for the listener only, so the result is not assigned to any fragment field.
    view = Utils.findRequiredView(source, R.id.report_issue_preview_email_button, "method 'onPreviewEmailClick'");
    view2131362568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviewEmailClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ReportIssueFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subjectEditText = null;
    target.messageEditText = null;
    target.attachmentTextView = null;
    target.attachmentButton = null;

    // Listeners are removed so the views no longer hold a reference to the fragment after
    // unbinding.
    view2131362566.setOnClickListener(null);
    view2131362566 = null;
    view2131362568.setOnClickListener(null);
    view2131362568 = null;
  }
}
