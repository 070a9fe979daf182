package com.melrotro.viper.interactor.scheduler.subscriber;

import rx.Scheduler;

/**
 * A {@link SubscriberScheduler} that delegates to another scheduler.
 */
public class DelegateSubscriberScheduler extends SubscriberScheduler {

  private Scheduler delegate;

  /**
   * Does not allow direct instantiation. Use concrete scheduler types instead.
   *
   * @param delegate The delegate.
   */
  protected DelegateSubscriberScheduler(final Scheduler delegate) {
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
