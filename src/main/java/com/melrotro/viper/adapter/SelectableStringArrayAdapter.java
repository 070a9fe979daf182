package com.melrotro.viper.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.google.common.collect.Lists;
import com.melrotro.viper.R;

import java.util.List;

import timber.log.Timber;

public class SelectableStringArrayAdapter extends ArrayAdapter<String> implements CompoundButton.OnCheckedChangeListener {

    private static final float REGULAR_TEXT_SIZE = 15;
    private static final float SELECTED_TEXT_SIZE = 28;
    /**
     * Every button bound in getView is appended in call order; onCheckedChanged and
     * getItemSelected walk this list.
     */
    private final List<ToggleButton> buttons = Lists.newArrayList();
    private int defaultSelected = -1;
    private String defaultValueSelected = null;
    private boolean capitalize = true;

    public SelectableStringArrayAdapter(Context context, String[] textArray) {
        super(context, 0, textArray);
    }

    /**
     * Builds the toggle button row for the given position.
     *
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        boolean selectDefault = false;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_speed_mph, parent, false);
            holder = new ViewHolder();
            holder.toggleButton = (ToggleButton) convertView.findViewById(R.id.item_dialog_speed_mph_toggle_button);

            // Applied only when a row is inflated, so setCapitalizeStrings must be called before
            // the rows are first built.
            if (!capitalize) {
                holder.toggleButton.setAllCaps(false);
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set when the default position is bound, whether the row is fresh or recycled; the
        // default is applied once to this row's own button.
        if (defaultSelected >= 0 && position == defaultSelected) {
            selectDefault = true;
        }

        // Gives each position a distinct ID, offset from an existing resource ID, which
        // onCheckedChanged compares.
        holder.toggleButton.setId(R.id.action_tray_iem_factory_reset + 1 + position);
        buttons.add(holder.toggleButton);

        String value = getItem(position);
        holder.toggleButton.setText(value);
        holder.toggleButton.setTextOn(value);
        holder.toggleButton.setTextOff(value);
        holder.toggleButton.setOnCheckedChangeListener(this);

        if (selectDefault) {
            defaultSelected = -1;
            unselect(holder.toggleButton);
        }

        // Matched case-insensitively, so a null default never matches; the matching button is
        // checked with large text, once.
        if (value.equalsIgnoreCase(defaultValueSelected)) {
            defaultValueSelected = null;
            unselect(holder.toggleButton);
        }

        return convertView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Timber.d("Button ID [%d].", buttonView.getId());
        Timber.d("Button isChecked [%b].", isChecked);

        // The button that fired, if now checked, is checked with large text and every other button
        // is unchecked with regular text; when it fires unchecked, only it gets regular text.
        for (ToggleButton button : buttons) {
            if (button.getId() == buttonView.getId() && isChecked) {
                unselect(button);
            } else if (isChecked || button.getId() == buttonView.getId()) {
                select(button);
            }
        }

        notifyDataSetChanged();
    }

    private void unselect(ToggleButton button) {
        button.setChecked(true);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, SELECTED_TEXT_SIZE);
    }

    private void select(ToggleButton button) {
        button.setChecked(false);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, REGULAR_TEXT_SIZE);
    }

    /**
     * Sets if the strings should be capitalized.
     *
     * @param capitalize
     */
    public void setCapitalizeStrings(boolean capitalize) {
        this.capitalize = capitalize;
    }

    /**
     * The default item position that should be checked once the view is shown.
     *
     * @param position
     */
    public void setDefaultPositionSelected(int position) {
        this.defaultSelected = position;
    }

    /**
     * The default item that should be selected by default.
     *
     * @param item
     */
    public void setDefaultValueSelected(String item) {
        this.defaultValueSelected = item;
    }

    /**
     * Returns the on-text of the first checked button, or null if none is checked.
     */
    public String getItemSelected() {
        for (ToggleButton button : buttons) {
            if (button.isChecked()) {
                return button.getTextOn().toString();
            }
        }

        return null;
    }

    protected static class ViewHolder {
        public ToggleButton toggleButton;
    }
}
