/*
 * Binds the five text views, the click target and the years string of a SelectPlanViewHolder to an
 * inflated plan row, and routes clicks on the row container to onPlanClicked. The holder's
 * constructor triggers this through ButterKnife.bind. unbind clears the views and the listener but
 * leaves the years string set.
 */
package com.melrotro.viper.screen.billing.plan.selectplan;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

public class SelectPlanViewHolder_ViewBinding implements Unbinder {
    private SelectPlanViewHolder target;

    private View view2131362512;

    @UiThread
    public SelectPlanViewHolder_ViewBinding(final SelectPlanViewHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup is required and type-checked, so a row layout that lacks one of these ids,
        // or holds a different view type there, fails here with an IllegalStateException.
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.plan_name_text_view, "field 'nameTextView'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.plan_description_text_view, "field 'descriptionTextView'", TextView.class);
        target.priceTextView = Utils.findRequiredViewAsType(source, R.id.plan_price_text_view, "field 'priceTextView'", TextView.class);
        target.originalPriceTextView = Utils.findRequiredViewAsType(source, R.id.plan_original_price_text_view, "field 'originalPriceTextView'", TextView.class);
        target.durationTextView = Utils.findRequiredViewAsType(source, R.id.plan_duration_text_view, "field 'durationTextView'", TextView.class);
        // The container is only a click target, not a field, so it is kept solely to detach its
        // listener in unbind.
        view = Utils.findRequiredView(source, R.id.plan_container_linear_layout, "method 'onPlanClicked'");
        view2131362512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlanClicked();
            }
        });

        // The years string is resolved from the row's own context, once per holder, at bind time.
        Resources res = source.getContext().getResources();
        target.years = res.getString(R.string.select_plan_years);
    }

    @Override
    public void unbind() {
        SelectPlanViewHolder target = this.target;
        // Throws on a second unbind. The local copy lets the holder's view fields be cleared after
        // the target field is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.nameTextView = null;
        target.descriptionTextView = null;
        target.priceTextView = null;
        target.originalPriceTextView = null;
        target.durationTextView = null;

        // Removing the listener drops the anonymous class's reference to the holder.
        view2131362512.setOnClickListener(null);
        view2131362512 = null;
    }
}
