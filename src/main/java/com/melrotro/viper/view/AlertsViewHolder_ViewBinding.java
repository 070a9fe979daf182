/*
 * Finds a list row's views by id inside a given source view and stores them on an
 * AlertsViewHolder. The constructor assigns each field in turn, and unbind sets each back to null
 * so the holder lets go of them. After one unbind the binding is spent.
 */
package com.melrotro.viper.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

/**
 * Binds the alert row's five views and the row itself.
 */
public class AlertsViewHolder_ViewBinding implements Unbinder {
    private AlertsViewHolder target;

    /**
     * Only this two-argument form is declared, so the caller must pass the view that contains
     * these ids.
     */
    public AlertsViewHolder_ViewBinding(AlertsViewHolder target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.item_alert_icon_image_view, "field 'icon'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.item_alert_name_text_view, "field 'name'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.item_alert_title_text_view, "field 'title'", TextView.class);
        target.mapIcon = Utils.findRequiredViewAsType(source, R.id.item_alert_map_icon_image_view, "field 'mapIcon'", ImageView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.item_alert_subtitle_text_view, "field 'subtitle'", TextView.class);
        // The container is looked up as a plain View, so no type is checked for it.
        target.view = Utils.findRequiredView(source, R.id.item_alert_container, "field 'view'");
    }

    @Override
    public void unbind() {
        AlertsViewHolder target = this.target;
        // The first unbind set target to null, so any later call ends here with an exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.icon = null;
        target.name = null;
        target.title = null;
        target.mapIcon = null;
        target.subtitle = null;
        target.view = null;
    }
}
