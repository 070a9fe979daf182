/*
 * Row that shows one vehicle's name, connection icon and thumbnail. Every constructor inflates the
 * row layout and binds its children through init. setVehicleInfo fills the views from a Vehicle
 * and makes the whole row open that vehicle's settings screen, so the row does nothing on click
 * until it has been called.
 */
package com.melrotro.viper.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.RequestCode;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.utils.image.Images;

public class VehicleRowView extends RelativeLayout {
    ImageView vehicleIcon;
    TextView vehicleNameTextView;
    ImageView vehicleImageView;
    ImageView vehicleBothicon;

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_vehicle_row, this, true);
        ButterKnife.bind(this);
    }

    public VehicleRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public VehicleRowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public VehicleRowView(Activity c) {
        this(c, null);
    }

    public VehicleRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VehicleRowView(Context context) {
        super(context);
        init();
    }

    private Activity getActivity() {
        // The view must be created with an Activity as its context; otherwise this cast throws
        // ClassCastException when the row is clicked.
        return (Activity) getContext();
    }

    public void setVehicleInfo(Vehicle vehicle) {
        vehicleNameTextView.setText(vehicle.getName());
        // There are three cases: Bluetooth enabled but not Bluetooth-only shows the cell tower
        // plus a second Bluetooth icon; Bluetooth-only shows just the Bluetooth icon; anything
        // else shows the cell tower. vehicleBothicon is set only in the first case.
        if (vehicle.isBluetoothEnabled() && !vehicle.isBluetoothVehicleOnly()) {
            vehicleIcon.setImageResource(R.drawable.ic_celltower);
            vehicleBothicon.setImageResource(R.drawable.ic_bluetooth_vehicle);
        } else if (vehicle.isBluetoothVehicleOnly()) {
            vehicleIcon.setImageResource(R.drawable.ic_bluetooth_vehicle);
        }else {
            vehicleIcon.setImageResource(R.drawable.ic_celltower);
        }

        Uri imageUri = vehicle.getThumbnail();
        // Without a thumbnail the image view keeps whatever it showed before.
        if(imageUri != null) {
            Images.fitCenterInside(getContext(), imageUri, vehicleImageView);
        }

        // Each call replaces the row's click listener. The lambda captures this vehicle and passes
        // its device id to the settings activity, and the enum ordinal becomes the request code
        // the activity receives in onActivityResult.
        setOnClickListener(v -> {
            Intent intent = Henson.with(getContext()).gotoVehicleSettingsActivity()
                    .deviceId(vehicle.getDeviceId())
                    .build();
            getActivity().startActivityForResult(intent, RequestCode.VEHICLE_SETTINGS.ordinal());
        });
    }
}
