package com.melrotro.viper.mvp;

import com.melrotro.viper.interactor.UseCase;
import com.melrotro.viper.interactor.usecase.CompletableUseCase;
import com.melrotro.viper.interactor.usecase.SingleUseCase;

import java.util.LinkedHashSet;
import java.util.Set;

import rx.SingleSubscriber;
import rx.Subscriber;
import rx.observers.AsyncCompletableSubscriber;

/**
 * Presenter that loads its data through use cases. Every use case it runs is cancelled when the
 * view detaches, so no result arrives for a screen that is gone.
 */
public abstract class LoadDataBasePresenter<V extends BaseView> extends BasePresenter<V> {

    private final Set<UseCase<?>> runningUseCases = new LinkedHashSet<>();

    protected void subscribe(CompletableUseCase useCase, AsyncCompletableSubscriber subscriber) {
        runningUseCases.add(useCase);
        useCase.execute(subscriber);
    }

    protected <T> void subscribe(UseCase<T> useCase, Subscriber<T> subscriber) {
        runningUseCases.add(useCase);
        useCase.execute(subscriber);
    }

    @SuppressWarnings("unchecked")
    protected <T> void subscribe(SingleUseCase<T> useCase, SingleSubscriber<? super T> subscriber) {
        runningUseCases.add(useCase);
        useCase.execute((SingleSubscriber<T>) subscriber);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        for (UseCase<?> useCase : runningUseCases) {
            useCase.unsubscribe();
        }
        runningUseCases.clear();
    }
}
