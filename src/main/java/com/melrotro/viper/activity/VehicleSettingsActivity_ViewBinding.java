/*
 * Binds the views of VehicleSettingsActivity's layout to the activity's fields and routes their
 * clicks to its handler methods, then undoes both on unbind. The constructor looks up each id in
 * the given root view, checks it against the field's type and stores it on the target. Views that
 * also have a handler get a debouncing click listener that calls the matching target method, and
 * are kept in fields of this class. unbind must come after construction and only once: it nulls
 * every bound field, detaches each kept listener and drops the target.
 */
package com.melrotro.viper.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.directed.android.smartstart.R;
import com.melrotro.viper.view.AutoResizeEditText;
import com.melrotro.viper.view.ProgressToggleButton;
import com.pkmmte.view.CircularImageView;

public class VehicleSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  private VehicleSettingsActivity target;

  /**
   * Each of these view fields keeps a view that was given a click listener, so unbind can remove
   * that listener later; views bound only as fields are not kept here.
   */
  private View view2131362801;

  private View view2131362805;

  private View view2131362586;

  private View view2131362800;

  private View view2131362811;

  private View view2131362799;

  private View view2131362812;

  private View view2131362813;

  private View view2131362629;

  private View view2131362810;

  private View view2131362869;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public VehicleSettingsActivity_ViewBinding(VehicleSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order, and the first id missing from source or the first view of the wrong type
   * throws, leaving the target only partly bound.
   */
  public VehicleSettingsActivity_ViewBinding(VehicleSettingsActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the exception message when the view is missing or
    // has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_default_viper, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The toolbar ids come from the imported R class and the rest from com.melrotro.viper.R. All of
    // them must exist in the one inflated layout.
    target.vehicleNameEditText = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.vehicle_settings_activity_name_edit_text, "field 'vehicleNameEditText'", EditText.class);
    target.vehicleYearEditText = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.vehicle_settings_activity_year_edit_text, "field 'vehicleYearEditText'", EditText.class);
    target.vehicleMakeEditText = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.vehicle_settings_activity_make_edit_text, "field 'vehicleMakeEditText'", EditText.class);
    target.vehicleModelEditText = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.vehicle_settings_activity_model_edit_text, "field 'vehicleModelEditText'", EditText.class);
    // The VIN field is checked against AutoResizeEditText rather than plain EditText, so the
    // layout must use that subclass for this id.
    target.vehicleVinEditText = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.vehicle_settings_activity_vehicle_vin_edit_text, "field 'vehicleVinEditText'", AutoResizeEditText.class);
    // For a view with both a field and a handler, the view is found once as a plain View and then
    // cast for the field, so the field and the listener refer to the same object.
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.vehicle_settings_activity_circular_image_view, "field 'vehicleThumbnailImageView' and method 'onEditVehicleImageClick'");
    target.vehicleThumbnailImageView = Utils.castView(view, com.melrotro.viper.R.id.vehicle_settings_activity_circular_image_view, "field 'vehicleThumbnailImageView'", CircularImageView.class);
    // Kept so unbind can clear this listener; every other view with a handler follows the same
    // find, cast, keep, listen pattern.
    view2131362801 = view;
    // The debouncing listener drops clicks that follow too closely on an earlier debounced click,
    // so a quick double tap calls onEditVehicleImageClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditVehicleImageClick();
      }
    });
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.vehicle_settings_activity_scan_button, "field 'scanButton' and method 'onScanClick'");
    target.scanButton = Utils.castView(view, com.melrotro.viper.R.id.vehicle_settings_activity_scan_button, "field 'scanButton'", Button.class);
    view2131362805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanClick();
      }
    });
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.saveButton, "field 'saveButton' and method 'onSaveClick'");
    target.saveButton = Utils.castView(view, com.melrotro.viper.R.id.saveButton, "field 'saveButton'", Button.class);
    view2131362586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike most handlers here, onSaveClick receives the clicked view.
        target.onSaveClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.vehicle_settings_activity_bluetooth_text_view, "field 'bluetoothButton' and method 'onBluetoothButtonClick'");
    target.bluetoothButton = Utils.castView(view, com.melrotro.viper.R.id.vehicle_settings_activity_bluetooth_text_view, "field 'bluetoothButton'", TextView.class);
    view2131362800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBluetoothButtonClick();
      }
    });
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.vehicle_settings_link_text_view, "field 'linkButton' and method 'onLinkButtonClick'");
    target.linkButton = Utils.castView(view, com.melrotro.viper.R.id.vehicle_settings_link_text_view, "field 'linkButton'", TextView.class);
    view2131362811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkButtonClick();
      }
    });
    // linkContainer has no handler, so it is a field-only binding and is not kept for unbind.
    target.linkContainer = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.link_container, "field 'linkContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.vehicle_settings_activity_aux_buttons_text_view, "field 'auxButton' and method 'onAuxButtonsClick'");
    target.auxButton = Utils.castView(view, com.melrotro.viper.R.id.vehicle_settings_activity_aux_buttons_text_view, "field 'auxButton'", TextView.class);
    view2131362799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuxButtonsClick();
      }
    });
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.vehicle_settings_select_icon_container, "field 'selectIconLinearLayout' and method 'onSelectIconClicked'");
    target.selectIconLinearLayout = Utils.castView(view, com.melrotro.viper.R.id.vehicle_settings_select_icon_container, "field 'selectIconLinearLayout'", LinearLayout.class);
    view2131362812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectIconClicked();
      }
    });
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.vehicle_settings_water_mode_container, "field 'waterModeLinearLayout' and method 'onWaterModeClicked'");
    target.waterModeLinearLayout = Utils.castView(view, com.melrotro.viper.R.id.vehicle_settings_water_mode_container, "field 'waterModeLinearLayout'", LinearLayout.class);
    view2131362813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWaterModeClicked();
      }
    });
    // Field-only bindings: no listener is attached here, so unbind only nulls these fields.
    target.bluetoothLinearLayout = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.vehicle_settings_bluetooth_container, "field 'bluetoothLinearLayout'", LinearLayout.class);
    target.auxLinearLayout = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.vehicle_settings_aux_container, "field 'auxLinearLayout'", LinearLayout.class);
    target.notificationsContainer = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.container_notifications, "field 'notificationsContainer'", ConstraintLayout.class);
    // The layout must hold a ProgressToggleButton under this id, otherwise the type check throws.
    target.notificationsToggleButton = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.notificationsToggleButton, "field 'notificationsToggleButton'", ProgressToggleButton.class);
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.settings_vehicle_type, "field 'vehicleTypeTextView' and method 'onVehicleTypeClick'");
    target.vehicleTypeTextView = Utils.castView(view, com.melrotro.viper.R.id.settings_vehicle_type, "field 'vehicleTypeTextView'", TextView.class);
    view2131362629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVehicleTypeClick();
      }
    });
    target.pushToggleText = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.pushToggleText, "field 'pushToggleText'", TextView.class);
    target.pushToggleSubtitle = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.pushToggleSubtitle, "field 'pushToggleSubtitle'", TextView.class);
    target.viperConnectContainer = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.viper_connect_container, "field 'viperConnectContainer'", LinearLayout.class);
    target.cameraOverlayImageView = Utils.findRequiredViewAsType(source, com.melrotro.viper.R.id.camera_overlay, "field 'cameraOverlayImageView'", ImageView.class);
    // This container gets a handler but no field, so the kept view is the only reference this
    // class holds to it; onHideKeyboardClick receives the clicked container.
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.vehicle_settings_container, "method 'onHideKeyboardClick'");
    view2131362810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideKeyboardClick(p0);
      }
    });
    // Same handler-only pattern as the container above, except viperConnectClick takes no
    // argument.
    view = Utils.findRequiredView(source, com.melrotro.viper.R.id.viper_connect_text_view, "method 'viperConnectClick'");
    view2131362869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viperConnectClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local so its fields can still be nulled after the member field is
    // cleared.
    VehicleSettingsActivity target = this.target;
    // A second unbind finds the target already null and throws instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the binding counts as cleared even if a later step throws.
    this.target = null;

    // After these assignments the activity no longer holds the views; any later use of these
    // fields from the activity will throw NullPointerException.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.vehicleNameEditText = null;
    target.vehicleYearEditText = null;
    target.vehicleMakeEditText = null;
    target.vehicleModelEditText = null;
    target.vehicleVinEditText = null;
    target.vehicleThumbnailImageView = null;
    target.scanButton = null;
    target.saveButton = null;
    target.bluetoothButton = null;
    target.linkButton = null;
    target.linkContainer = null;
    target.auxButton = null;
    target.selectIconLinearLayout = null;
    target.waterModeLinearLayout = null;
    target.bluetoothLinearLayout = null;
    target.auxLinearLayout = null;
    target.notificationsContainer = null;
    target.notificationsToggleButton = null;
    target.vehicleTypeTextView = null;
    target.pushToggleText = null;
    target.pushToggleSubtitle = null;
    target.viperConnectContainer = null;
    target.cameraOverlayImageView = null;

    // Each listener calls methods on the captured target, so removing it breaks the link from the
    // view back to the activity before the kept reference is dropped.
    view2131362801.setOnClickListener(null);
    view2131362801 = null;
    view2131362805.setOnClickListener(null);
    view2131362805 = null;
    view2131362586.setOnClickListener(null);
    view2131362586 = null;
    view2131362800.setOnClickListener(null);
    view2131362800 = null;
    view2131362811.setOnClickListener(null);
    view2131362811 = null;
    view2131362799.setOnClickListener(null);
    view2131362799 = null;
    view2131362812.setOnClickListener(null);
    view2131362812 = null;
    view2131362813.setOnClickListener(null);
    view2131362813 = null;
    view2131362629.setOnClickListener(null);
    view2131362629 = null;
    view2131362810.setOnClickListener(null);
    view2131362810 = null;
    view2131362869.setOnClickListener(null);
    view2131362869 = null;
  }
}
