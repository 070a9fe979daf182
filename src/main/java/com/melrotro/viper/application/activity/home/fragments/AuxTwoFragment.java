/*
 * Handles the second auxiliary output with a single progress button whose tap sends getPath's
 * value, "/start-car-aux-two", to the companion through the host AbstractActivity. onViewCreated
 * binds and wires the button, then offers it to a host implementing ProgressButtonPostCreate.
 * getProgressButton resolves the AUX2 command byte to that button.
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

public class AuxTwoFragment extends AbstractFragment {

    private ProgressButton auxTwoButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_aux_two, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        auxTwoButton = (ProgressButton) view.findViewById(R.id.fragment_aux_two_progress_button);
        auxTwoButton.setOnClickListener(v -> ((AbstractActivity) getActivity()).sendMessageToCompanion(getPath()));
        // The host is offered the button only after its click listener is in place; a host without
        // ProgressButtonPostCreate is skipped.
        final FragmentActivity activity = getActivity();
        if (activity instanceof ProgressButtonPostCreate) {
            ((ProgressButtonPostCreate) activity).onPostCreate(auxTwoButton);
        }
    }

    @Override
    protected AnimatedButton getProgressButton(final byte command) {
        // Any command byte other than AUX2 falls through the switch and returns null.
        AnimatedButton button = null;
        switch (command) {
            case SharedConstants.VehicleCommand.AUX2:
                button = auxTwoButton;
                break;
        }
        return button;
    }

    @Override
    public String getPath() {
        return "/start-car-aux-two";
    }
}
