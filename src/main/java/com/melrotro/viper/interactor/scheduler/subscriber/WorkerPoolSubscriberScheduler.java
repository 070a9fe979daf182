package com.melrotro.viper.interactor.scheduler.subscriber;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import rx.schedulers.Schedulers;

/**
 * A {@link SubscriberScheduler} that backs subscribers with a thread pool.
 */
@Singleton
public class WorkerPoolSubscriberScheduler extends DelegateSubscriberScheduler {

  public WorkerPoolSubscriberScheduler() {
    // The default uses the private pool below. The other constructor accepts any executor instead.
    this(new WorkerExecutor());
  }

  /**
   * Creates a new instance.
   *
   * @param executor The executor.
   */
  public WorkerPoolSubscriberScheduler(final Executor executor) {
    // Schedulers.from turns the executor into workers whose tasks are run by that executor.
    super(Schedulers.from(executor));
  }

  private static class WorkerThreadFactory implements ThreadFactory {

    /** A name common to all the threads created by this factory. */
    private static final String THREAD_NAME = "corvin_worker_";

    /** A counter to assign a unique id to each thread. */
    private int counter = 0;

    @Override
    public Thread newThread(final Runnable runnable) {
      // Threads are named in creation order, for example corvin_worker_0, corvin_worker_1,
      // corvin_worker_2.
      return new Thread(runnable, THREAD_NAME + counter++);
    }
  }

  private static class WorkerExecutor implements Executor {

    private static final int INITIAL_POOL_SIZE = 3;

    private static final int MAX_POOL_SIZE = 5;

    private static final int KEEP_ALIVE_TIME = 10;

    private static final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;

    /** The internal thread pool executor. */
    private final ThreadPoolExecutor threadPoolExecutor;

    /**
     * Creates a new instance.
     */
    public WorkerExecutor() {
      // The queue is unbounded, so ThreadPoolExecutor never adds threads beyond the 3 core
      // threads. Extra tasks wait in the queue, and the 5-thread maximum and the keep-alive time
      // have no effect.
      threadPoolExecutor = new ThreadPoolExecutor(INITIAL_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
          KEEP_ALIVE_TIME_UNIT, new LinkedBlockingQueue<Runnable>(), new WorkerThreadFactory());
    }

    @Override
    public void execute(final Runnable runnable) {
      if (runnable == null) {
        throw new NullPointerException("Runnable to execute cannot be null.");
      }

      threadPoolExecutor.execute(runnable);
    }
  }
}
