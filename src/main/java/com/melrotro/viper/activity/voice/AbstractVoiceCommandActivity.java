/*
 * Runs a single vehicle command for a voice action and closes itself. onCreate injects the
 * managers, asks the subclass for its command, looks up the selected vehicle in VehicleStore and
 * subscribes to CommandManager's send. One of the two handlers then shows a toast and finishes,
 * and onDestroy ends the subscription so a late result is not delivered.
 */
package com.melrotro.viper.activity.voice;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.InjectableActivity;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.VehicleManager;
import com.melrotro.viper.manager.command.CommandResponse;
import com.melrotro.viper.manager.command.VehicleCommand;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * A screen without a layout that a voice action opens: it sends the subclass's command to the
 * selected vehicle, tells the result in a toast and closes.
 */
public abstract class AbstractVoiceCommandActivity extends AppCompatActivity implements InjectableActivity {

    @Inject
    VehicleManager vehicleManager;

    @Inject
    CommandManager commandManager;

    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate and before the lines below read vehicleManager and
        // commandManager.
        dagger.android.AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        final VehicleCommand command = getVoiceCommand();
        final Vehicle vehicle = VehicleStore.getDeviceById(vehicleManager.getSelectedVehicleDeviceId());
        // A missing command and an unknown selected vehicle both end the screen with the same
        // toast, and nothing is sent.
        if (command == null || vehicle == null) {
            Toast.makeText(this, R.string.select_a_vehicle_first_error, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Observed on the main thread because both handlers show toasts and call finish(); the
        // subscription is kept for onDestroy.
        subscription = commandManager.sendVehicleCommand(this, command, vehicle)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCommandResponse, this::onCommandError);
    }

    /**
     * The command the voice action asked for; null when it named none.
     */
    protected abstract VehicleCommand getVoiceCommand();

    private void onCommandResponse(CommandResponse response) {
        // A response that arrives but is not successful shows the same command_failed text as an
        // error does.
        Toast.makeText(this, response.isSuccessful() ? R.string.success : R.string.command_failed,
                Toast.LENGTH_LONG).show();
        finish();
    }

    private void onCommandError(Throwable throwable) {
        Timber.e(throwable, "Voice command failed");
        Toast.makeText(this, R.string.command_failed, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stays null when onCreate returned early, hence the check.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
