/*
 * Shows a list of strings as toggle buttons in a RecyclerView where at most one row is selected.
 * The selected row is drawn checked with 28sp text, and the other rows are unchecked at 15sp.
 * Selection lives in a single index; every change goes through setSelectedPosition or
 * clearSelection, which notify the whole data set so that each row is rebound. Taps arrive through
 * the adapter's own onClick: checking a button finds its row by the text stored in its tag and
 * reports the index to the listener, while unchecking clears the selection without calling the
 * listener.
 */
package com.melrotro.viper.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.melrotro.viper.R;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.RowViewHolder>
        implements View.OnClickListener {

    /**
     * Sizes in sp, applied in onBindViewHolder.
     */
    private static final float REGULAR_TEXT_SIZE = 15;
    private static final float SELECTED_TEXT_SIZE = 28;
    private static final int INVALID_INDEX = -1;
    /**
     * INVALID_INDEX (-1) means no row is selected; getSelectedItem then returns null.
     */
    private int selectedPosition = INVALID_INDEX;
    private OnPositionChanged onPositionChanged;
    private List<String> values;

    public RecyclerViewAdapter(List<String> data, int defaultItemPosition, OnPositionChanged listener) {
        // A non-empty list is required because the constructor also demands a valid default
        // position.
        if (data == null || data.size() == 0) {
            throw new IllegalArgumentException("Data provided should not be empty.");
        }

        // Throws unless 0 <= defaultItemPosition < data.size(); for example, with 3 items a
        // position of 3 is rejected.
        validatePosition(defaultItemPosition, data);
        this.selectedPosition = defaultItemPosition;
        // The list is stored by reference, not copied.
        this.values = data;
        this.onPositionChanged = listener;
    }

    public String getSelectedItem() {
        return selectedPosition == INVALID_INDEX ? null : values.get(selectedPosition);
    }

    public void clearSelection() {
        selectedPosition = INVALID_INDEX;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        validatePosition(position, values);
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Picks the first entry that matches ignoring case; for example, with values ["10", "20"] and
     * "20", index 1 is selected. If nothing matches, the selection stays unchanged and no notify
     * happens.
     */
    public void setSelectedPosition(String value) {
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i).equalsIgnoreCase(value)) {
                setSelectedPosition(i);
                return;
            }
        }
    }

    /**
     * The tag holds the row's text, which onBindViewHolder sets.
     */
    private void setSelectedPosition(CompoundButton button) {
        String tag = (String) button.getTag();
        setSelectedPosition(tag);
    }

    private void validatePosition(int position, List objects) {
        // The valid range is 0 to size - 1.
        if (position < 0 || position > objects.size() - 1) {
            throw new IllegalArgumentException("Default item position does not exist.");
        }
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_speed_mph, parent, false);
        return new RowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        String title = values.get(position);
        // The adapter itself is the click listener for every button, so onClick recovers the row
        // from the tag, not from the holder.
        holder.getButton().setOnClickListener(this);
        holder.getButton().setText(title);
        holder.getButton().setTextOn(title);
        holder.getButton().setTextOff(title);
        holder.getButton().setTag(title);

        // Both branches set the checked state and the text size, because a recycled holder may
        // still carry the previous row's state.
        if (position == selectedPosition) {
            holder.getButton().setChecked(true);
            holder.getButton().setTextSize(TypedValue.COMPLEX_UNIT_SP, SELECTED_TEXT_SIZE);
        } else {
            holder.getButton().setChecked(false);
            holder.getButton().setTextSize(TypedValue.COMPLEX_UNIT_SP, REGULAR_TEXT_SIZE);
        }
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    @Override
    public void onClick(View view) {
        ToggleButton button = (ToggleButton) view;

        // isChecked already reflects the toggle made by this tap.
        if (button.isChecked()) {
            setSelectedPosition(button);

            if (onPositionChanged != null) {
                onPositionChanged.onPositionChanged(selectedPosition);
            }
        } else {
            // Unchecking the selected row leaves nothing selected and does not call the listener.
            clearSelection();
        }
    }

    public interface OnPositionChanged {
        void onPositionChanged(int position);
    }

    public static class RowViewHolder extends RecyclerView.ViewHolder {

        private ToggleButton button;

        public RowViewHolder(View view) {
            super(view);
            button = (ToggleButton) view.findViewById(R.id.item_dialog_speed_mph_toggle_button);
        }

        public ToggleButton getButton() {
            return button;
        }
    }
}
