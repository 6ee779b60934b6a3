/*
 * Lazily created singleton that holds one shared ThreadPoolExecutor. getInstance uses
 * double-checked locking on the volatile field, so only one instance is ever built.
 */
package app.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 统一线程池管理
 */
public class TaskExecutor {

    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Core size is held between 2 and 5: with 8 CPUs min(7,5)=5; with 2 CPUs min(1,5)=1, raised to
     * 2.
     */
    private static final int corePoolSize = Math.max(2, Math.min(cpuCount - 1, 5));

    private ThreadPoolExecutor mExecutor;

    private static volatile TaskExecutor executors;

    private TaskExecutor() {
        // Extra threads above the core count, up to 20, stop after 20 s idle. Once 16 tasks are
        // queued and all 20 threads are busy, the oldest queued task is dropped without notice.
        mExecutor = new ThreadPoolExecutor(corePoolSize, 20, 20L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(16), new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    public static TaskExecutor getInstance() {
        if (executors == null) {
            synchronized (TaskExecutor.class) {
                if (executors == null) {
                    executors = new TaskExecutor();
                }
            }
        }
        return executors;
    }

    public ThreadPoolExecutor getExecutor() {
        return mExecutor;
    }

}
