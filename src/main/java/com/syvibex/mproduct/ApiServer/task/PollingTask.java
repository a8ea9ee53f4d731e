/*
 * Keeps one process-wide scheduler backed by a single thread, so jobs added to the same executor
 * run one at a time. Stopping shuts that executor down, and the next added job replaces it with a
 * fresh one.
 */
package com.syvibex.mproduct.ApiServer.task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 轮询的任务
 */
public class PollingTask {

    private static PollingTask instance;
    private ScheduledExecutorService scheduledExecutorService = Executors
            .newSingleThreadScheduledExecutor();

    private PollingTask(){}

    public static PollingTask getInstance(){
        if(instance == null){
            synchronized (PollingTask.class){
                if(instance == null){
                    instance = new PollingTask();
                }
            }
        }
        return instance;
    }

    /**
     * Shuts down the shared executor; a task added afterwards starts a new executor.
     */
    public void stopPolling(){
        if(scheduledExecutorService != null){
            scheduledExecutorService.shutdown();
        }
    }

    /**
     * 添加任务
     */
    public ScheduledFuture<?> addToPolling(Runnable runnable, int seconds){
        // A shut-down executor rejects new jobs, so it is swapped for a new one before scheduling.
        if(scheduledExecutorService.isShutdown()){
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        }
        // The job runs at once, then waits the given seconds after each run ends. With 5 seconds
        // and a 2-second run, successive runs start 7 seconds apart. A delay of 0 or less makes
        // the executor throw IllegalArgumentException.
        return scheduledExecutorService.scheduleWithFixedDelay(runnable,
                0,
                seconds,
                TimeUnit.SECONDS);
    }

}
