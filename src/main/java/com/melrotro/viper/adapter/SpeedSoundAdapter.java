/*
 * Shows a list of strings as toggle buttons that act as a single-choice group: checking one button
 * unchecks every other tracked button and enlarges the checked one's text from 21sp to 29sp.
 * getView inflates or reuses a row, gives its button an id offset by position, and adds it to the
 * shared buttons list. onCheckedChanged and getItemSelected both walk that list. getItemSelected
 * reads the selection back as the checked button's on-text, which getView sets to the row's
 * string.
 */
package com.melrotro.viper.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.melrotro.viper.R;

import java.util.ArrayList;
import java.util.List;

public class SpeedSoundAdapter extends ArrayAdapter<String> implements CompoundButton.OnCheckedChangeListener {

    /**
     * Every button that getView has bound goes here, and onCheckedChanged and getItemSelected scan
     * it, so selection only covers buttons rendered at least once.
     */
    private final List<ToggleButton> buttons = new ArrayList<>();
    private MediaPlayer mediaPlayer;

    public SpeedSoundAdapter(Context context, String[] array) {
        super(context, 0, array);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;

        View item = convertView;

        if (item == null) {
            item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_speed_sound, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.toggleButton = item.findViewById(R.id.item_dialog_speed_sound_toggle_button);

            item.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) item.getTag();
        }

        // The id is how onCheckedChanged tells the clicked button from the rest; for example, the
        // third row gets random_id + 2.
        viewHolder.toggleButton.setId(R.id.random_id + position);
        buttons.add(viewHolder.toggleButton);

        viewHolder.toggleButton.setText(getItem(position));
        viewHolder.toggleButton.setTextOn(getItem(position));
        viewHolder.toggleButton.setTextOff(getItem(position));
        viewHolder.toggleButton.setOnCheckedChangeListener(this);
        viewHolder.toggleButton.setOnClickListener(checked -> {
            // Do nothing
        });

        return item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking only resets this button's text size; the loop below runs only for a newly
        // checked button.
        if (!isChecked) {
            buttonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21.0F);
            notifyDataSetChanged();
            return;
        }
        for (ToggleButton button : buttons) {
            if (button.getId() == buttonView.getId() && isChecked) {
                button.setChecked(true);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29.0F);
            } else {
                button.setChecked(false);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21.0F);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the on-text of the first checked button in the list, or null when no tracked button
     * is checked.
     */
    public String getItemSelected() {
        String result = null;
        for (ToggleButton button : buttons) {
            if (button.isChecked()) {
                result = button.getTextOn().toString();
                break;
            }
        }
        return result;
    }

    public void stopMediaPlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    private class ViewHolder {
        public ToggleButton toggleButton;
    }

}
