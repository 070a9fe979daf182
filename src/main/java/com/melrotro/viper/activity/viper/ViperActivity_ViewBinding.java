/*
 * Wires the activity's layout views into its fields and routes taps on the toolbar vehicle-name
 * view to the activity's onVehicleNameClick handler. The constructor looks up each view by id in
 * the source view and fails if one is missing or has the wrong type. It keeps the clickable view
 * so unbind can later detach its listener. unbind may run once: it clears the activity's view
 * fields and the click listener, and a second call throws.
 */
package com.melrotro.viper.activity.viper;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;
import com.melrotro.viper.view.home.HomeDrawerView;
import com.melrotro.viper.view.widget.RssiIndicator;

/**
 * The Viper Activity binder.
 */
public class ViperActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which also lets unbind detect a repeated call.
     */
    private ViperActivity target;

    /**
     * Kept only so that unbind can remove the click listener attached to it.
     */
    private View toolbarVehicleNameView;

    public ViperActivity_ViewBinding(ViperActivity target) {
        // Searches the whole window's decor view, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ViperActivity_ViewBinding(final ViperActivity target, View source) {
        this.target = target;

        target.viewContainer = Utils.findRequiredView(source, R.id.dashboard_view_pager, "field 'viewContainer'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.dashboard_viewpager_toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, com.directed.android.smartstart.R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.brandLogoImageView = Utils.findRequiredViewAsType(source, R.id.toolbar_with_brand_logo_image_view, "field 'brandLogoImageView'", ImageView.class);
        View view;

        // One lookup serves both the field and the click handler; the description names both, so
        // the error raised for a missing view says which bindings failed.
        view = Utils.findRequiredView(source, R.id.toolbar_vehicle_name, "field 'toolbarVehicleNameStatusTextView' and method 'onVehicleNameClick'");
        target.toolbarVehicleNameStatusTextView = Utils.castView(view, R.id.toolbar_vehicle_name, "field 'toolbarVehicleNameStatusTextView'", TextView.class);
        toolbarVehicleNameView = view;
        // Debounced listener, so a rapid double tap does not call the handler twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onVehicleNameClick();
            }
        });
        target.rssiIndicator = Utils.findRequiredViewAsType(source, R.id.toolbar_rssi_indicator, "field 'rssiIndicator'", RssiIndicator.class);
        target.drawerView = Utils.findRequiredViewAsType(source, R.id.dashboard_viewpager_home_drawer_view, "field 'drawerView'", HomeDrawerView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target has been nulled.
        ViperActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before any field is cleared, so a second call fails at the check above.
        this.target = null;

        target.viewContainer = null;
        target.toolbar = null;
        target.toolbarTitle = null;
        target.brandLogoImageView = null;
        target.toolbarVehicleNameStatusTextView = null;
        target.rssiIndicator = null;
        target.drawerView = null;
        target.drawerLayout = null;

        // Detaching the listener drops the view's reference to the activity held through the
        // anonymous listener.
        toolbarVehicleNameView.setOnClickListener(null);
        toolbarVehicleNameView = null;
    }
}
