/*
 * Wraps one ThreadPoolExecutor created at construction; execute passes each runnable straight to
 * it, and threads are named from a counter in the executor's own thread factory.
 */
package com.melrotro.viper.rx.executor;

import android.support.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * The pool of background threads the use cases and managers run their work on.
 */
public class JobExecutor implements ThreadExecutor {
    private static final int CORE_POOL_SIZE = 3;
    private static final int MAX_POOL_SIZE = 5;
    private static final long KEEP_ALIVE_SECONDS = 10L;

    private final ThreadPoolExecutor threadPoolExecutor;

    @Inject
    public JobExecutor() {
        // With an unbounded LinkedBlockingQueue the pool stays at the three core threads: extra
        // tasks wait in the queue, since the pool only adds threads up to the maximum when the
        // queue refuses a task.
        threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new JobThreadFactory());
    }

    @Override
    public void execute(@NonNull Runnable runnable) {
        // Returns at once; the runnable runs later on a pool thread, in queue order.
        threadPoolExecutor.execute(runnable);
    }

    private static final class JobThreadFactory implements ThreadFactory {
        private final AtomicInteger counter = new AtomicInteger();

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            // Names run android_0, android_1 and so on in creation order; each JobExecutor has its
            // own counter, so two executors reuse the same names.
            return new Thread(runnable, "android_" + counter.getAndIncrement());
        }
    }
}
