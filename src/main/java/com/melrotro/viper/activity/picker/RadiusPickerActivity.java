/*
 * Picker that lists radius values from a string array in a RecyclerView and returns the selected
 * one as a double under the RADIUS extra. onCreate builds the adapter and preselects the current
 * radius. Save parses the selection and sets RESULT_OK; close, or save with nothing selected,
 * finishes without a result.
 */
package com.melrotro.viper.activity.picker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.melrotro.viper.R;
import com.melrotro.viper.activity.AbstractSmartstartActivity;
import com.melrotro.viper.adapter.RecyclerViewAdapter;

public class RadiusPickerActivity extends AbstractSmartstartActivity {

    public static final String RADIUS = "radius";

    RecyclerView radiusRecyclerView;
    String[] radiusStringArray;
    TextView titleTv;
    private RecyclerViewAdapter adapter;
    boolean isKilometers = false;
    /**
     * Starts at 0, so unless it is changed before onCreate, setSelectedPosition receives
     * String.valueOf(0.0), which is "0.0".
     */
    Double radius = (double) 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_radius_picker;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // isKilometers must be set before onCreate to switch the title; otherwise the layout's own
        // title stays.
        if (isKilometers) {
            titleTv.setText(R.string.kilometers_title);
        }

        adapter = new RecyclerViewAdapter(Lists.<String>newArrayList(radiusStringArray), 0, null);
        radiusRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        radiusRecyclerView.setAdapter(adapter);

        if (radius != null) {
            adapter.setSelectedPosition(String.valueOf(radius));
        }
    }

    public void onCloseClick() {
        finish();
    }

    public void onSaveClick() {
        // With no selection the activity finishes without calling setResult, so the caller gets
        // RESULT_CANCELED and no extra.
        if (adapter.getSelectedItem() == null) {
            finish();
        } else {
            Intent intent = new Intent();
            // radius is updated before it goes into the intent; for example, a selected "2.5"
            // becomes 2.5.
            setRadius();
            intent.putExtra(RADIUS, radius);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void setRadius() {
        // Throws NumberFormatException if the selected text is not a number.
        radius = Double.parseDouble(adapter.getSelectedItem());
    }
}
