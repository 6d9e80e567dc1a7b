/*
 * Runs a countdown with a one-second interval that is bound to a lifecycle: the constructor
 * registers the object as an observer, createTimer starts a new Android CountDownTimer, and the
 * destroy event cancels it. Each tick goes to whichever of the two listeners are set. One listener
 * gets the remaining milliseconds and the other gets them split into days, hours, minutes and
 * seconds, and both also receive the finish call. Listeners are read at every tick, so they may be
 * set before or after createTimer.
 */
package com.tw.lordevo.anew.widget;

import android.os.CountDownTimer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * 倒计时定时器
 */
public class MyCountDownTimer implements LifecycleObserver {
    private CountDownTimer countDownTimer;
    private MyTimerListener myTimerListener;
    private MyDayTimerListener myDayTimerListener;

    private final Lifecycle mLifecycle;

    public MyCountDownTimer(Lifecycle lifecycle) {
        this.mLifecycle = lifecycle;
        mLifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 创建一个定时器，时间间隔为 1s
     *
     * @param millisInFuture 总时间 ms
     */
    public void createTimer(long millisInFuture) {
        // Only one timer runs at a time; a second createTimer call cancels the earlier one so its
        // ticks stop instead of mixing with the new one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (myTimerListener != null)
                    myTimerListener.onTick(millisUntilFinished);
                if (myDayTimerListener != null) {
                    // Integer division drops partial seconds; for example 90061000 ms gives 90061
                    // s, which is 1 day with 3661 s left, then 1 hour, 1 minute and 1 second.
                    long bufferTime = millisUntilFinished / 1000;
                    long days = bufferTime / (24 * 3600);
                    long hours = bufferTime % (24 * 3600) / 3600;
                    long minutes = bufferTime % 3600 / 60;
                    long seconds = bufferTime % 60;
                    myDayTimerListener.onTick(days, hours, minutes, seconds);
                }
            }

            @Override
            public void onFinish() {
                if (myTimerListener != null) myTimerListener.onFinish();
                if (myDayTimerListener != null) myDayTimerListener.onFinish();
            }
        };
        countDownTimer.start();
    }

    public interface MyDayTimerListener {
        void onTick(long days, long hours, long minutes, long seconds);

        void onFinish();
    }

    public MyCountDownTimer setMyDayTimerListener(MyDayTimerListener myDayTimerListener) {
        this.myDayTimerListener = myDayTimerListener;
        return this;
    }

    public interface MyTimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    public MyCountDownTimer setMyTimerListener(MyTimerListener myTimerListener) {
        this.myTimerListener = myTimerListener;
        return this;
    }
}
