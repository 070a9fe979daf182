/*
 * Voice-command entry point that shows the smart-start fragment as its only content, supplied
 * through the parent's getMainFragment hook.
 */
package com.melrotro.viper.application.activity.voice_command;

import com.melrotro.viper.application.activity.AbstractFragment;
import com.melrotro.viper.application.activity.home.fragments.SmartstartFragment;

public class StartCarActivity extends AbstractFragmentSupportActivity {

    @Override
    protected AbstractFragment getMainFragment() {
        return new SmartstartFragment();
    }
}
