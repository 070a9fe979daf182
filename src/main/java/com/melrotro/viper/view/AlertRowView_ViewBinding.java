/*
 * Fills an AlertRowView's five view fields by looking up their ids in a source view, and clears
 * them on unbind. The one-argument constructor uses the row itself as the source. Unbind works
 * once: it drops the target, so a second call throws.
 */
package com.melrotro.viper.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class AlertRowView_ViewBinding implements Unbinder {
  private AlertRowView target;

  public AlertRowView_ViewBinding(AlertRowView target) {
    // The row is both the holder of the fields and the view searched for the ids.
    this(target, target);
  }

  public AlertRowView_ViewBinding(AlertRowView target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail, and the quoted field name
    // appears in the message.
    target.alertToggleBtn = Utils.findRequiredViewAsType(source, R.id.view_alert_row_toggle_button, "field 'alertToggleBtn'", ProgressToggleButton.class);
    target.alertSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.view_alert_row_subtitle_text_view, "field 'alertSubtitleTextView'", TextView.class);
    target.alertTitleTextView = Utils.findRequiredViewAsType(source, R.id.view_alert_row_title_text_view, "field 'alertTitleTextView'", TextView.class);
    target.alertIconImageView = Utils.findRequiredViewAsType(source, R.id.view_alert_row_icon_image_view, "field 'alertIconImageView'", ImageView.class);
    target.alertArrowImageView = Utils.findRequiredViewAsType(source, R.id.view_alert_row_arrow_image_view, "field 'alertArrowImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlertRowView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated unbind hits the check above and does not
    // run again.
    this.target = null;

    target.alertToggleBtn = null;
    target.alertSubtitleTextView = null;
    target.alertTitleTextView = null;
    target.alertIconImageView = null;
    target.alertArrowImageView = null;
  }
}
