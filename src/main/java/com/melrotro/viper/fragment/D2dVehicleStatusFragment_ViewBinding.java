/*
 * Connects a D2dVehicleStatusFragment to its inflated view tree. After the base binding sets up
 * the shared status views, the constructor looks up eleven more views by id into the fragment's
 * fields and wires two click targets, the diagnostics button and the diagnostics-history view, to
 * fragment methods. unbind reverses this, detaching both listeners and nulling the fields, then
 * lets the base binding clear its own part; it may run only once per binding.
 */
package com.melrotro.viper.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class D2dVehicleStatusFragment_ViewBinding extends AbstractStatusFragment_ViewBinding {
    /**
     * Set only between construction and unbind; null marks a binding that has already been
     * cleared.
     */
    private D2dVehicleStatusFragment target;

    /**
     * Kept so unbind can remove the listener from the diagnostics button, and the next field
     * likewise for the history view.
     */
    private View view2131362258;
    private View view2131362259;

    public D2dVehicleStatusFragment_ViewBinding(final D2dVehicleStatusFragment target, View source) {
        // The base binding runs first, so the shared views are bound before the subclass looks up
        // its own.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent from the source view or the view is not of the
        // given class; the quoted string names the field in that error message.
        target.securitySystemTriggeredTv = Utils.findRequiredViewAsType(source, R.id.security_system_triggered_text, "field 'securitySystemTriggeredTv'", TextView.class);
        target.fuelTv = Utils.findRequiredViewAsType(source, R.id.fuel_level_text, "field 'fuelTv'", TextView.class);
        target.odometerTv = Utils.findRequiredViewAsType(source, R.id.odometer_text, "field 'odometerTv'", TextView.class);
        target.cabinTemperatureTv = Utils.findRequiredViewAsType(source, R.id.cabin_temperature_text, "field 'cabinTemperatureTv'", TextView.class);
        target.doorsOpenTv = Utils.findRequiredViewAsType(source, R.id.doors_open_text, "field 'doorsOpenTv'", TextView.class);
        target.activeDtcCodesTv = Utils.findRequiredViewAsType(source, R.id.active_dtc_codes_text, "field 'activeDtcCodesTv'", TextView.class);
        target.dtcContainer = Utils.findRequiredViewAsType(source, R.id.dtc_controls_container, "field 'dtcContainer'", LinearLayout.class);
        target.numberOfDtcAlertCodes = Utils.findRequiredViewAsType(source, R.id.number_of_dtc_alert_codes, "field 'numberOfDtcAlertCodes'", TextView.class);
        target.dtcAlertCodesTimestamp = Utils.findRequiredViewAsType(source, R.id.dtc_alert_codes_timestamp, "field 'dtcAlertCodesTimestamp'", TextView.class);
        target.dtcCodesContainer = Utils.findRequiredViewAsType(source, R.id.dtc_codes_container, "field 'dtcCodesContainer'", LinearLayout.class);
        target.cabinTempContainer = Utils.findRequiredViewAsType(source, R.id.cabin_temperature_container, "field 'cabinTempContainer'", LinearLayout.class);

        view2131362258 = Utils.findRequiredView(source, R.id.get_diagnostics_btn, "method 'onDiagnosticsClick'");
        // DebouncingOnClickListener blocks further clicks until the main thread has processed the
        // current one, so taps in quick succession reach onDiagnosticsClick once.
        view2131362258.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDiagnosticsClick(clickedView);
            }
        });

        view2131362259 = Utils.findRequiredView(source, R.id.get_diagnostics_history_tv, "method 'onDiagnosticsHistoryClick'");
        view2131362259.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The history handler takes no view argument, so the clicked view is dropped.
                target.onDiagnosticsHistoryClick();
            }
        });
    }

    @Override
    public void unbind() {
        D2dVehicleStatusFragment target = this.target;
        // A second call fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding counts as cleared from this point on.
        this.target = null;

        target.securitySystemTriggeredTv = null;
        target.fuelTv = null;
        target.odometerTv = null;
        target.cabinTemperatureTv = null;
        target.doorsOpenTv = null;
        target.activeDtcCodesTv = null;
        target.dtcContainer = null;
        target.numberOfDtcAlertCodes = null;
        target.dtcAlertCodesTimestamp = null;
        target.dtcCodesContainer = null;
        target.cabinTempContainer = null;

        // The anonymous listeners capture the fragment, so removing them stops the views from
        // keeping it reachable after unbind.
        view2131362258.setOnClickListener(null);
        view2131362258 = null;
        view2131362259.setOnClickListener(null);
        view2131362259 = null;

        // Base-class fields are cleared last, the reverse of the constructor's order.
        super.unbind();
    }
}
