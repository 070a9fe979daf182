/*
 * Shows one drawer menu row as an icon beside a label. Construction pads the row and inflates its
 * layout into itself. The icon and label fields are bound once inflation finishes, and configure
 * then picks the icon and text for a HomeDrawerMenuViewType.
 */
package com.melrotro.viper.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrotro.viper.R;

/**
 * A component that is a menu item within a HomeDrawerView.
 */

public class HomeDrawerMenuView extends LinearLayout {
    /**
     * Kept for resolving the motor club label string in configure.
     */
    private final Context context;
    /**
     * Set by the binding in onFinishInflate and null before it, so configure must run only after
     * inflation has finished.
     */
    TextView textView;
    ImageView imageView;

    public HomeDrawerMenuView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public HomeDrawerMenuView(Context context,
                              AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public HomeDrawerMenuView(Context context,
                              AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public HomeDrawerMenuView(Context context,
                              AttributeSet attrs,
                              int defStyleAttr,
                              int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    private void init() {
        // The large standard margin pads the left, top and right sides with no bottom padding, so
        // stacked rows are separated by their top padding alone.
        int border = (int) getResources().getDimension(R.dimen.standard_margin_large);
        setPadding(border, border, border, 0);
        // Attaching to this view makes it the parent of the inflated row content, so the icon and
        // label become its children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_home_drawer_menu, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Configure this component with the specific type.
     *
     * @param type The type to set.
     */
    public void configure(HomeDrawerMenuViewType type) {
        // A type with no case here leaves the icon and text as they were, and a null type throws
        // NullPointerException when switched on.
        switch (type) {
            case SMART_SCHEDULE:
                imageView.setImageResource(R.drawable.ic_smartschedule);
                textView.setText(R.string.menu_smart_schedule);
                break;
            case MOTOR_CLUB:
                imageView.setImageResource(R.drawable.ic_motor_club);
                textView.setText(context.getString(R.string.menu_motor_club));
                break;
            case SETTINGS:
                imageView.setImageResource(R.drawable.ic_settings);
                textView.setText(R.string.menu_settings);
                break;
            case PRODUCTS:
                imageView.setImageResource(R.drawable.ic_products);
                textView.setText(R.string.menu_products);
                break;
            case HELP:
                imageView.setImageResource(R.drawable.ic_help);
                textView.setText(R.string.menu_help);
                break;
        }
    }
}
