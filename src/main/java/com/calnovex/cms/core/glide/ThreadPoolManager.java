/*
 * A single process-wide, fixed-size thread pool reached through getInstance. execute hands tasks
 * to the pool, and remove takes out tasks that are still waiting in the queue.
 */
package com.calnovex.cms.core.glide;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理
 */
public class ThreadPoolManager {
    /**
     * Created eagerly when the class loads. The instance field initializers run before the
     * constructor body, so the pool sizes are already set when the executor is built.
     */
    private static ThreadPoolManager mInstance = new ThreadPoolManager();

    /* 线程池的所有参数 */
    private long keepAliveTime = 1;
    private TimeUnit unit = TimeUnit.HOURS;
    /**
     * On an 8-core device this gives 8 * 2 + 1 = 17 threads. The maximum equals the core size, so
     * the pool never grows past that.
     */
    private int corePoolSize = Runtime.getRuntime().availableProcessors() * 2
            + 1;
    private int maximumPoolSize = corePoolSize;
    private ThreadPoolExecutor executor;

    public static ThreadPoolManager getInstance() {
        return mInstance;
    }

    /**
     * 传入线程做为参数，放入到线程池中统一管理。
     * 如果有空余线程，直接执行这个任务；如果没有空余线程，任务在LinkedBlockingQueue里面等着。
     * 
     * @param runnable
     */
    public void execute(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        executor.execute(runnable);

    }

    private ThreadPoolManager() {
        // The LinkedBlockingQueue has no bound, so extra tasks wait instead of being rejected.
        // AbortPolicy can therefore only fire once the executor is shut down.
        executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit,
                new LinkedBlockingQueue<Runnable>(), // 队列
                Executors.defaultThreadFactory(), // 线程工厂
                new ThreadPoolExecutor.AbortPolicy());
    }

    /**
     * 从线程池中移除任务
     * 
     * @param runnable
     */

    public void remove(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // Only affects tasks that are still queued; a task that is already running is not stopped.
        executor.remove(runnable);
    }
}
