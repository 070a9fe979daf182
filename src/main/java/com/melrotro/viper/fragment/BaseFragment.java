/*
 * Base for the app's fragments: it gives a logger tagged with the concrete class name and collects
 * Rx subscriptions, which are cleared on destroy or through unsubscribeAll. On attach it injects
 * dependencies when the subclass implements FragmentInjectable.
 */
package com.melrotro.viper.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import dagger.android.support.AndroidSupportInjection;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public abstract class BaseFragment extends Fragment {
    protected Timber.Tree timber() {
        return Timber.tag(getClass().getSimpleName());
    }

    private CompositeSubscription subscriptions = new CompositeSubscription();

    protected void removeSubscription(Subscription subscription) {
        subscriptions.remove(subscription);
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // In RxJava 1, clear unsubscribes every held subscription but leaves the composite usable
        // for later additions.
        subscriptions.clear();
    }

    protected void unsubscribeAll() {
        subscriptions.clear();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so injected fields are set before the rest of the
        // attach work.
        if (this instanceof FragmentInjectable) {
            AndroidSupportInjection.inject(this);
        }
        super.onAttach(context);
    }
}
