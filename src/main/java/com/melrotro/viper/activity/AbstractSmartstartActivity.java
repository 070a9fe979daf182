package com.melrotro.viper.activity;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.f2prateek.dart.Dart;

import dagger.android.AndroidInjection;

import icepick.Icepick;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's screens. Injects the screen when it is an InjectableActivity, fills its extras
 * (Dart) and saved state (Icepick), shows getContentView() and binds the views, so all of these
 * are ready once super.onCreate returns. Subscriptions added with addSubscription end when the
 * screen is destroyed.
 */
public abstract class AbstractSmartstartActivity extends AppCompatActivity {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras first: the graph may provide values read from them.
        Dart.inject(this);
        if (this instanceof InjectableActivity) {
            AndroidInjection.inject(this);
        }
        super.onCreate(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
        setContentView(getContentView());
        ButterKnife.bind(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.clear();
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @LayoutRes
    protected abstract int getContentView();
}
