package com.melrotro.viper.activity;

import android.app.SearchManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.melrotro.viper.R;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.manager.command.VehicleCommand;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;

import java.util.Locale;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Takes a spoken phrase ("start my car", "lock", "unlock", "open the trunk", "panic") from the
 * voice search intent, sends the matching command to the selected vehicle and closes.
 */
public class VoiceCommandsActivity extends AppCompatActivity implements InjectableActivity {

    @Inject
    CommandManager commandManager;

    @Inject
    VehicleManager vehicleManager;

    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        dagger.android.AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        final VehicleCommand command = toCommand(getIntent().getStringExtra(SearchManager.QUERY));
        final Vehicle vehicle = VehicleStore.getDeviceById(vehicleManager.getSelectedVehicleDeviceId());
        if (command == null || vehicle == null) {
            Toast.makeText(this, command == null ? R.string.unexpected_error_try_again : R.string.select_a_vehicle_first_error,
                    Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        subscription = commandManager.sendVehicleCommand(this, command, vehicle)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> done(response.isSuccessful()), throwable -> {
                    Timber.e(throwable, "Voice command [%s] failed", command);
                    done(false);
                });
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

    private void done(boolean successful) {
        Toast.makeText(this, successful ? R.string.success : R.string.command_failed, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
