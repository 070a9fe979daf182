/*
 * Builds the two-page brand picker: page 0 lists the major brands plus the retail group entry, and
 * page 1 lists the retail brands. Each page is a new ListView whose rows come from
 * BrandSettingsListAdapter.
 */
package com.melrotro.viper.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melrotro.viper.R;

public class BrandSettingsPagerAdapter extends PagerAdapter {
    private static final String[][] BRAND_MENU_ITEMS = new String[][]{BrandUtils.BRAND_CATEGORY_MAJOR,
            BrandUtils.BRAND_CATEGORY_RETAIL};
    private Context context;
    private ViewPager viewPager;

    public BrandSettingsPagerAdapter(Context context, ViewPager viewPager) {
        this.context = context;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return BRAND_MENU_ITEMS.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ListView listView = new ListView(context);
        // Alpha 0 makes the list fully transparent, so whatever is behind the pager shows through.
        listView.setBackgroundColor(Color.argb(0, 255, 255, 255));
        listView.setAdapter(new BrandSettingsListAdapter(context, R.layout.container_settings_brand, R.id.lbl_brand,
                BRAND_MENU_ITEMS[position], viewPager));
        container.addView(listView);
        // The view itself serves as the page key, which is why isViewFromObject compares by
        // identity.
        return listView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
