/*
 * Checkable row for choosing a vehicle: setVehicleInfo shows the vehicle's name and thumbnail, and
 * the checked state, held in a field, drives the name colour and a check mark. Because it
 * implements Checkable, list code can check or toggle it without knowing its layout.
 */
package com.melrotro.viper.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrotro.viper.R;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.utils.image.Images;

public class VehicleSelectionView extends RelativeLayout implements Checkable {

    ImageView vehicleImageView;
    TextView vehicleNameTextView;
    ImageView checkImageView;

    /**
     * The views are not updated until setChecked runs, so before that their look comes from the
     * layout.
     */
    private boolean isChecked = false;

    public VehicleSelectionView(Context context) {
        this(context, null);
    }

    public VehicleSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_view_vehicle_selection, this, true);
        ButterKnife.bind(this);
    }

    public void setVehicleInfo(Vehicle vehicle) {
        vehicleNameTextView.setText(vehicle.getName());
        // A null thumbnail leaves the image view as it was.
        if (vehicle.getThumbnail() != null) {
            Images.fitCenterInside(getContext(), vehicle.getThumbnail(), vehicleImageView);
        }

        if (vehicle.isBluetoothVehicleLinked() || vehicle.isBluetoothVehicleOnly()) {
            vehicleNameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }else {
            vehicleNameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;

        // When checked, the name turns blue and the check mark shows; when unchecked, the name
        // takes the other colour and the check mark is removed from layout with GONE.
        if (isChecked) {
            vehicleNameTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_bluetooth));
            checkImageView.setVisibility(View.VISIBLE);
        } else {
            vehicleNameTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.zxing_custom_result_view));
            checkImageView.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        // Goes through setChecked so that toggling also updates the views.
        setChecked(!isChecked);
    }
}
