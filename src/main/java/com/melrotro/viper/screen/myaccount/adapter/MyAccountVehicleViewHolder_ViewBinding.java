/*
 * Wires MyAccountVehicleViewHolder to its row view. The constructor looks up each annotated view
 * by id and stores it in the holder's package-visible fields. It attaches a debouncing click
 * listener to the purchase text that calls onPurchaseServicePlanClicked. It also loads the
 * placeholder drawable from the row's context. unbind reverses this once, clearing every view
 * field and the click listener while leaving the drawable field set.
 */
package com.melrotro.viper.screen.myaccount.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class MyAccountVehicleViewHolder_ViewBinding implements Unbinder {
    private MyAccountVehicleViewHolder target;

    private View view2131362859;

    @UiThread
    public MyAccountVehicleViewHolder_ViewBinding(final MyAccountVehicleViewHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException naming the field if the id is absent or the
        // view has another type. A layout change therefore fails when this binding is built, not
        // later in bindElement.
        target.vehicleNameTextView = Utils.findRequiredViewAsType(source, R.id.view_vehicle_info_name_text_view, "field 'vehicleNameTextView'", TextView.class);
        target.vehiclePlanTextView = Utils.findRequiredViewAsType(source, R.id.view_vehicle_info_plan_text_view, "field 'vehiclePlanTextView'", TextView.class);
        target.vehicleAirIdTextView = Utils.findRequiredViewAsType(source, R.id.view_vehicle_info_air_id_text_view, "field 'vehicleAirIdTextView'", TextView.class);
        target.vehicleModelLabelTextView = Utils.findRequiredViewAsType(source, R.id.view_vehicle_info_model_label_text_view, "field 'vehicleModelLabelTextView'", TextView.class);
        target.vehicleModelTextView = Utils.findRequiredViewAsType(source, R.id.view_vehicle_info_model_text_view, "field 'vehicleModelTextView'", TextView.class);
        target.vehicleBluetoothTextView = Utils.findRequiredViewAsType(source, R.id.view_vehicle_info_bluetooth_text_view, "field 'vehicleBluetoothTextView'", TextView.class);
        target.vehicleExpirationDateTitleTextView = Utils.findRequiredViewAsType(source, R.id.view_vehicle_info_expiration_date_title_text_view, "field 'vehicleExpirationDateTitleTextView'", TextView.class);
        target.vehiclePlanLabelTextView = Utils.findRequiredViewAsType(source, R.id.view_vehicle_info_plan_label_text_view, "field 'vehiclePlanLabelTextView'", TextView.class);
        target.vehicleInfoLinearLayout = Utils.findRequiredViewAsType(source, R.id.view_vehicle_info_container_linear_layout, "field 'vehicleInfoLinearLayout'", LinearLayout.class);
        target.vehicleExpirationDateTextView = Utils.findRequiredViewAsType(source, R.id.view_vehicle_info_expiration_date_text_view, "field 'vehicleExpirationDateTextView'", TextView.class);
        target.vehicleNextPlanTitleTextView = Utils.findRequiredViewAsType(source, R.id.view_vehicle_info_next_plan_title_text_view, "field 'vehicleNextPlanTitleTextView'", TextView.class);
        target.vehicleNextPlanTextView = Utils.findRequiredViewAsType(source, R.id.view_vehicle_info_next_plan_text_view, "field 'vehicleNextPlanTextView'", TextView.class);
        // dividerView only needs View methods, so it is fetched without a type check.
        target.dividerView = Utils.findRequiredView(source, R.id.view_vehicle_info_divider_view, "field 'dividerView'");
        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.view_vehicle_info_circle_image_view, "field 'circleImageView'", ImageView.class);
        // The purchase text is both a field and a click target, so it is looked up once as a View,
        // cast for the field, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.view_vehicle_info_purchase_service_plan_text_view, "field 'purchaseServicePlanTextView' and method 'onPurchaseServicePlanClicked'");
        target.purchaseServicePlanTextView = Utils.castView(view, R.id.view_vehicle_info_purchase_service_plan_text_view, "field 'purchaseServicePlanTextView'", TextView.class);
        view2131362859 = view;
        // Debouncing ignores further taps until the pending one has been dispatched, so a quick
        // double tap calls the listener with the vehicle once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPurchaseServicePlanClicked();
            }
        });
        target.deviceDeactivatedTextView = Utils.findRequiredViewAsType(source, R.id.view_vehicle_info_device_deactivated_text_view, "field 'deviceDeactivatedTextView'", TextView.class);
        
        Context context = source.getContext();
        // The drawable is resolved through ContextCompat with the row's context, so it follows
        // that context's resources and theme. This is the image setupImage falls back to.
        target.defaultVehicleDrawable = ContextCompat.getDrawable(context, R.drawable.img_place_holder_thumb);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAccountVehicleViewHolder target = this.target;
        // target doubles as the bound flag. It is cleared first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vehicleNameTextView = null;
        target.vehiclePlanTextView = null;
        target.vehicleAirIdTextView = null;
        target.vehicleModelLabelTextView = null;
        target.vehicleModelTextView = null;
        target.vehicleBluetoothTextView = null;
        target.vehicleExpirationDateTitleTextView = null;
        target.vehiclePlanLabelTextView = null;
        target.vehicleInfoLinearLayout = null;
        target.vehicleExpirationDateTextView = null;
        target.vehicleNextPlanTitleTextView = null;
        target.vehicleNextPlanTextView = null;
        target.dividerView = null;
        target.circleImageView = null;
        target.purchaseServicePlanTextView = null;
        target.deviceDeactivatedTextView = null;

        // Detaching the listener drops the view's reference to the anonymous listener, which holds
        // the holder.
        view2131362859.setOnClickListener(null);
        view2131362859 = null;
    }
}
