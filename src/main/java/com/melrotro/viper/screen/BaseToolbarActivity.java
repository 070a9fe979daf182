package com.melrotro.viper.screen;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melrotro.viper.R;
import com.melrotro.viper.mvp.BaseActivity;
import com.melrotro.viper.mvp.BasePresenter;
import com.melrotro.viper.mvp.BaseView;

/**
 * Abstract Activity specifically for screens that have a customized Toolbar widget.
 *
 */
public abstract class BaseToolbarActivity<
        V extends BaseView,
        P extends BasePresenter<V>>
        extends BaseActivity<V, P> {

    @BindView(R.id.toolbar_default_viper)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitleTextView;

    @Override
    protected void onStart() {
        // Runs on every onStart, so the title and icon are reapplied each time the screen becomes
        // visible.
        super.onStart();
        setupToolbar();
    }

    /**
     * Configures the Toolbar before any screen navigation events occur.
     */
    private void setupToolbar() {
        // getToolbarTitle must return a string resource id; any other id makes getString throw.
        toolbarTitleTextView.setText(getString(getToolbarTitle()));
        toolbar.setNavigationIcon(getNavigationIconResourceId());
        // The method reference dispatches virtually, so a subclass override of
        // onNavigationClickListener takes effect.
        toolbar.setNavigationOnClickListener(this::onNavigationClickListener);
    }

    /**
     * Default for finishing the Activity, but can be overriden for different behavior.
     *
     * @param view the clicked navigation view
     */
    protected void onNavigationClickListener(View view) {
        finish();
    }

    /**
     * The Toolbar title as a String resource.
     *
     * @return the title string resource id
     */
    protected abstract int getToolbarTitle();

    /**
     * By default customized Toolbars have a back button, but can be overriden.
     *
     * @return the navigation icon drawable resource id
     */
    protected int getNavigationIconResourceId() {
        return R.drawable.ic_action_back_branded;
    }
}
