package com.melrotro.viper.application.activity.voice_command;

import android.os.Bundle;

import com.melrotro.viper.application.activity.AbstractFragment;

/**
 * Voice command "lock": shows the lock page and sends its command at once. The lock page has no
 * tap of its own, so its path is sent here.
 */
public class LockCarActivity extends AbstractFragmentSupportActivity {

    private final LockFragment lockFragment = new LockFragment();

    @Override
    protected AbstractFragment getMainFragment() {
        return lockFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity has sent its command already.
        if (savedInstanceState == null) {
            sendMessageToCompanion(lockFragment.getPath());
        }
    }
}
