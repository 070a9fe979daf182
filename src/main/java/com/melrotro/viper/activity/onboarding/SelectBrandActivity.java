/*
 * Onboarding screen where the user picks a brand from tabbed lists. A ViewPager of brand pages is
 * linked both ways with a MaterialTabHost, and the continue button reads the selected item from
 * the current page's list. The chosen brand is stored through BrandUtils, then the dashboard opens
 * as a fresh task and this activity finishes. viewPager and tabHost are assigned by
 * SelectBrandActivity_ViewBinding, and onCreate needs them bound by the time super.onCreate
 * returns.
 */
package com.melrotro.viper.activity.onboarding;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.activeandroid.Cache;
import com.melrotro.viper.R;
import com.melrotro.viper.activity.AbstractSmartstartActivity;
import com.melrotro.viper.adapter.SelectableStringArrayAdapter;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.utils.BrandUtils;
import com.melrotro.viper.view.dialog_select_brand.SelectBrandPagerAdapter;

import java.util.Locale;

import net.yanzm.mth.MaterialTabHost;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public class SelectBrandActivity extends AbstractSmartstartActivity {

    ViewPager viewPager;
    MaterialTabHost tabHost;

    @Override
    protected int getContentView() {
        return R.layout.dialog_select_brand;
    }

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The pager adapter is built on the context held by ActiveAndroid's Cache, not on this
        // activity.
        viewPager.setAdapter(new SelectBrandPagerAdapter(Cache.getContext()));
        // Swiping pages moves the tab indicator, and the tab change listener below moves the pager
        // when a tab is tapped, so the two stay in step in both directions.
        viewPager.addOnPageChangeListener(tabHost);

        tabHost.setType(MaterialTabHost.Type.FullScreenWidth);
        tabHost.setOnTabChangeListener(tabIndex -> viewPager.setCurrentItem(tabIndex));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tabHost.setElevation(0f);
        }
        // Tabs are built only after the adapter is set, because initTabs reads the page count and
        // the titles from it.
        initTabs(viewPager.getAdapter());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {}
            @Override public void onPageSelected(final int position) { Timber.d("Page selected [%d].", position); }
            @Override public void onPageScrollStateChanged(final int state) {}
        });
    }

    private void initTabs(final PagerAdapter adapter) {
        Resources r = Cache.getContext().getResources();
        TabWidget tabWidget = tabHost.getTabWidget();

        for (int i = 0; i < adapter.getCount(); i++) {
            tabHost.addTab(adapter.getPageTitle(i));
            // The child at index i must be the tab just added, so tabs are added strictly in page
            // order. The cast requires each tab view to be a TextView.
            TextView oneTabIndicator = (TextView) tabWidget.getChildTabViewAt(i);
            oneTabIndicator.setTextColor(r.getColorStateList(R.color.selector_branded_tab_text));
            oneTabIndicator.setAllCaps(false);
        }
    }

    public void onContinueClick() {
        // Finds the current page's list by its tag; for example, page 1 gives the tag
        // SelectBrandPagerAdapter_tab1. Locale.US keeps the digits ASCII. The pager adapter must
        // tag its lists the same way, or the lookup finds nothing.
        ListView listView = (ListView) viewPager.findViewWithTag(String.format(Locale.US, "SelectBrandPagerAdapter_tab%d", viewPager.getCurrentItem()));
        Timber.d("Brand page selection [%d].", viewPager.getCurrentItem());
        final SelectableStringArrayAdapter adapter = (SelectableStringArrayAdapter) listView.getAdapter();
        final String brand = adapter.getItemSelected();
        Context context = Cache.getContext();
        Timber.d("Brand selected [%s].", brand);
        BrandUtils.setSelectedBrand(context, brand);
        navigateToNextScreen();
    }

    private void navigateToNextScreen() {
        // NEW_TASK together with CLEAR_TASK drops the onboarding screens from the back stack, so
        // Back from the dashboard does not return here.
        startActivity(Henson.with(this)
                .gotoDashboardActivity()
                .build()
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
