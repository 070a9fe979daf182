/*
 * Shows the trunk progress button. Unlike the other single-button screens, a tap first opens a
 * confirmation dialog, and "/start-car-trunk" is sent only from the click listener handed to that
 * dialog. The path runs from the tap to confirmOperation, then SharedUtils.showConfirmationDialog,
 * then sendTrunkCommand on the host AbstractActivity. The button also gets the inherited
 * oneWayProvider and is offered to a ProgressButtonPostCreate host, and getProgressButton maps
 * TRUNK to it.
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
import com.melrotro.viper.shared.SharedUtils;
import com.melrotro.viper.widget.ProgressButton;

public class TrunkFragment extends AbstractFragment {

    private ProgressButton trunkButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trunk, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        trunkButton = (ProgressButton) view.findViewById(R.id.fragment_trunk_progress_button);
        trunkButton.registerOneWayProvider(oneWayProvider);
        trunkButton.setOnClickListener(v -> confirmOperation());
        final FragmentActivity activity = getActivity();
        if (activity instanceof ProgressButtonPostCreate) {
            ((ProgressButtonPostCreate) activity).onPostCreate(trunkButton);
        }
    }

    /**
     * Nothing is sent here. The command leaves only when the dialog invokes the lambda below, so
     * closing the dialog any other way sends nothing.
     */
    private void confirmOperation() {
        SharedUtils.showConfirmationDialog(
                getActivity(),
                R.string.open_trunk_title,
                R.string.open_trunk_prompt,
                (dialog, which) -> sendTrunkCommand(),
                null);
    }

    private void sendTrunkCommand() {
        ((AbstractActivity) getActivity()).sendMessageToCompanion(getPath());
    }

    @Override
    protected AnimatedButton getProgressButton(final byte command) {
        // Any byte other than TRUNK returns null.
        AnimatedButton button = null;
        switch (command) {
            case SharedConstants.VehicleCommand.TRUNK:
                button = trunkButton;
                break;
        }
        return button;
    }

    @Override
    public String getPath() {
        return "/start-car-trunk";
    }
}
