package com.melrotro.viper.interactor.scheduler.subscriber;

import rx.Scheduler;

/**
 * The scheduler on which use case work is subscribed to (run).
 */
public abstract class SubscriberScheduler extends Scheduler {
}
