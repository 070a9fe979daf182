/*
 * Keeps the chosen brand as a name string in private shared preferences and turns it back into a
 * brand object on every read. The other helpers use that lookup to label screens and to fill brand
 * placeholders in text. The static arrays group brand names for the brand menu.
 */
package com.melrotro.viper.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.melrotro.viper.R;
import com.melrotro.viper.application.ViperApplication;
import com.melrotro.viper.navigation.Henson;

public final class BrandUtils {
    public static final String PREFS_BRAND_SELECTION = "BrandUtils.brand_selection";
    public static final String KEY_BRAND_SELECTED_NAME = "BrandUtils.brand_selected_name";
    /**
     * This is read from ViperApplication.sAppContext when the class initialises, so that context
     * must be set before any member of this class is first used.
     */
    public static final String BRAND_RETAIL_BRANDS = ViperApplication.sAppContext.getString(R.string.retail_brands);
    public static final String[] BRAND_CATEGORIES = new String[]{Brand.DIRECTED.getBrandName(),
            Brand.AUTO_START.getBrandName(), BRAND_RETAIL_BRANDS};
    public static final String[] BRAND_CATEGORY_DIRECTED = new String[]{Brand.DIRECTED.getBrandName(),
            Brand.ASTRO_START.getBrandName(), Brand.AUTO_MATE.getBrandName(), Brand.CLIFFORD.getBrandName(),
            Brand.PYTHON.getBrandName()};
    public static final String[] BRAND_CATEGORY_AUTOSTART = new String[]{Brand.AUTO_START.getBrandName()};
    public static final String[] BRAND_CATEGORY_RETAIL = new String[]{Brand.ORBIT.getBrandName(),
            Brand.PRO_START.getBrandName()};
    public static final String[] BRAND_CATEGORY_MAJOR = new String[]{Brand.DIRECTED.getBrandName(),
            Brand.ASTRO_START.getBrandName(), Brand.AUTO_MATE.getBrandName(), Brand.AUTO_START.getBrandName(),
            Brand.CLIFFORD.getBrandName(), Brand.PYTHON.getBrandName(), BRAND_RETAIL_BRANDS};

    private BrandUtils() {
    }

    public static void setSelectedBrand(Context context, String brand) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_BRAND_SELECTION, Context.MODE_PRIVATE);
        // apply updates the preferences in memory at once and writes to disk in the background, so
        // a following getSelectedBrand already sees the new name.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_BRAND_SELECTED_NAME, brand);
        editor.apply();
    }

    /*
     * Return the brand matching the currently selected brand name
     */
    public static BrandInterface getSelectedBrand(Context context) {
        // Nothing is cached: each call reads preferences again, so the list adapter's getView
        // repeats the lookup for every row.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_BRAND_SELECTION, Context.MODE_PRIVATE);
        String brandSelected = prefs.getString(KEY_BRAND_SELECTED_NAME, "");
        return Brand.Companion.fromName(brandSelected);
    }

    public static void launchBrandSelector(Activity context, int requestCode) {
        context.startActivityForResult(Henson.with(context).gotoBrandSettingsActivity().build(), requestCode);
    }

    public static void displaySelectedBrand(Activity context) {
        BrandUtils.displaySelectedBrand(context, null);
    }

    public static void displaySelectedBrand(Activity context, String brandString) {
        // The activity's layout must contain lbl_selected_brand; a null brandString falls back to
        // the stored brand's name.
        TextView selectedBrandLabel = context.findViewById(R.id.lbl_selected_brand);
        if (brandString != null) {
            selectedBrandLabel.setText(brandString);
        } else {
            selectedBrandLabel.setText(BrandUtils.getSelectedBrand(context).getBrandName());
        }
    }

    public static String getBrandedString(Context context, int resId) {
        // The selected brand's name is passed as the single format argument for the resource's
        // placeholder.
        return context.getResources().getString(resId, BrandUtils.getSelectedBrand(context).getBrandName());
    }

    public static String getBrandedString(Context context, String text) {
        // Only text containing %s is formatted; for example, "Welcome to %s" becomes "Welcome to "
        // followed by the brand name. Any other text is returned unchanged.
        if (text.contains("%s")) {
            return String.format(text, BrandUtils.getSelectedBrand(context).getBrandName());
        } else {
            return text;
        }
    }
}
