package com.melrotro.viper.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.f2prateek.dart.Dart;
import com.melrotro.viper.activity.InjectableActivity;
import com.melrotro.viper.navigation.Henson;

import dagger.android.AndroidInjection;

import rx.functions.Action0;
import rx.functions.Func1;

/**
 * Base of the MVP screens: injects the screen (when it is an InjectableActivity) and its extras,
 * shows getContentView(), binds the views, then attaches the presenter returned by
 * createPresenter(). The presenter is detached when the screen is destroyed.
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends AppCompatActivity
        implements BaseView {

    protected P presenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras first: the graph may provide values read from them.
        Dart.inject(this);
        if (this instanceof InjectableActivity) {
            AndroidInjection.inject(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        ButterKnife.bind(this);

        presenter = createPresenter();
        presenter.attachView((V) this);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView(isChangingConfigurations());
        }
        super.onDestroy();
    }

    @LayoutRes
    protected abstract int getContentView();

    protected abstract P createPresenter();

    /**
     * Runs the action when the view with the id is clicked.
     */
    protected void onClick(int viewId, Action0 action) {
        findViewById(viewId).setOnClickListener(view -> action.call());
    }

    /**
     * Starts the screen whose intent the route builds from Henson.
     */
    protected void navigate(Func1<Henson.WithContextSetState, Intent> route) {
        navigate(route, false);
    }

    /**
     * @param clearTask true to start the screen in a new task in place of every screen open now
     */
    protected void navigate(Func1<Henson.WithContextSetState, Intent> route, boolean clearTask) {
        Intent intent = route.call(Henson.with(this));
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(intent);
    }

    protected void navigateForResult(int requestCode, Func1<Henson.WithContextSetState, Intent> route) {
        startActivityForResult(route.call(Henson.with(this)), requestCode);
    }
}
