package com.melrotro.viper.application.activity;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melrotro.viper.application.activity.home.AnimatedButton;
import com.melrotro.viper.application.util.CommandState;
import com.melrotro.viper.wearable.WearableStartCarListenerService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import timber.log.Timber;

/**
 * Code that is re-used across fragments.
 */
public abstract class AbstractFragment extends Fragment {

    /**
     * A fresh instance is created in every onResume, because the previous one is disposed in
     * onPause and a disposed CompositeDisposable cannot be reused.
     */
    private CompositeDisposable subscriptions;
    protected OneWayProvider oneWayProvider;

    /**
     * @return The fragment's unique path.
     */
    public abstract String getPath();

    /**
     * Finds the progress button inside the fragment based on the given command.
     * @param command The command.
     * @return The button if found; null otherwise.
     */
    protected abstract AnimatedButton getProgressButton(byte command);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Kept only when the host implements the interface. Otherwise it stays as
        // registerOneWayProvider set it.
        if (context instanceof OneWayProvider) {
            oneWayProvider = (OneWayProvider) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        subscriptions = new CompositeDisposable();
        subscriptions.add(WearableStartCarListenerService.getCommandStatePublishSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleCommandState, Timber::e));
    }

    @Override
    public void onPause() {
        super.onPause();
        subscriptions.dispose();
    }

    public void registerOneWayProvider(OneWayProvider provider) {
        oneWayProvider = provider;
    }

    public void handleCommandState(CommandState commandState) {
        Timber.d("WATCH :: Receiving message from Phone: [ %s ]", commandState.getCommand());
        AnimatedButton progressButton = getProgressButton(commandState.getCommand());

        // Null means this fragment has no button for the command, so the state is ignored.
        if (progressButton != null) {
            // State 1 starts the animation; any other state stops it, successful only for state 2.
            if (commandState.getState() == 1) {
                progressButton.startAnimation();
            } else {
                progressButton.stopAnimation(commandState.getState() == 2);
            }
        }
    }
}
