/*
 * Wires the vehicle type picker's close and save buttons to onCloseClick and onSaveClick under a
 * root view, and loads the vehicleTypes string array into the activity's typeList. The activity
 * gets no view fields, so unbind only detaches the two listeners and drops the stored views.
 * unbind may run only once. A second call throws IllegalStateException.
 */
package com.melrotro.viper.activity.picker;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public final class VehicleTypePickerActivity_ViewBinding implements Unbinder {
    private VehicleTypePickerActivity target;
    private View view2131362780;
    private View view2131362782;

    public VehicleTypePickerActivity_ViewBinding(VehicleTypePickerActivity vehicleTypePickerActivity) {
        this(vehicleTypePickerActivity, vehicleTypePickerActivity.getWindow().getDecorView());
    }

    public VehicleTypePickerActivity_ViewBinding(final VehicleTypePickerActivity vehicleTypePickerActivity, View view) {
        this.target = vehicleTypePickerActivity;
        // Throws if the close button id is missing under the root view, and the text names
        // onCloseClick in the error.
        View findRequiredView = Utils.findRequiredView(view, R.id.typePickerCloseButton, "method 'onCloseClick'");
        this.view2131362780 = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                vehicleTypePickerActivity.onCloseClick();
            }
        });
        View saveButton = Utils.findRequiredView(view, R.id.typePickerSaveButton, "method 'onSaveClick'");
        this.view2131362782 = saveButton;
        saveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                vehicleTypePickerActivity.onSaveClick();
            }
        });
        // The array is read once at bind time; unbind leaves typeList set.
        vehicleTypePickerActivity.typeList = view.getContext().getResources().getStringArray(R.array.vehicleTypes);
    }

    @Override
    public void unbind() {
        // On the first call this branch clears everything and returns; later calls find target
        // null and reach the throw.
        if (this.target != null) {
            this.target = null;
            this.view2131362780.setOnClickListener(null);
            this.view2131362780 = null;
            this.view2131362782.setOnClickListener(null);
            this.view2131362782 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
