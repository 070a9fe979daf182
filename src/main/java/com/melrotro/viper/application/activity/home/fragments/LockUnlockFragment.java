/*
 * Shows two small progress buttons, lock and unlock, and each sends its own fixed path to the
 * companion through the host, which is cast to HomeActivity. Both buttons get the inherited
 * oneWayProvider before their listeners are set. getProgressButton picks the button that matches
 * the LOCK or UNLOCK command byte. Unlike the single-button fragments, this one does not offer its
 * buttons to a ProgressButtonPostCreate host.
 */
package com.melrotro.viper.application.activity.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrotro.viper.R;
import com.melrotro.viper.application.activity.AbstractFragment;
import com.melrotro.viper.application.activity.home.AnimatedButton;
import com.melrotro.viper.application.activity.home.HomeActivity;
import com.melrotro.viper.shared.SharedConstants;
import com.melrotro.viper.widget.ProgressButtonSmall;

public class LockUnlockFragment extends AbstractFragment {

    private ProgressButtonSmall progressButtonLock;
    private ProgressButtonSmall progressButtonUnLock;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lock_unlock, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressButtonLock = (ProgressButtonSmall) view.findViewById(R.id.fragment_lock_unlock_progress_button_lock);
        progressButtonUnLock = (ProgressButtonSmall) view.findViewById(R.id.fragment_lock_unlock_progress_button_unlock);
        progressButtonLock.registerOneWayProvider(oneWayProvider);
        progressButtonUnLock.registerOneWayProvider(oneWayProvider);

        // The paths are literals rather than getPath because one fragment carries two commands.
        // The host must be a HomeActivity, or this cast throws ClassCastException at tap time.
        progressButtonLock.setOnClickListener(v -> ((HomeActivity) getActivity()).sendMessageToCompanion("/start-car-lock"));
        progressButtonUnLock.setOnClickListener(v -> ((HomeActivity) getActivity()).sendMessageToCompanion("/start-car-unlock"));
    }

    @Override
    protected AnimatedButton getProgressButton(final byte command) {
        // Returns null for any command byte other than LOCK or UNLOCK.
        AnimatedButton button = null;
        switch (command) {
            case SharedConstants.VehicleCommand.LOCK:
                button = progressButtonLock;
                break;
            case SharedConstants.VehicleCommand.UNLOCK:
                button = progressButtonUnLock;
                break;
        }
        return button;
    }

    @Override
    public String getPath() {
        return "";
    }
}
