/*
 * Lists the entries of typeList through a selectable adapter, preselects selectedType, and on save
 * returns the chosen string under TYPE before closing; closing leaves without setting any result.
 */
package com.melrotro.viper.activity.picker;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import com.f2prateek.dart.InjectExtra;
import com.melrotro.viper.R;
import com.melrotro.viper.activity.AbstractSmartstartActivity;
import com.melrotro.viper.adapter.SelectableStringArrayAdapter;

/**
 * Picks the vehicle type (car, truck, …). The type shown by the caller starts selected.
 */
public class VehicleTypePickerActivity extends AbstractSmartstartActivity {

    /**
     * Result extra key; its value is the chosen type string.
     */
    public static final String TYPE = "type";

    /**
     * Read in onCreate right after super.onCreate to build the adapter, so it must be filled by
     * then.
     */
    String[] typeList;

    @InjectExtra @Nullable
    String selectedType;

    private SelectableStringArrayAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_vehicle_type_picker;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new SelectableStringArrayAdapter(this, typeList);
        // When the extra was absent, selectedType is null and is handed to the adapter as is.
        adapter.setDefaultValueSelected(selectedType);
        ListView listView = findViewById(R.id.typePickerListView);
        listView.setAdapter(adapter);
    }

    public void onCloseClick() {
        finish();
    }

    /**
     * With no type chosen the picker closes without a result.
     */
    public void onSaveClick() {
        final String type = adapter.getItemSelected();
        if (type != null) {
            Intent intent = new Intent();
            intent.putExtra(TYPE, type);
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
