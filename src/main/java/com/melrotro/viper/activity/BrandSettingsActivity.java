/*
 * Offers brand choices in a two-page ViewPager: a primary page and a sub page reached by choosing
 * BRAND_RETAIL_BRANDS. Back on the sub page returns to the primary page instead of closing.
 * Picking any other brand stores it through BrandUtils and finishes with RESULT_OK and the brand
 * name as an extra, which AppSettingsActivity reads in onActivityResult.
 */
package com.melrotro.viper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.melrotro.viper.R;
import com.melrotro.viper.utils.BrandSettingsPagerAdapter;
import com.melrotro.viper.utils.BrandUtils;

public class BrandSettingsActivity extends AbstractSmartstartActivity {

    /**
     * Page indexes compared against viewPager.getCurrentItem().
     */
    public static final int MENU_PAGE_PRIMARY = 0;
    public static final int MENU_PAGE_SUB = 1;

    Toolbar toolbar;
    TextView toolbarTitleTextView;
    ViewPager viewPager;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbar.setNavigationIcon(R.drawable.ic_action_back_branded);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        toolbarTitleTextView.setText(R.string.title_activity_brand_settings);

        viewPager.setAdapter(new BrandSettingsPagerAdapter(this, viewPager));
    }

    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() == MENU_PAGE_SUB) {
            viewPager.setCurrentItem(MENU_PAGE_PRIMARY);
        } else {
            super.onBackPressed();
        }
    }

    @Override public int getContentView() {
        return R.layout.activity_brand_settings;
    }

    public void onSelectBrandClick(View view) {
        // The clicked view must be a TextView; its visible text is both the selection key and the
        // value stored and returned. For example, text equal to BRAND_RETAIL_BRANDS on page 0 only
        // moves to page 1, while the same text on page 1 is saved as the brand.
        String selectedBrand = ((TextView) view).getText().toString();

        if (viewPager.getCurrentItem() == MENU_PAGE_PRIMARY && selectedBrand.equals(BrandUtils.BRAND_RETAIL_BRANDS)) {
            // If the user selects a brand on the primary menu page, and that brand has sub
            //  brands to choose from, load them up.
            viewPager.setCurrentItem(MENU_PAGE_SUB);
        } else {
            BrandUtils.setSelectedBrand(this, selectedBrand);

            // The launching intent is reused as the result, so any extras it carried come back
            // alongside the brand name.
            Intent returnIntent = getIntent();
            returnIntent.putExtra("BrandUtils.brand_selected_name", selectedBrand);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }
}
