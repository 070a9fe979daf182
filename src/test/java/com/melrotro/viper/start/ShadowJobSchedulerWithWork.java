package com.melrotro.viper.start;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * The system's job scheduler: one for the process, whichever context scheduled a job (JobIntentService keeps its
 * first context's), keeping the work a job is enqueued with until the job takes it (Robolectric's keeps the job
 * alone), so that the start harness can run the jobs as the system does; robolectric.properties applies it.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class ShadowJobSchedulerWithWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    private static final Map<Integer, JobInfo> pending = new LinkedHashMap<>();
    private static final Map<Integer, Queue<JobWorkItem>> work = new HashMap<>();

    @Implementation
    @Override
    public int schedule(JobInfo job) {
        synchronized (pending) {
            pending.put(job.getId(), job);
        }
        return super.schedule(job);
    }

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem item) {
        synchronized (pending) {
            work.computeIfAbsent(job.getId(), id -> new ArrayDeque<>()).add(item);
        }
        return super.enqueue(job, item);
    }

    @Implementation
    @Override
    public void cancel(int jobId) {
        synchronized (pending) {
            pending.remove(jobId);
            work.remove(jobId);
        }
        super.cancel(jobId);
    }

    /** The jobs waiting to run, taken off the schedule. */
    static List<JobInfo> takePendingJobs() {
        synchronized (pending) {
            List<JobInfo> jobs = new ArrayList<>(pending.values());
            pending.clear();
            return jobs;
        }
    }

    /** The job's next enqueued work, or null. */
    static JobWorkItem dequeueWork(int jobId) {
        synchronized (pending) {
            Queue<JobWorkItem> queue = work.get(jobId);
            return queue == null ? null : queue.poll();
        }
    }

    @Resetter
    public static void reset() {
        synchronized (pending) {
            pending.clear();
            work.clear();
        }
    }
}
