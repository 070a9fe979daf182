package com.melrotro.viper.interactor.scheduler.observer;

import rx.Scheduler;

/**
 * The scheduler on which use case results are observed (delivered to their subscribers).
 */
public abstract class ObserverScheduler extends Scheduler {
}
