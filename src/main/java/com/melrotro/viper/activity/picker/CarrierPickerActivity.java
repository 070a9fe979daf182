/*
 * Shows carrierList in a selectable list and returns the chosen entry to the caller as an activity
 * result under CARRIER. The selectedCarrier extra pre-selects a row through the adapter. Save
 * reads the adapter's selection, and Close simply finishes.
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
 * Picks the phone carrier for SMS notifications. The carrier shown by the caller starts selected.
 */
public class CarrierPickerActivity extends AbstractSmartstartActivity {

    /**
     * Result extra key; the chosen carrier is put in the returned intent under this name.
     */
    public static final String CARRIER = "carrier";

    /**
     * Must hold the carrier names before onCreate, which passes this array to the adapter.
     */
    String[] carrierList;

    @InjectExtra @Nullable
    String selectedCarrier;

    private SelectableStringArrayAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_carrier_picker;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new SelectableStringArrayAdapter(this, carrierList);
        // A null selectedCarrier is passed straight through when the caller sent no extra.
        adapter.setDefaultValueSelected(selectedCarrier);
        ListView listView = findViewById(R.id.carrierPickerListView);
        listView.setAdapter(adapter);
    }

    public void onCloseClick() {
        // Finishes without setResult, so the caller receives RESULT_CANCELED.
        finish();
    }

    /**
     * With no carrier chosen the picker closes without a result.
     */
    public void onSaveClick() {
        final String carrier = adapter.getItemSelected();
        if (carrier != null) {
            Intent intent = new Intent();
            intent.putExtra(CARRIER, carrier);
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
