/*
 * Debounces actions: each checkTimer call cancels any pending timer and schedules the given task
 * 300 ms later, so only the last task in a quick burst runs.
 */
package com.syvibex.mproduct.Utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Des:判断是否快速点击
 */
public class ClickTimerUtil {

    private static ClickTimerUtil instance;
    private Timer timer;
    private Long time = 300L;

    public static ClickTimerUtil getInstance() {
        if (instance == null) {
            synchronized (ClickTimerUtil.class) {
                if (instance == null) {
                    instance = new ClickTimerUtil();
                }
            }
        }
        return instance;
    }

    /**
     * The task runs on the Timer's background thread, not on the calling thread.
     */
    public void checkTimer(TimerTask mTimerTask) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(mTimerTask, time);

    }
}
