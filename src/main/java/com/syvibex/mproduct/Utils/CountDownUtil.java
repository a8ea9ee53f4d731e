/*
 * Runs a one-second Android CountDownTimer and reports the remaining time split into days, hours,
 * minutes and seconds. One start overload counts a number of minutes from a start timestamp in
 * seconds or milliseconds; the other counts down to an absolute end time in milliseconds. Both
 * store the timer in mTimer, which onDestroy cancels.
 */
package com.syvibex.mproduct.Utils;

import android.os.CountDownTimer;

/**
 * Des:倒计时
 */
public class CountDownUtil {

    public interface OnCountDownCallBack {
        void onProcess(int day, int hour, int minute, int second);

        void onFinish();
    }

    private CountDownTimer mTimer;
    private int interval = 1000;

    public void start(long targetTime, int countDownMinutes, OnCountDownCallBack onCountDownCallBack) {
        // The product is computed in int before it is widened, so it stays correct only up to
        // 35791 minutes; for example, 30 minutes gives 1,800,000 ms.
        long countDownTime = countDownMinutes * 60 * interval;
        // A 13-digit value is read as milliseconds; any other length, such as a 10-digit seconds
        // value, is multiplied by 1000.
        boolean isSecondMillis = String.valueOf(targetTime).length() == 13;
        long countDownStartTime = targetTime * (isSecondMillis ? 1 : interval);
        long countDownEndTime = countDownStartTime + countDownTime;
        long systemCurrentTime = System.currentTimeMillis();
        if (mTimer != null) {
            mTimer.cancel();
        }
        // The timer is created before the check, so mTimer is replaced even when it ends up not
        // being started.
        mTimer = getTimer(countDownEndTime - systemCurrentTime, interval, onCountDownCallBack);
        // The check uses the absolute difference, so it finishes at once in either direction: with
        // a 60,000 ms duration and a start 120,000 ms ago, onFinish is called immediately.
        if (Math.abs(systemCurrentTime - countDownStartTime) > countDownTime) {
            if (onCountDownCallBack != null) {
                onCountDownCallBack.onFinish();
            }
        } else {
            mTimer.start();
        }
    }

    public void start(long countDownTime, OnCountDownCallBack onCountDownCallBack) {
        long systemCurrentTime = System.currentTimeMillis();
        mTimer = getTimer(countDownTime - systemCurrentTime, interval, onCountDownCallBack);
        // Here countDownTime is an absolute end time in milliseconds, compared directly with the
        // clock.
        if (countDownTime < systemCurrentTime) {
            if (onCountDownCallBack != null) {
                onCountDownCallBack.onFinish();
            }
        } else {
            mTimer.start();
        }

    }

    private CountDownTimer getTimer(long millisInFuture, long countDownInterval, OnCountDownCallBack onCountDownCallBack) {
        return new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {        //millisUntilFinished 剩余时间
                // For example, 3,725,000 ms gives lastTime 62 and second 5, and then hour 1 and
                // minute 2 below.
                int lastTime = (int) (millisUntilFinished / countDownInterval / 60);           //总分钟
                int second = (int) (millisUntilFinished / countDownInterval % 60);          //剩余秒
                int minute = 0; //分
                int hour = 0;
                int day = 0;
                // The comparisons are strict, so exactly 60 minutes is reported as minute 60 with
                // hour 0, and exactly 24 hours as hour 24 with day 0.
                if (lastTime > 60) {
                    minute = lastTime % 60;
                    hour = lastTime / 60;
                    if (hour > 24) {
                        hour = hour % 24;
                        // Day is derived from the total minutes, while hour is wrapped only when
                        // it exceeds 24.
                        day = lastTime / 60 / 24;
                    }
                } else {
                    minute = lastTime;
                }
                if (onCountDownCallBack != null) {
                    onCountDownCallBack.onProcess(day, hour, minute, second);
                }
            }

            @Override
            public void onFinish() {
                if (onCountDownCallBack != null) {
                    onCountDownCallBack.onFinish();
                }
            }
        };
    }

    /**
     * Cancelling does not call onFinish, so callbacks simply stop; after the first call, further
     * calls do nothing because mTimer is cleared.
     */
    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

}
