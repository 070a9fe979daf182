/*
 * Builds its children in code: a 64dp image above a centred name. setVehicleInfo fills both, and
 * the overridden setSelected drives the alpha and the name's weight.
 */
package com.melrotro.viper.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.utils.image.Images;

/**
 * One vehicle in the horizontal vehicle strip: its picture and name. The selected vehicle is
 * shown in full, the others dimmed.
 */
public class VehiclePageView extends LinearLayout {
    private static final float UNSELECTED_ALPHA = 0.5f;

    private final ImageView vehicleImageView;
    private final TextView vehicleNameTextView;

    public VehiclePageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setClickable(true);

        vehicleImageView = new ImageView(context);
        vehicleImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // 64dp in pixels, truncated: at density 2.0 this is 128px.
        int imageSize = (int) (64 * getResources().getDisplayMetrics().density);
        addView(vehicleImageView, new LayoutParams(imageSize, imageSize));

        vehicleNameTextView = new TextView(context);
        vehicleNameTextView.setGravity(Gravity.CENTER);
        addView(vehicleNameTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Goes through the override below, so a new page starts dimmed (alpha 0.5) with a
        // normal-weight name.
        setSelected(false);
    }

    public void setVehicleInfo(Vehicle vehicle) {
        vehicleNameTextView.setText(vehicle.getName());
        // A null thumbnail leaves the image view as it was.
        if (vehicle.getThumbnail() != null) {
            Images.fitCenterInside(getContext(), vehicle.getThumbnail(), vehicleImageView);
        }
    }

    /**
     * Reads back the name that setVehicleInfo last set, which is empty before the first call.
     */
    public String getVehicleName() {
        return vehicleNameTextView.getText().toString();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Alpha on the whole layout dims the picture and the name together.
        setAlpha(selected ? 1f : UNSELECTED_ALPHA);
        vehicleNameTextView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }
}
