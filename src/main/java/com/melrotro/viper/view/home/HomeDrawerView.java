package com.melrotro.viper.view.home;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrotro.viper.R;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.utils.image.Images;
import com.squareup.picasso.RequestCreator;

/**
 * A component that relates data to the sliding menu.
 *
 */

public class HomeDrawerView extends ScrollView {

    TextView headerVehicleTextView;
    ImageView headerImageView;
    TextView footerEmailTextView;
    HomeDrawerMenuView smartscheduleMenuView;
    HomeDrawerMenuView motorclubMenuView;
    HomeDrawerMenuView settingsMenuView;
    HomeDrawerMenuView helpMenuView;
    HomeDrawerMenuView productsMenuView;

    private Callback callback;

    public HomeDrawerView(Context context) {
        super(context);
        init();
    }

    public HomeDrawerView(Context context,
                          AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeDrawerView(Context context,
                          AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public HomeDrawerView(Context context,
                          AttributeSet attrs,
                          int defStyleAttr,
                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Stretches the content to the full height when it is shorter than the drawer.
        setFillViewport(true);
        setVerticalScrollBarEnabled(false);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_sliding_menu_body));
        // A ScrollView takes only one direct child, so view_home_drawer must have a single root.
        LayoutInflater.from(getContext()).inflate(R.layout.view_home_drawer, this, true);
    }

    /**
     * Configure the callback for this component.
     * @param callback The callback to set.
     */
    public void configure(Callback callback) {
        // Must be set before any click arrives. The didClick methods call it without a null check.
        this.callback = callback;
    }

    /**
     * Bind the specified {@link Vehicle} to this component.
     * @param vehicle The vehicler to bind.
     */
    public void bind(Vehicle vehicle, String userEmailAddress) {
        // A null vehicle clears the name and shows the placeholder image.
        headerVehicleTextView.setText(vehicle != null ? vehicle.getName() : null);
        footerEmailTextView.setText(userEmailAddress);
        RequestCreator creator;
        if (vehicle != null) {
            if (vehicle.getThumbnail() != null) {
                creator = Images.fitCenterInsideRequest(getContext(), vehicle.getThumbnail());
            } else {
                creator = Images.fitCenterInsideRequest(getContext(), R.drawable.img_place_holder);
            }
            // For a null vehicle this visibility is left as it was, so it keeps the result of the
            // previous bind.
            smartscheduleMenuView.setVisibility(vehicle.isViperConnectStandAlone() ? GONE : VISIBLE);
        } else {
            creator = Images.fitCenterInsideRequest(getContext(), R.drawable.img_place_holder);
        }
        // Every branch above assigns creator, so it is never null here.
        creator.into(headerImageView);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run before the configure calls, because the menu view fields are null until bound.
        ButterKnife.bind(this);
        this.smartscheduleMenuView.configure(HomeDrawerMenuViewType.SMART_SCHEDULE);
        this.motorclubMenuView.configure(HomeDrawerMenuViewType.MOTOR_CLUB);
        this.settingsMenuView.configure(HomeDrawerMenuViewType.SETTINGS);
        this.helpMenuView.configure(HomeDrawerMenuViewType.HELP);
        this.productsMenuView.configure(HomeDrawerMenuViewType.PRODUCTS);
    }

    /**
     * These are called from the click listeners set by HomeDrawerView_ViewBinding.
     */
    void didClickHeaderDashboard() {
        callback.didClickHeaderDashboard();
    }

    void didClickHeaderActivity() {
        callback.didClickHeaderActivity();
    }

    void didClickHeaderMap() {
        callback.didClickHeaderMap();
    }

    void didClickMenuSmartschedule() {
        callback.didClickMenuSmartSchedule();
    }

    void didClickMenuMotorclub() {
        callback.didClickMenuMotorClub();
    }

    void didClickMenuSettings() {
        callback.didClickMenuSettings();
    }

    void didClickMenuHelp() {
        callback.didClickMenuHelp();
    }

    void didClickAccount() {
        callback.didClickAccount();
    }

    void didClickMenuProducts() {
        callback.didClickMenuProducts();
    }

    public interface Callback {
        /**
         * Callback when the user clicks on the dashboard.
         */
        void didClickHeaderDashboard();
        /**
         * Callback when the user clicks on the activity.
         */
        void didClickHeaderActivity();
        /**
         * Callback when the user clicks on the map.
         */
        void didClickHeaderMap();
        /**
         * Callback when the user clicks on the smartschedule menu view.
         */
        void didClickMenuSmartSchedule();
        /**
         * Callback when the user clicks on the 'motorclub' menu view.
         */
        void didClickMenuMotorClub();
        /**
         * Callback when the user clicks on the 'settings' menu view.
         */
        void didClickMenuSettings();
        /**
         * Callback when the user clicks on the 'help' menu view.
         */
        void didClickMenuHelp();
        /**
         * Callback when the user clicks account.
         */
        void didClickAccount();

        /**
         * Callback when the user clicks on the 'products' menu view.
         */
        void didClickMenuProducts();
    }
}
