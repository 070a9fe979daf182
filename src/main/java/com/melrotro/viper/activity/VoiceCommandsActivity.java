package com.melrotro.viper.activity;

import android.app.SearchManager;

import com.melrotro.viper.activity.voice.AbstractVoiceCommandActivity;
import com.melrotro.viper.manager.command.VehicleCommand;

import java.util.Locale;

/**
 * Takes a spoken phrase ("start my car", "lock", "unlock", "open the trunk", "panic") from the
 * voice search intent, sends the matching command to the selected vehicle and closes.
 */
public class VoiceCommandsActivity extends AbstractVoiceCommandActivity {

    @Override
    protected VehicleCommand getVoiceCommand() {
        return toCommand(getIntent().getStringExtra(SearchManager.QUERY));
    }

    /**
     * "unlock" is checked before "lock", which it contains.
     */
    static VehicleCommand toCommand(String phrase) {
        if (phrase == null) {
            return null;
        }
        final String text = phrase.toLowerCase(Locale.US);
        if (text.contains("unlock")) {
            return VehicleCommand.UNLOCK;
        } else if (text.contains("lock")) {
            return VehicleCommand.LOCK;
        } else if (text.contains("stop")) {
            return VehicleCommand.STOP;
        } else if (text.contains("start")) {
            return VehicleCommand.START;
        } else if (text.contains("trunk")) {
            return VehicleCommand.TRUNK;
        } else if (text.contains("panic")) {
            return VehicleCommand.PANIC;
        }
        return null;
    }
}
