/*
 * Connects the add-vehicle screen's layout views to fields on the activity and routes taps on six
 * views to the activity's handler methods, then undoes both in unbind. The constructor looks up
 * each ID under one root view and casts it when the field needs a specific widget type. It also
 * keeps a private reference to every clickable view so unbind can detach that view's listener
 * later. Three different views all call onEditVehicleImageClick: the header image, the image title
 * text and the activity image. Unbind is meant to run once, after which the activity's view fields
 * are null.
 */
package com.melrotro.viper.bluetooth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class AddBluetoothVehicleActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind clears it; a null value doubles as the marker that
   * unbinding already happened.
   */
  private AddBluetoothVehicleActivity target;

  /**
   * Views that carry click listeners are kept here only so unbind can remove those listeners
   * again.
   */
  private View existingVehicleToggleView;

  private View vehicleImageClickView;

  private View saveButtonView;

  private View backArrowView;

  private View vehicleImageTitleView;

  private View vehicleImageActivityView;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set, or
   * the required lookups below will fail.
   */
  public AddBluetoothVehicleActivity_ViewBinding(AddBluetoothVehicleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup searches under source; the quoted description names the field or method so that a
   * missing or wrongly typed view fails with a message pointing at the binding.
   */
  public AddBluetoothVehicleActivity_ViewBinding(final AddBluetoothVehicleActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same instance is stored,
    // cast and given the click handler.
    View view;
    target.telephoneNameLinearLayout = Utils.findRequiredViewAsType(source, R.id.add_bluetooth_vehicle_telephone_name_linear_layout, "field 'telephoneNameLinearLayout'", LinearLayout.class);
    target.telephoneNameEditText = Utils.findRequiredViewAsType(source, R.id.add_bluetooth_vehicle_telephone_name_edit_text, "field 'telephoneNameEditText'", EditText.class);
    target.titlePairedDevices = Utils.findRequiredViewAsType(source, R.id.add_bluetooth_vehicle_paired_devices_title_text_view, "field 'titlePairedDevices'", TextView.class);
    target.pairedDevicesLinearLayout = Utils.findRequiredViewAsType(source, R.id.add_bluetooth_vehicle_paired_devices_linear_layout, "field 'pairedDevicesLinearLayout'", LinearLayout.class);
    target.vehicleList = Utils.findRequiredViewAsType(source, R.id.add_bluetooth_vehicle_list_view, "field 'vehicleList'", ListView.class);
    target.bluetoothOnlyLayout = Utils.findRequiredViewAsType(source, R.id.add_bluetooth_vehicle_standalone_settings_linear_layout, "field 'bluetoothOnlyLayout'", LinearLayout.class);
    target.existingVehiclesLayout = Utils.findRequiredViewAsType(source, R.id.add_bluetooth_vehicle_existing_vehicles_linear_layout, "field 'existingVehiclesLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_bluetooth_vehicle_link_to_existing_vehicle_toggle_button, "field 'existingVehicleToggle' and method 'onLinkToExistingVehicleToggleClick'");
    target.existingVehicleToggle = Utils.castView(view, R.id.add_bluetooth_vehicle_link_to_existing_vehicle_toggle_button, "field 'existingVehicleToggle'", ToggleButton.class);
    existingVehicleToggleView = view;
    // The debouncing listener drops a rapid repeat tap, so a double tap on the toggle runs the
    // handler once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkToExistingVehicleToggleClick();
      }
    });
    target.existingVehicleToggleLayout = Utils.findRequiredViewAsType(source, R.id.add_bluetooth_vehicle_existing_vehicle_linear_layout, "field 'existingVehicleToggleLayout'", LinearLayout.class);
    // The image view is bound from a drawer menu header ID rather than an add_bluetooth_vehicle
    // ID, so that view must be in this screen's hierarchy.
    view = Utils.findRequiredView(source, R.id.drawer_menu_header_vehicle_image_view, "field 'vehicleImageView' and method 'onEditVehicleImageClick'");
    target.vehicleImageView = Utils.castView(view, R.id.drawer_menu_header_vehicle_image_view, "field 'vehicleImageView'", ImageView.class);
    vehicleImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditVehicleImageClick();
      }
    });
    target.vehicleNameEdit = Utils.findRequiredViewAsType(source, R.id.add_bluetooth_vehicle_vehicle_name_edit_text, "field 'vehicleNameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_bluetooth_vehicle_save_button, "field 'saveButton' and method 'onSaveVehicleClick'");
    target.saveButton = Utils.castView(view, R.id.add_bluetooth_vehicle_save_button, "field 'saveButton'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveVehicleClick();
      }
    });
    // The back arrow only gets a click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.add_bluetooth_vehicle_device_list_back_image_button, "method 'onBackArrowButtonClick'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackArrowButtonClick();
      }
    });
    // The title text and the activity image below both call the same handler as vehicleImageView,
    // so a tap on any of the three opens the image edit flow.
    view = Utils.findRequiredView(source, R.id.add_bluetooth_vehicle_vehicle_image_title_text_view, "method 'onEditVehicleImageClick'");
    vehicleImageTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditVehicleImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bluetooth_vehicle_activity_vehicle_image, "method 'onEditVehicleImageClick'");
    vehicleImageActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditVehicleImageClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local first so the field can be cleared before the rest of the teardown runs.
    AddBluetoothVehicleActivity target = this.target;
    // A second unbind call, or one after the bindings are gone, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to its views.
    target.telephoneNameLinearLayout = null;
    target.telephoneNameEditText = null;
    target.titlePairedDevices = null;
    target.pairedDevicesLinearLayout = null;
    target.vehicleList = null;
    target.bluetoothOnlyLayout = null;
    target.existingVehiclesLayout = null;
    target.existingVehicleToggle = null;
    target.existingVehicleToggleLayout = null;
    target.vehicleImageView = null;
    target.vehicleNameEdit = null;
    target.saveButton = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous click class, so a view that lives longer does not keep the activity reachable.
    existingVehicleToggleView.setOnClickListener(null);
    existingVehicleToggleView = null;
    vehicleImageClickView.setOnClickListener(null);
    vehicleImageClickView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    vehicleImageTitleView.setOnClickListener(null);
    vehicleImageTitleView = null;
    vehicleImageActivityView.setOnClickListener(null);
    vehicleImageActivityView = null;
  }
}
