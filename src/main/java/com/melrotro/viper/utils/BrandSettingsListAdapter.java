/*
 * Renders the rows of the brand-selection pages. Each row shows a brand name, and the stored
 * selection decides whether the row shows a check mark, an arrow, or the chosen retail brand.
 * BrandSettingsPagerAdapter creates one adapter per page and passes in the ViewPager so a row can
 * tell which page it is on.
 */
package com.melrotro.viper.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrotro.viper.R;

import java.util.Arrays;

public class BrandSettingsListAdapter extends ArrayAdapter<String> {
    private ViewPager viewPager;

    public BrandSettingsListAdapter(Context context, int resource, int textViewResourceId, String[] objects,
                                    ViewPager viewPager) {
        super(context, resource, textViewResourceId, objects);
        this.viewPager = viewPager;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or reuses the row and writes this position's string into
        // lbl_brand, which is why the brand is read back from that label.
        View view = super.getView(position, convertView, parent);

        TextView brandLabel = view.findViewById(R.id.lbl_brand);
        TextView selectedBrandLabel = view.findViewById(R.id.lbl_selected_brand);
        ImageView rightImage = view.findViewById(R.id.img_right);

        String selectedBrand = BrandUtils.getSelectedBrand(getContext()).getBrandName();
        String brand = brandLabel.getText().toString();

        // In the list that is the pager's first child, the retail group row always gets an arrow,
        // plus the selected brand's name when that brand is one of the retail brands.
        if (viewPager.getChildAt(0) == parent) {
            if (brand.equals(BrandUtils.BRAND_RETAIL_BRANDS)) {
                rightImage.setImageResource(R.drawable.ic_alert_arrow);
                rightImage.setVisibility(View.VISIBLE);

                if (Arrays.asList(BrandUtils.BRAND_CATEGORY_RETAIL).contains(selectedBrand)) {
                    selectedBrandLabel.setText(selectedBrand);
                    selectedBrandLabel.setVisibility(View.VISIBLE);
                } else {
                    selectedBrandLabel.setVisibility(View.INVISIBLE);
                }
            } else {
                selectedBrandLabel.setVisibility(View.INVISIBLE);
                if (selectedBrand.equals(brand)) {
                    rightImage.setImageResource(R.drawable.ic_check_branded);
                    rightImage.setVisibility(View.VISIBLE);
                } else {
                    rightImage.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Every branch sets both views' visibility because recycled rows keep whatever state
            // their previous position left behind.
            selectedBrandLabel.setVisibility(View.INVISIBLE);
            if (selectedBrand.equals(brand)) {
                rightImage.setImageResource(R.drawable.ic_check_branded);
                rightImage.setVisibility(View.VISIBLE);
            } else {
                rightImage.setVisibility(View.INVISIBLE);
            }
        }

        return view;
    }
}
