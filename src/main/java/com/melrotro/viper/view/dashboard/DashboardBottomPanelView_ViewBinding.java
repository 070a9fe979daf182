/*
 * Wires DashboardBottomPanelView to its inflated layout. Each annotated field is looked up by id
 * in a source view, type-checked, and assigned directly on the target, and the five clickable
 * buttons get listeners that call the target's click methods. Lookups go through
 * Utils.findRequiredView, which throws an exception naming the field or method from the
 * description string when an id is absent. unbind reverses this once, clearing the target's view
 * fields and removing the listeners held in the view fields below.
 */
package com.melrotro.viper.view.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;
import com.melrotro.viper.view.common.ProgressButton;

public class DashboardBottomPanelView_ViewBinding implements Unbinder {

    /**
     * Held until unbind; a null value marks the bindings as cleared.
     */
    private DashboardBottomPanelView target;

    /**
     * Each of these five fields keeps one clicked button so unbind can remove its listener after
     * the target's fields are nulled.
     */
    private View view2131362816;

    private View view2131362825;

    private View view2131362821;

    private View view2131362817;

    private View view2131362820;

    @UiThread
    public DashboardBottomPanelView_ViewBinding(final DashboardBottomPanelView target) {

        // Uses the panel itself as the view searched for ids, matching the panel inflating its
        // layout into itself.
        this(target, target);
    }

    @UiThread
    public DashboardBottomPanelView_ViewBinding(final DashboardBottomPanelView target, View source) {

        this.target = target;

        View view;
        // Plain lookups only check that the id exists; the AsType and castView variants also check
        // the view class, so a layout that changes a button's type fails here rather than at first
        // use.
        target.contentView = Utils.findRequiredView(source, R.id.view_dashboard_bottom_panel_content, "field 'contentView'");
        target.toggleButton = Utils.findRequiredViewAsType(source, R.id.view_dashboard_bottom_panel_toggle, "field 'toggleButton'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.view_dashboard_bottom_panel_trunk, "field 'trunkButton' and method 'didClickTrunk'");
        target.trunkButton = Utils.castView(view, R.id.view_dashboard_bottom_panel_trunk, "field 'trunkButton'", ProgressButton.class);
        // The same view is kept for unbind and given a debouncing listener, which drops a click
        // arriving right after another was handled, before forwarding to didClickTrunk.
        view2131362825 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {

                target.didClickTrunk();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_dashboard_bottom_panel_panic, "field 'panicButton' and method 'didClickPanic'");
        target.panicButton = Utils.castView(view, R.id.view_dashboard_bottom_panel_panic, "field 'panicButton'", ProgressButton.class);
        view2131362821 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {

                target.didClickPanic();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_dashboard_bottom_panel_map, "field 'mapButton' and method 'didClickMap'");
        target.mapButton = Utils.castView(view, R.id.view_dashboard_bottom_panel_map, "field 'mapButton'", ProgressButton.class);
        view2131362820 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {

                target.didClickMap();
            }
        });
        // The spacer and the remaining views get no listeners and need no reference for unbind.
        target.mapSpacer = Utils.findRequiredViewAsType(source, R.id.view_dashboard_map_spacer, "field 'mapSpacer'", Space.class);
        view = Utils.findRequiredView(source, R.id.view_dashboard_bottom_panel_aux1, "field 'aux1Button' and method 'didClickAux1'");
        target.aux1Button = Utils.castView(view, R.id.view_dashboard_bottom_panel_aux1, "field 'aux1Button'", ProgressButton.class);
        view2131362816 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {

                target.didClickAux1();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_dashboard_bottom_panel_aux2, "field 'aux2Button' and method 'didClickAux2'");
        target.aux2Button = Utils.castView(view, R.id.view_dashboard_bottom_panel_aux2, "field 'aux2Button'", ProgressButton.class);
        view2131362817 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {

                target.didClickAux2();
            }
        });
        target.auxSeparatorView = Utils.findRequiredView(source, R.id.view_dashboard_bottom_panel_aux_separator_view, "field 'auxSeparatorView'");
        target.timeLockedView = Utils.findRequiredView(source, R.id.view_dashboard_bottom_panel_time_locked_view, "field 'timeLockedView'");
        target.timeLockedTextView = Utils.findRequiredViewAsType(source, R.id.view_dashboard_bottom_panel_time_locked, "field 'timeLockedTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        DashboardBottomPanelView target = this.target;
        // target is cleared first, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.contentView = null;
        target.toggleButton = null;
        target.trunkButton = null;
        target.panicButton = null;
        target.mapButton = null;
        target.mapSpacer = null;
        target.aux1Button = null;
        target.aux2Button = null;
        target.auxSeparatorView = null;
        target.timeLockedView = null;
        target.timeLockedTextView = null;

        // Listeners are removed through the stored references because the target's button fields
        // have just been nulled.
        view2131362825.setOnClickListener(null);
        view2131362825 = null;
        view2131362821.setOnClickListener(null);
        view2131362821 = null;
        view2131362820.setOnClickListener(null);
        view2131362820 = null;
        view2131362816.setOnClickListener(null);
        view2131362816 = null;
        view2131362817.setOnClickListener(null);
        view2131362817 = null;
    }
}
