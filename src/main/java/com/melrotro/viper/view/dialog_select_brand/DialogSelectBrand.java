package com.melrotro.viper.view.dialog_select_brand;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.viper.ViperActivity;
import com.melrotro.viper.adapter.SelectableStringArrayAdapter;
import com.melrotro.viper.utils.BrandUtils;

import net.yanzm.mth.MaterialTabHost;

/**
 * Fullscreen dialog that lets the user select a brand.
 *
 */
public class DialogSelectBrand extends Dialog implements View.OnClickListener {

    /**
     * Shows the dialog if no brand has been selected yet.
     */
    public static void showIfNeeded(Context ctxt) {
        // An empty stored brand means none has been chosen, so only then does the dialog open.
        if (BrandUtils.getSelectedBrand(ctxt).getBrandName().length() == 0) {
            new DialogSelectBrand(ctxt).show();
        }
    }

    /**
     * Constructs a new cancelable dialog using the fullscreen dialog style.
     *
     * @param ctxt Android context.
     */
    private DialogSelectBrand(Context ctxt) {
        super(ctxt, R.style.DialogFullscreen);
        // Cancelling stores no brand, so the next showIfNeeded call shows the dialog again.
        setCancelable(true);
    }

    // This view pager is attached to the tab host.
    private ViewPager mViewPager;
    private MaterialTabHost mTabHost;
    private Button mBtnContinue;

    /**
     * Called on first time creation, inflates view and configures it.
     *
     * @param savedInstanceState As passed to normal onCreate()
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_brand);

        // Configure UI:
        mViewPager = (ViewPager) findViewById(R.id.dialog_select_brand_view_pager);
        mTabHost = (MaterialTabHost) findViewById(R.id.materialTabHost);
        mBtnContinue = (Button) findViewById(R.id.dialog_select_brand_continue_btn);

        mViewPager.setAdapter(new SelectBrandPagerAdapter(getContext()));
        // Swipes move the tab indicator, and the tab listener below moves the pager, keeping both
        // in step.
        mViewPager.addOnPageChangeListener(mTabHost);
        mTabHost.setType(MaterialTabHost.Type.FullScreenWidth);
        mTabHost.setOnTabChangeListener(new MaterialTabHost.OnTabChangeListener() {
            @Override
            public void onTabSelected(int position) {
                mViewPager.setCurrentItem(position);
            }
        });

        // setElevation exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            mTabHost.setElevation(0.0f);
        }

        // Initialize tabs
        initTabs(mViewPager.getAdapter());

        mBtnContinue.setOnClickListener(this);
    }

    private void initTabs(PagerAdapter adapter) {
        Resources res = getContext().getResources();
        TabWidget tabs = mTabHost.getTabWidget();

        // Each tab is added before its view is fetched, so child view i belongs to page i.
        for (int i = 0; i < adapter.getCount(); ++i) {
            // Add tab
            mTabHost.addTab(adapter.getPageTitle(i));

            // Configure it
            TextView tv = (TextView) tabs.getChildTabViewAt(i);
            tv.setTextColor(res.getColorStateList(R.color.selector_branded_tab_text));
            tv.setAllCaps(false);
        }
    }

    private ListView getCurrentListView() {
        int center = mViewPager.getScrollX() + mViewPager.getWidth() / 2;
        for (int i = 0; i < mViewPager.getChildCount(); ++i) {
            View child = mViewPager.getChildAt(i);
            if (child instanceof ListView && child.getLeft() <= center && center < child.getRight()) {
                return (ListView) child;
            }
        }
        return (ListView) mViewPager.getFocusedChild();
    }

    @Override
    public void onClick(View v) {
        // Relies on the visible page being a ListView backed by a
        // SelectableStringArrayAdapter.
        ListView listView = getCurrentListView();
        String selectedBrand = ((SelectableStringArrayAdapter) listView.getAdapter()).getItemSelected();
        Context context = getContext();
        BrandUtils.setSelectedBrand(context, selectedBrand);

        // The dialog's context wraps the activity, so unwrap it to update the toolbar:
        ((ViperActivity) ((ContextThemeWrapper) context).getBaseContext()).setToolbarLogo();

        // Make sure the dialog goes away:
        dismiss();
    }
}
