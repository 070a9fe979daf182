/*
 * Extends the toolbar binding with the plans RecyclerView of a SelectPlanActivity. The superclass
 * binds its own views first in the constructor. unbind clears this class's field before
 * delegating, so a second unbind throws here before the parent is touched.
 */
package com.melrotro.viper.screen.billing.plan.selectplan;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.melrotro.viper.R;
import com.melrotro.viper.screen.BaseToolbarActivity_ViewBinding;

public class SelectPlanActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private SelectPlanActivity target;

    @UiThread
    public SelectPlanActivity_ViewBinding(SelectPlanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectPlanActivity_ViewBinding(SelectPlanActivity target, View source) {
        super(target, source);

        this.target = target;

        target.plansRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_plan_plans_recycler_view, "field 'plansRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the target field can be nulled first while the activity's view
        // field is still cleared.
        SelectPlanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.plansRecyclerView = null;

        super.unbind();
    }
}
