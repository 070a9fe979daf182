/*
 * Shows the plans for one device. onCreate wires the RecyclerView to PlansAdapter, then asks the
 * presenter to load plans for deviceId; the presenter answers with showPlans or
 * showErrorLoadingPlans. A tapped row goes to presenter.onPlanClicked, which calls back
 * navigateToPlanDetails. That builds the PlanDetailsActivity intent from this screen's deviceId
 * and the chosen plan.
 */
package com.melrotro.viper.screen.billing.plan.selectplan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.InjectableActivity;
import com.melrotro.viper.api.json.plan.Plan;
import com.melrotro.viper.screen.BaseToolbarActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the plans a vehicle can buy; a tapped plan opens its details.
 */
public class SelectPlanActivity extends BaseToolbarActivity<SelectPlanView, SelectPlanPresenter>
        implements SelectPlanView, InjectableActivity {

    @Inject
    SelectPlanPresenter presenter;

    /**
     * Not assigned in this class. It must already be set when super.onCreate returns, because the
     * next lines use it straight away.
     */
    RecyclerView plansRecyclerView;

    String deviceId;

    /**
     * Single list shared by the adapter and showPlans. It is final and refilled in place, so the
     * adapter always reads the current contents.
     */
    private final List<Plan> plans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        plansRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        plansRecyclerView.setAdapter(new PlansAdapter());
        // Called after the adapter is attached, so plans that come back are stored in the list the
        // adapter already reads.
        presenter.loadPlans(deviceId);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_select_plan;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.select_plan_title;
    }

    @Override
    public SelectPlanPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void showPlans(List<Plan> plans) {
        // Clears before adding, so each result replaces the previous list instead of appending.
        // For example, showing 3 plans and then 2 leaves 2 rows.
        this.plans.clear();
        this.plans.addAll(plans);
        // notifyDataSetChanged redraws every row, since this method does not track which items
        // changed.
        plansRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showErrorLoadingPlans() {
        Toast.makeText(this, R.string.unexpected_error_try_again, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void navigateToPlanDetails(Plan plan) {
        // Passes deviceId and then plan, the two extras PlanDetailsActivity requires. The builder
        // only offers build() once both are set.
        navigate(state -> state.gotoPlanDetailsActivity()
                .deviceId(deviceId)
                .plan(plan)
                .build());
    }

    private class PlansAdapter extends RecyclerView.Adapter<SelectPlanViewHolder> {

        @Override
        public SelectPlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelectPlanViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_plan, parent, false),
                    position -> {
                        // A position of RecyclerView.NO_POSITION (-1) would make plans.get throw
                        // IndexOutOfBoundsException, so such taps are ignored.
                        if (position != RecyclerView.NO_POSITION) {
                            presenter.onPlanClicked(plans.get(position));
                        }
                    });
        }

        @Override
        public void onBindViewHolder(SelectPlanViewHolder holder, int position) {
            holder.bindElement(plans.get(position));
        }

        @Override
        public int getItemCount() {
            return plans.size();
        }
    }
}
