/*
 * Supplies one page per brand category to a ViewPager. Each page is a ListView of that category's
 * brands, with the first entry preselected. Page titles come from the category names, and getBrand
 * reads a brand back by category and position from the same table the pages were built from. Each
 * page view serves as its own key object, so instantiateItem, destroyItem and isViewFromObject
 * agree by identity.
 */
package com.melrotro.viper.view.dialog_select_brand;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melrotro.viper.adapter.SelectableStringArrayAdapter;
import com.melrotro.viper.utils.BrandUtils;

import java.util.Locale;

/**
 * The adapter for the brand category.
 */
public class SelectBrandPagerAdapter extends PagerAdapter {

    // region Fields
    //================================================================================

    private Context context;
    /**
     * Category names: index i names the page whose brands are brands[i], and the array's length
     * sets the page count.
     */
    private String[] categories;
    private String[][] brands;

    //endregion

    public SelectBrandPagerAdapter(Context context) {
        this.context = context;

        // Set up the brands for each category.
        this.categories = BrandUtils.BRAND_CATEGORIES;
        // Rows are ordered directed, autostart, retail and must line up with the category order,
        // because the page position indexes both arrays.
        this.brands = new String[][]{
                BrandUtils.BRAND_CATEGORY_DIRECTED,
                BrandUtils.BRAND_CATEGORY_AUTOSTART,
                BrandUtils.BRAND_CATEGORY_RETAIL};
    }

    @Override
    public int getCount() {
        return categories.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //--------------------------------------------------------------------------
        //
        // Set up the ListView
        //
        //--------------------------------------------------------------------------
        ListView listView = new ListView(context);
        // A transparent divider of zero height leaves the list rows with no visible separator.
        Drawable dividerDrawable = new ColorDrawable(
                ContextCompat.getColor(
                        context,
                        android.R.color.transparent));
        listView.setDivider(dividerDrawable);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        listView.setVerticalFadingEdgeEnabled(true);
        // Gives each page a tag such as SelectBrandPagerAdapter_tab0 for position 0. The US locale
        // keeps the number in ASCII digits whatever the device locale is.
        String tag = String.format(
                Locale.US,
                "SelectBrandPagerAdapter_tab%d",
                position);
        listView.setTag(tag);

        //--------------------------------------------------------------------------
        //
        // Set up the adapter
        //
        //--------------------------------------------------------------------------
        SelectableStringArrayAdapter adapter = new SelectableStringArrayAdapter(
                context,
                brands[position]);
        adapter.setCapitalizeStrings(false);
        // Marks the first brand of the category as selected when the page is built.
        adapter.setDefaultPositionSelected(0);
        listView.setAdapter(adapter);
        // The list is both added to the container and returned, so the key object is the view
        // itself: isViewFromObject compares it by identity and destroyItem removes it.
        container.addView(listView, 0);
        return listView;
    }

    @Override
    public void destroyItem(
            ViewGroup container,
            int position,
            Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories[position];
    }

    @Override
    public void restoreState(
            Parcelable state,
            ClassLoader loader) {
        // NOP
    }

    /**
     * Retrieves the brand from the specified category.
     *
     * @param category The cateogry.
     * @param brandPosition The brand's position.
     * @return The brand name.
     */
    public String getBrand(int category, int brandPosition) {
        // A category or brand position outside the table throws ArrayIndexOutOfBoundsException.
        return brands[category][brandPosition];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
