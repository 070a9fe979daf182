/*
 * Shows the remote-start progress button. onViewCreated looks the button up and registers the
 * inherited oneWayProvider. It then makes a tap send "/start-car-smart-start", from getPath, to
 * the companion through the host AbstractActivity. Last, it offers the button to a host that
 * implements ProgressButtonPostCreate. getProgressButton maps the START command byte to that
 * button.
 */
package com.melrotro.viper.application.activity.home.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrotro.viper.R;
import com.melrotro.viper.application.activity.AbstractActivity;
import com.melrotro.viper.application.activity.AbstractFragment;
import com.melrotro.viper.application.activity.home.AnimatedButton;
import com.melrotro.viper.application.activity.home.ProgressButtonPostCreate;
import com.melrotro.viper.shared.SharedConstants;
import com.melrotro.viper.widget.ProgressButton;

public class SmartstartFragment extends AbstractFragment {

    private ProgressButton startButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smartstart, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        startButton = (ProgressButton) view.findViewById(R.id.fragment_smartstart_progress_button);
        startButton.registerOneWayProvider(oneWayProvider);
        // The click calls getPath rather than a literal, so changing getPath changes the message
        // this button sends.
        startButton.setOnClickListener(v -> ((AbstractActivity) getActivity()).sendMessageToCompanion(getPath()));
        final FragmentActivity activity = getActivity();
        // A host that does not implement ProgressButtonPostCreate gets no callback, and the button
        // still sends its command.
        if (activity instanceof ProgressButtonPostCreate) {
            ((ProgressButtonPostCreate) activity).onPostCreate(startButton);
        }
    }

    @Override
    protected AnimatedButton getProgressButton(final byte command) {
        // Only START selects the button; every other byte leaves it null.
        AnimatedButton button = null;
        switch (command) {
            case SharedConstants.VehicleCommand.START:
                button = startButton;
                break;
        }
        return button;
    }

    @Override
    public String getPath() {
        return "/start-car-smart-start";
    }
}
