/*
 * Provides a lazily created singleton that wraps one daemon Timer. All delayed callbacks share
 * that timer's single thread, so they run one after another, and a slow callback holds back the
 * next.
 */
package com.syvibex.mproduct.Utils.Helper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a callback after a delay, on the timer's background thread (not the UI thread).
 */
public class TimerUtil {

    private static TimerUtil instance;

    private final Timer timer = new Timer("TimerUtil", true);

    public interface TimeCall {
        void callBack();
    }

    public static synchronized TimerUtil getInstance() {
        if (instance == null) {
            instance = new TimerUtil();
        }
        return instance;
    }

    public void waitTime(TimeCall timeCall, long delayMillis) {
        if (timeCall == null) {
            return;
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timeCall.callBack();
            }
        }, Math.max(0, delayMillis));
    }
}
