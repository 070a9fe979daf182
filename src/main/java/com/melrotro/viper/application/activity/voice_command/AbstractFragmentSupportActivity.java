package com.melrotro.viper.application.activity.voice_command;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.melrotro.viper.application.activity.AbstractActivity;
import com.melrotro.viper.application.activity.AbstractFragment;
import com.melrotro.viper.application.activity.home.ProgressButtonPostCreate;
import com.melrotro.viper.widget.ProgressButton;

/**
 * A voice-command screen: it shows one command page and runs that page's command as soon as the
 * page has created its button, as if the user had tapped it.
 */
public abstract class AbstractFragmentSupportActivity extends AbstractActivity implements ProgressButtonPostCreate {

    /**
     * @return the command page to show
     */
    protected abstract AbstractFragment getMainFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);

        // A recreated activity gets its page back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), getMainFragment())
                    .commit();
        }
    }

    @Override
    public void onPostCreate(ProgressButton progressButton) {
        progressButton.performClick();
    }
}
