package com.melrotro.viper.interactor.scheduler.observer;

import rx.Scheduler;

/**
 * An {@link ObserverScheduler} that delegates to another scheduler.
 */
public class DelegateObserverScheduler extends ObserverScheduler {

  private Scheduler delegate;

  /**
   * Does not allow direct instantiation. Use concrete scheduler types instead.
   *
   * @param delegate The delegate.
   */
  protected DelegateObserverScheduler(final Scheduler delegate) {
    this.delegate = delegate;
  }

  @Override
  public Worker createWorker() {
    // Each worker comes from the delegate, so the delegate alone decides which threads run the
    // work.
    return delegate.createWorker();
  }

  protected Scheduler getDelegate() {
    return delegate;
  }
}
