/*
 * Renders one vehicle row. bindElement stores the vehicle and then fills the name, air id, model,
 * bluetooth name, plan status, expiration date, next plan or purchase button, and thumbnail. Most
 * of these helpers read the stored vehicle rather than a parameter. The plan text, its color and
 * the deactivated notice are chosen from the vehicle's bluetooth-only, grace-period, expiry and
 * activity flags. A tap on the purchase text hands the stored vehicle to the listener from the
 * adapter. The adapter also calls hideDivider on the last row.
 */
package com.melrotro.viper.screen.myaccount.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.melrotro.viper.R;
import com.melrotro.viper.model.UserRole;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.UserStore;
import com.melrotro.viper.utils.Dates;
import com.melrotro.viper.utils.image.Images;

class MyAccountVehicleViewHolder extends MyAccountItemViewHolder<Vehicle> {

    /**
     * Taken from the row view at construction; used for strings, colors, the padding dimension and
     * image loading.
     */
    private final Context context;

    @BindView(R.id.view_vehicle_info_name_text_view)
    TextView vehicleNameTextView;

    @BindView(R.id.view_vehicle_info_plan_text_view)
    TextView vehiclePlanTextView;

    @BindView(R.id.view_vehicle_info_air_id_text_view)
    TextView vehicleAirIdTextView;

    @BindView(R.id.view_vehicle_info_model_label_text_view)
    TextView vehicleModelLabelTextView;

    @BindView(R.id.view_vehicle_info_model_text_view)
    TextView vehicleModelTextView;

    @BindView(R.id.view_vehicle_info_bluetooth_text_view)
    TextView vehicleBluetoothTextView;

    @BindView(R.id.view_vehicle_info_expiration_date_title_text_view)
    TextView vehicleExpirationDateTitleTextView;

    @BindView(R.id.view_vehicle_info_plan_label_text_view)
    TextView vehiclePlanLabelTextView;

    @BindView(R.id.view_vehicle_info_container_linear_layout)
    LinearLayout vehicleInfoLinearLayout;

    @BindView(R.id.view_vehicle_info_expiration_date_text_view)
    TextView vehicleExpirationDateTextView;

    @BindView(R.id.view_vehicle_info_next_plan_title_text_view)
    TextView vehicleNextPlanTitleTextView;

    @BindView(R.id.view_vehicle_info_next_plan_text_view)
    TextView vehicleNextPlanTextView;

    @BindView(R.id.view_vehicle_info_divider_view)
    View dividerView;

    @BindView(R.id.view_vehicle_info_circle_image_view)
    ImageView circleImageView;

    @BindView(R.id.view_vehicle_info_purchase_service_plan_text_view)
    TextView purchaseServicePlanTextView;

    @BindView(R.id.view_vehicle_info_device_deactivated_text_view)
    TextView deviceDeactivatedTextView;

    /**
     * Placeholder that setupImage shows when a vehicle has no thumbnail.
     */
    @BindDrawable(R.drawable.img_place_holder_thumb)
    Drawable defaultVehicleDrawable;

    /**
     * The vehicle from the last bindElement call, passed on by the purchase click. It stays null
     * until the first bind.
     */
    private Vehicle vehicle;

    private OnVehicleItemClickListener onVehicleItemClickListener;

    /**
     * No listener goes to the base class; the only click handled is the purchase text, through
     * onPurchaseServicePlanClicked.
     */
    public MyAccountVehicleViewHolder(View view, OnVehicleItemClickListener onVehicleItemClickListener) {
        super(view);
        this.context = view.getContext();
        this.onVehicleItemClickListener = onVehicleItemClickListener;
    }


    public static MyAccountVehicleViewHolder newInstance(ViewGroup parent,
                                                         OnVehicleItemClickListener onVehicleItemClickListener) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.view_vehicle_info, parent, false);
        return new MyAccountVehicleViewHolder(view, onVehicleItemClickListener);
    }


    @OnClick(R.id.view_vehicle_info_purchase_service_plan_text_view)
    protected void onPurchaseServicePlanClicked() {
        onVehicleItemClickListener.onClick(vehicle);
    }


    @Override
    public void bindElement(Vehicle vehicle) {
        // This must come first, because setupCurrentPlan, setupExpirationDate,
        // setupNextPlanAndPurchaseButton and setupImage read this field. Setting it later would
        // make them use the previous vehicle, or null on the first bind.
        this.vehicle = vehicle;

        vehicleNameTextView.setText(vehicle.getName());
        setupAirId(vehicle.getAirId());
        setupModel(vehicle);
        setupBluetoothName(vehicle.getBluetoothName());
        setupCurrentPlan();
        setupExpirationDate();
        setupNextPlanAndPurchaseButton();
        setupImage();
    }

    void setupAirId(String airId) {
        // A null or empty air id shows the shared empty-field string instead of a blank.
        vehicleAirIdTextView.setText(TextUtils.isEmpty(airId) ? context.getString(R.string.my_account_vehicle_empty_field) : airId);
    }

    void setupModel(Vehicle vehicle) {
        // The label and value are shown or hidden together, so a label never appears without a
        // model.
        if (!TextUtils.isEmpty(vehicle.getDeviceModel())) {
            vehicleModelTextView.setText(vehicle.getDeviceModel());
            vehicleModelTextView.setVisibility(View.VISIBLE);
            vehicleModelLabelTextView.setVisibility(View.VISIBLE);

        } else {
            vehicleModelTextView.setVisibility(View.GONE);
            vehicleModelLabelTextView.setVisibility(View.GONE);

        }
    }

    void setupBluetoothName(String bluetoothName) {
        // Like the air id, a null or empty bluetooth name falls back to the empty-field string.
        vehicleBluetoothTextView.setText(TextUtils.isEmpty(bluetoothName) ? context.getString(R.string.my_account_vehicle_empty_field) : bluetoothName);
    }

    /**
     * Called by the adapter for the last row only.
     */
    void hideDivider() {
        dividerView.setVisibility(View.GONE);
    }

    void setupCurrentPlan() {
        // The color is reset on every bind because the expired branches turn it red, and a reused
        // holder would otherwise keep the red.
        vehiclePlanTextView.setTextColor(ContextCompat.getColor(context, R.color.text_info_color));

        // The checks run in order: bluetooth-only wins over grace period, grace period wins over
        // plan expiry, and only a vehicle matching none of them shows its plan name.
        if (vehicle.isBluetoothVehicleOnly()) {
            // Hide plan fields if bluetooth trackable only.
            hideServicePlan();

        } else if (vehicle.isGracePeriod()) {

            // Inside a grace period, the text depends on whether it is still running; only the
            // expired case turns red.
            if (vehicle.isActiveGracePeriod()) {
                // Active grace period
                vehiclePlanTextView.setText(context.getString(R.string.plan_grace_period));
            } else {
                // Expired grace period
                vehiclePlanTextView.setTextColor(ContextCompat.getColor(context, R.color.error_message));
                vehiclePlanTextView.setText(context.getString(R.string.plan_expired_grace_period));
            }

        } else if (vehicle.isPlanExpired()) {
            vehiclePlanTextView.setTextColor(ContextCompat.getColor(context, R.color.error_message));
            vehiclePlanTextView.setText(context.getString(R.string.my_account_vehicle_active_expired));

        } else {
            vehiclePlanTextView.setText(vehicle.getPlanName());
        }

        // Display `deviceDeactivatedTextView` only if the device is deactivated and not due to an expired grace period or service plan
        if (!vehicle.isBluetoothVehicleOnly() && !vehicle.isDeviceActive() && !(vehicle.isGracePeriod() && vehicle.isExpiredGracePeriod()) && !vehicle.isPlanExpired()) {
            // Example: a device that is not bluetooth-only, is inactive, is outside any grace
            // period and has an unexpired plan shows the notice. The same inactive device with an
            // expired plan hides it, since the plan text already says expired.
            deviceDeactivatedTextView.setVisibility(View.VISIBLE);
        } else {
            deviceDeactivatedTextView.setVisibility(View.GONE);
        }
    }

    private void setBottomViewPadding() {
        // This pads only the bottom and sets the other three sides to 0, replacing whatever
        // padding the layout gave the container.
        int paddingBottom = context.getResources().getDimensionPixelOffset(R.dimen.my_account_vehicle_padding_bottom);
        vehicleInfoLinearLayout.setPadding(0, 0, 0, paddingBottom);
    }

    private void setupExpirationDate() {
        // The title and the date are hidden together, so no empty heading is left.
        if (!vehicle.hasExpirationDate()) {
            hideExpirationDate();

        } else {
            vehicleExpirationDateTextView.setText(Dates.formatDateTime(
                    vehicle.getPlanExpirationDate(), "MMMM dd, yyyy - HH:mm a", true));
        }
    }

    private void setupNextPlanAndPurchaseButton() {
        // A vehicle that can buy a plan gets the purchase button, hidden for drivers. Otherwise
        // the row gets the extra bottom padding and, if a next plan is set, the next-plan fields.
        if (vehicle.canPurchaseNewPlan()) {

            // Do not show purchase button if driver user is being displayed.
            purchaseServicePlanTextView.setVisibility((UserStore.INSTANCE.get().getUserRole() == UserRole.DRIVER)
                    ? View.GONE : View.VISIBLE);

        } else {
            setBottomViewPadding();

            // Emptiness is tested on getNextPlan, but the text shown comes from
            // getFilteredNextPlanName.
            if (!TextUtils.isEmpty(vehicle.getNextPlan())) {
                showNextPlan();
                vehicleNextPlanTextView.setText(vehicle.getFilteredNextPlanName());
            }
        }
    }


    private void setupImage() {
        // A non-null thumbnail is loaded into the circle view through Images; otherwise the bound
        // placeholder drawable is set directly.
        if (vehicle.getThumbnail() != null) {
            Images.fitCenterInside(context, vehicle.getThumbnail(), circleImageView);
        } else {
            circleImageView.setImageDrawable(defaultVehicleDrawable);
        }
    }

    private void hideExpirationDate() {
        vehicleExpirationDateTextView.setVisibility(View.GONE);
        vehicleExpirationDateTitleTextView.setVisibility(View.GONE);
    }

    /**
     * Used for bluetooth-only vehicles, whose plan label and value are both removed.
     */
    private void hideServicePlan() {
        vehiclePlanLabelTextView.setVisibility(View.GONE);
        vehiclePlanTextView.setVisibility(View.GONE);
    }

    private void showNextPlan() {
        vehicleNextPlanTitleTextView.setVisibility(View.VISIBLE);
        vehicleNextPlanTextView.setVisibility(View.VISIBLE);
    }

}
