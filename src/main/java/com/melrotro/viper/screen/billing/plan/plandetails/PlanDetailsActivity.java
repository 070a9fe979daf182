/*
 * Screen for one plan. The injected presenter reaches the base class through createPresenter. On
 * every onStart the activity hands the plan extra to the presenter, which calls back showPlan to
 * fill four text views.
 */
package com.melrotro.viper.screen.billing.plan.plandetails;

import android.widget.TextView;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.InjectableActivity;
import com.melrotro.viper.api.json.plan.Plan;
import com.melrotro.viper.screen.BaseToolbarActivity;

import javax.inject.Inject;

/**
 * Name, description, price and duration of one plan of a vehicle.
 */
public class PlanDetailsActivity extends BaseToolbarActivity<PlanDetailsView, PlanDetailsPresenter>
        implements PlanDetailsView, InjectableActivity {

    @Inject
    PlanDetailsPresenter presenter;

    /**
     * Filled from the "deviceId" extra by PlanDetailsActivity$$ExtraInjector; this class never
     * reads it.
     */
    String deviceId;

    Plan plan;

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen comes back to the foreground, so the plan is shown
        // again on every return, not only once.
        presenter.onStart(plan);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_plan_details;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.plan_details_title;
    }

    @Override
    public PlanDetailsPresenter createPresenter() {
        return presenter;
    }

    /**
     * The price goes through String.valueOf with no currency or number formatting. The duration is
     * placed into the plan_details_duration_format string.
     */
    @Override
    public void showPlan(Plan plan) {
        ((TextView) findViewById(R.id.plan_details_name_text_view)).setText(plan.getName());
        ((TextView) findViewById(R.id.plan_details_description_text_view)).setText(plan.getDescription());
        ((TextView) findViewById(R.id.plan_details_price_text_view)).setText(String.valueOf(plan.getPrice()));
        ((TextView) findViewById(R.id.plan_details_duration_text_view))
                .setText(getString(R.string.plan_details_duration_format, plan.getDuration()));
    }
}
