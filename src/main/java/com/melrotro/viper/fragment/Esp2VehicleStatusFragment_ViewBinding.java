/*
 * Binds the three ESP-only text views of an Esp2VehicleStatusFragment by id after the base binding
 * has bound the shared status views, and clears them on unbind before handing over to the base
 * binding. It sets no click listeners, and a second unbind throws.
 */
package com.melrotro.viper.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class Esp2VehicleStatusFragment_ViewBinding extends AbstractStatusFragment_ViewBinding {
    private Esp2VehicleStatusFragment target;

    public Esp2VehicleStatusFragment_ViewBinding(Esp2VehicleStatusFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not a TextView.
        target.valetTv = Utils.findRequiredViewAsType(source, R.id.valet_text, "field 'valetTv'", TextView.class);
        target.batteryBoltageTv = Utils.findRequiredViewAsType(source, R.id.battery_voltage_text, "field 'batteryBoltageTv'", TextView.class);
        target.statusLastUpdateTextView = Utils.findRequiredViewAsType(source, R.id.last_get_status_timestamp_text_view, "field 'statusLastUpdateTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        Esp2VehicleStatusFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.valetTv = null;
        target.batteryBoltageTv = null;
        target.statusLastUpdateTextView = null;

        super.unbind();
    }
}
