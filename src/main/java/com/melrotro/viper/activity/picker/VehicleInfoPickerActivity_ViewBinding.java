/*
 * Binds the vehicle info picker activity to a root view. It fills the title, selection list and
 * set-button fields, sends set and close clicks to handleSetButtonClick and
 * handleCloseButtonClick, and keeps both button views so unbind can detach their listeners. The
 * one-argument constructor uses the window's decor view, so the layout must already be in place.
 * unbind clears the three field references and both listeners, and throws if it is called a second
 * time.
 */
package com.melrotro.viper.activity.picker;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public final class VehicleInfoPickerActivity_ViewBinding implements Unbinder {
    private VehicleInfoPickerActivity target;
    private View view2131362490;
    private View view2131362489;

    public VehicleInfoPickerActivity_ViewBinding(VehicleInfoPickerActivity vehicleInfoPickerActivity) {
        this(vehicleInfoPickerActivity, vehicleInfoPickerActivity.getWindow().getDecorView());
    }

    public VehicleInfoPickerActivity_ViewBinding(final VehicleInfoPickerActivity vehicleInfoPickerActivity, View view) {
        this.target = vehicleInfoPickerActivity;
        vehicleInfoPickerActivity.screenTitle = Utils.findRequiredViewAsType(view, R.id.picker_title_text_view, "field 'screenTitle'", TextView.class);
        vehicleInfoPickerActivity.selectionRecyclerView = Utils.findRequiredViewAsType(view, R.id.selectionList, "field 'selectionRecyclerView'", RecyclerView.class);
        // One lookup serves both the pickerButton field and the set handler, so the same view gets
        // the Button field and the listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.picker_set_button, "field 'pickerButton' and method 'handleSetButtonClick'");
        // castView throws if the view under picker_set_button is not a Button, and the error names
        // pickerButton.
        vehicleInfoPickerActivity.pickerButton = Utils.castView(findRequiredView, R.id.picker_set_button, "field 'pickerButton'", Button.class);
        this.view2131362490 = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                vehicleInfoPickerActivity.handleSetButtonClick();
            }
        });
        // The close button is bound only for its click handler; the activity keeps no field for
        // it.
        View closeButton = Utils.findRequiredView(view, R.id.picker_close_button, "method 'handleCloseButtonClick'");
        this.view2131362489 = closeButton;
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                vehicleInfoPickerActivity.handleCloseButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        VehicleInfoPickerActivity vehicleInfoPickerActivity = this.target;
        if (vehicleInfoPickerActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        vehicleInfoPickerActivity.screenTitle = null;
        vehicleInfoPickerActivity.selectionRecyclerView = null;
        // pickerButton is cleared here, but its listener is removed below through the stored view
        // reference, which points to the same view.
        vehicleInfoPickerActivity.pickerButton = null;
        this.view2131362490.setOnClickListener(null);
        this.view2131362490 = null;
        this.view2131362489.setOnClickListener(null);
        this.view2131362489 = null;
    }
}
