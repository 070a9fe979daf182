/*
 * Picker that lists sounds from sounds_array through SpeedSoundAdapter and returns the chosen one
 * under the SOUND extra. Each exit, whether close, save or back, stops the adapter's media player
 * before the activity finishes, so a preview does not keep playing after the screen closes.
 */
package com.melrotro.viper.activity.picker;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.AbstractSmartstartActivity;
import com.melrotro.viper.adapter.SpeedSoundAdapter;

public class SoundPickerActivity extends AbstractSmartstartActivity {

    public static final String SOUND = "sound";

    ListView listView;

    private SpeedSoundAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_sound_picker;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new SpeedSoundAdapter(this, getResources().
                getStringArray(R.array.sounds_array));
        listView.setAdapter(adapter);
    }

    public void onCloseClick() {
        adapter.stopMediaPlayer();
        finish();
    }

    public void onSaveClick() {
        Intent intent = new Intent();
        // Save always returns RESULT_OK with the adapter's current selection; unlike the other
        // pickers, there is no check for an empty selection here.
        intent.putExtra(SOUND, adapter.getItemSelected());
        setResult(RESULT_OK, intent);
        // The player is stopped after the result is set and before finish.
        adapter.stopMediaPlayer();
        finish();
    }

    @Override
    public void onBackPressed() {
        adapter.stopMediaPlayer();
        super.onBackPressed();
    }
}
