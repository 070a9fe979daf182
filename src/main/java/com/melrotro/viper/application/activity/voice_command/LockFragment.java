/*
 * Inflates the lock layout and hands its progress button to the shared fragment base so that
 * button can be animated for a lock command. getProgressButton returns that button only for
 * SharedConstants.VehicleCommand.LOCK and null for any other command, and getPath supplies this
 * fragment's route string.
 */
package com.melrotro.viper.application.activity.voice_command;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrotro.viper.R;
import com.melrotro.viper.application.activity.AbstractFragment;
import com.melrotro.viper.application.activity.home.AnimatedButton;
import com.melrotro.viper.shared.SharedConstants;
import com.melrotro.viper.widget.ProgressButtonSmall;

public class LockFragment extends AbstractFragment
{
    private ProgressButtonSmall lockButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_lock, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // lockButton stays null until onViewCreated runs, so getProgressButton returns null even
        // for LOCK if it is called before the view exists.
        lockButton = view.findViewById(R.id.fragment_lock_progress_button);
    }

    @Override
    protected AnimatedButton getProgressButton(byte command)
    {
        AnimatedButton button = null;
        if (command == SharedConstants.VehicleCommand.LOCK)
            button = lockButton;
        return button;
    }

    @Override
    public String getPath()
    {
        return "/start-car-lock";
    }
}
