/*
 * Displays one Plan in the plan selection list. The constructor binds the row's views through
 * Butter Knife. bindElement writes the plan's name, description, price, discount and duration into
 * them each time the row is reused. A tap on the row container goes to the listener given at
 * construction.
 */
package com.melrotro.viper.screen.billing.plan.selectplan;

import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melrotro.viper.R;
import com.melrotro.viper.api.json.plan.Plan;
import com.melrotro.viper.utils.TextViews;
import com.melrotro.viper.view.widget.recyclerview.RecyclerViewHolder;

public class SelectPlanViewHolder extends RecyclerViewHolder<Plan> {
    /**
     * With a duration of 2 and a years string of yrs, this yields (2 yrs); the duration must be an
     * integer type to match %d.
     */
    private static final String DURATION_FORMAT = "(%d %s)";

    @BindView(R.id.plan_name_text_view)
    TextView nameTextView;
    @BindView(R.id.plan_description_text_view)
    TextView descriptionTextView;
    @BindView(R.id.plan_price_text_view)
    TextView priceTextView;
    @BindView(R.id.plan_original_price_text_view)
    TextView originalPriceTextView;
    @BindView(R.id.plan_duration_text_view)
    TextView durationTextView;

    @BindString(R.string.select_plan_years)
    String years;

    private OnClickListener clickListener;

    public SelectPlanViewHolder(View itemView, OnClickListener clickListener) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        // Applied once here rather than in bindElement, since the view persists across rebinds; it
        // needs the binding above to have filled the field first.
        TextViews.addStrikeThrough(originalPriceTextView);

        this.clickListener = clickListener;
    }

    @Override
    public void bindElement(Plan plan) {
        nameTextView.setText(plan.getName());
        descriptionTextView.setText(plan.getDescription());
        priceTextView.setText(String.valueOf(plan.getPrice()));
        originalPriceTextView.setText(String.valueOf(plan.getDiscount()));
        // Concatenating nothing else here keeps the whole duration label in one formatted string
        // built on every bind.
        durationTextView.setText(String.format(DURATION_FORMAT, plan.getDuration(), years));
    }

    @OnClick(R.id.plan_container_linear_layout)
    public void onPlanClicked() {
        notifyClickListener(clickListener);
    }
}
