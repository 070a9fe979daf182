package com.melrotro.viper.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

/**
 * Connects a HomeDrawerView to its inflated children. It fills the drawer's header, footer and
 * menu fields from views found by id. It also gives each clickable view a debouncing click
 * listener that calls the matching didClick method on the drawer, which forwards the click to the
 * drawer's Callback. The clickable views are kept here as well, so unbind can detach their
 * listeners after clearing the drawer's fields. A binding supports a single unbind.
 */
public class HomeDrawerView_ViewBinding implements Unbinder {
  private HomeDrawerView target;

  /**
   * Views that hold click listeners, kept only so unbind can remove those listeners.
   */
  private View smartscheduleMenuClickView;
  private View motorclubMenuClickView;
  private View settingsMenuClickView;
  private View productsMenuClickView;
  private View helpMenuClickView;
  private View headerDashboardView;
  private View headerActivityView;
  private View headerMapView;
  private View footerAccountView;

  public HomeDrawerView_ViewBinding(HomeDrawerView target) {
    // With one argument, the drawer is searched as its own source.
    this(target, target);
  }

  public HomeDrawerView_ViewBinding(final HomeDrawerView target, View source) {
    this.target = target;

    View view;
    // These three are display-only fields and get no listener.
    target.headerVehicleTextView = Utils.findRequiredViewAsType(source, R.id.view_home_drawer_header_vehicle_name_textview, "field 'headerVehicleTextView'", TextView.class);
    target.headerImageView = Utils.findRequiredViewAsType(source, R.id.view_home_drawer_header_imageview, "field 'headerImageView'", ImageView.class);
    target.footerEmailTextView = Utils.findRequiredViewAsType(source, R.id.view_home_drawer_footer_email_textview, "field 'footerEmailTextView'", TextView.class);
    // Each menu row is both a field on the drawer and a click target. The one view found is
    // therefore cast, stored on the drawer, kept here and given a listener, in that order.
    view = Utils.findRequiredView(source, R.id.view_home_drawer_menu_smartschedule, "field 'smartscheduleMenuView' and method 'didClickMenuSmartschedule'");
    target.smartscheduleMenuView = Utils.castView(view, R.id.view_home_drawer_menu_smartschedule, "field 'smartscheduleMenuView'", HomeDrawerMenuView.class);
    smartscheduleMenuClickView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // reaches the drawer method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        // The drawer forwards this to its Callback without a null check, so configure must have
        // supplied a callback before any click arrives.
        target.didClickMenuSmartschedule();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_home_drawer_menu_motorclub, "field 'motorclubMenuView' and method 'didClickMenuMotorclub'");
    target.motorclubMenuView = Utils.castView(view, R.id.view_home_drawer_menu_motorclub, "field 'motorclubMenuView'", HomeDrawerMenuView.class);
    motorclubMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.didClickMenuMotorclub();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_home_drawer_menu_settings, "field 'settingsMenuView' and method 'didClickMenuSettings'");
    target.settingsMenuView = Utils.castView(view, R.id.view_home_drawer_menu_settings, "field 'settingsMenuView'", HomeDrawerMenuView.class);
    settingsMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.didClickMenuSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_home_drawer_menu_products, "field 'productsMenuView' and method 'didClickMenuProducts'");
    target.productsMenuView = Utils.castView(view, R.id.view_home_drawer_menu_products, "field 'productsMenuView'", HomeDrawerMenuView.class);
    productsMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.didClickMenuProducts();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_home_drawer_menu_help, "field 'helpMenuView' and method 'didClickMenuHelp'");
    target.helpMenuView = Utils.castView(view, R.id.view_home_drawer_menu_help, "field 'helpMenuView'", HomeDrawerMenuView.class);
    helpMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.didClickMenuHelp();
      }
    });
    // The header links and the footer account entry are click targets only; the drawer has no
    // field for them.
    view = Utils.findRequiredView(source, R.id.view_home_drawer_header_dashboard_textview, "method 'didClickHeaderDashboard'");
    headerDashboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.didClickHeaderDashboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_home_drawer_header_activity_textview, "method 'didClickHeaderActivity'");
    headerActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.didClickHeaderActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_home_drawer_header_map_textview, "method 'didClickHeaderMap'");
    headerMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.didClickHeaderMap();
      }
    });
    // Every lookup here is required, so a missing id stops construction at that view, before any
    // later listener is set.
    view = Utils.findRequiredView(source, R.id.view_home_drawer_footer_account_textview, "method 'didClickAccount'");
    footerAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.didClickAccount();
      }
    });
  }

  @Override
  public void unbind() {
    HomeDrawerView target = this.target;
    // Clearing target first makes a second call fail here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerVehicleTextView = null;
    target.headerImageView = null;
    target.footerEmailTextView = null;
    target.smartscheduleMenuView = null;
    target.motorclubMenuView = null;
    target.settingsMenuView = null;
    target.productsMenuView = null;
    target.helpMenuView = null;

    // Removing each listener stops later clicks from reaching the drawer, and nulling each
    // reference lets this binding release the view.
    smartscheduleMenuClickView.setOnClickListener(null);
    smartscheduleMenuClickView = null;
    motorclubMenuClickView.setOnClickListener(null);
    motorclubMenuClickView = null;
    settingsMenuClickView.setOnClickListener(null);
    settingsMenuClickView = null;
    productsMenuClickView.setOnClickListener(null);
    productsMenuClickView = null;
    helpMenuClickView.setOnClickListener(null);
    helpMenuClickView = null;
    headerDashboardView.setOnClickListener(null);
    headerDashboardView = null;
    headerActivityView.setOnClickListener(null);
    headerActivityView = null;
    headerMapView.setOnClickListener(null);
    headerMapView = null;
    footerAccountView.setOnClickListener(null);
    footerAccountView = null;
  }
}
