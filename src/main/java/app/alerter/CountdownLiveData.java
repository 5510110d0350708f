package app.alerter;

import android.os.CountDownTimer;

import androidx.lifecycle.AS;

import app.callbacks3.CardMessageTimer;

import com.base.utility.CountDownTimerLiveData$TimerState;

public final class CountdownLiveData extends AS {
    public CardMessageTimer countDownTimer;
    public Millis endTime = null;
    public final long tickInterval;
    public final AS stateData;

    /**
     * The state starts at WAITING and the timer ticks every 1000 ms.
     */
    public CountdownLiveData() {
        CountDownTimerLiveData$TimerState countDownTimerLiveData$TimerState = CountDownTimerLiveData$TimerState.WAITING;
        this.tickInterval = 1000L;
        AS mutableLiveDataHolder = new AS(countDownTimerLiveData$TimerState);
        this.stateData = mutableLiveDataHolder;
    }

    @Override
    public final void g() {
        AS mutableLiveDataHolder = this.stateData;
        CountDownTimerLiveData$TimerState countDownTimerLiveData$TimerState = (CountDownTimerLiveData$TimerState) mutableLiveDataHolder.d();
        CountDownTimerLiveData$TimerState countDownTimerLiveData$TimerState2 = CountDownTimerLiveData$TimerState.WAITING;
        // Only WAITING with an end time set restarts. FINISHED, or a missing end time, is left as
        // is.
        if (countDownTimerLiveData$TimerState == countDownTimerLiveData$TimerState2 && this.endTime != null) {
            startCountdown();
        }
    }

    @Override
    public final void h() {
        // The timer is stopped and dropped. COUNTING falls back to WAITING so the next g() call
        // resumes, while FINISHED stays.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.countDownTimer = null;
        AS mutableLiveDataHolder = this.stateData;
        if (((CountDownTimerLiveData$TimerState) mutableLiveDataHolder.d()) == CountDownTimerLiveData$TimerState.COUNTING) {
            mutableLiveDataHolder.k(CountDownTimerLiveData$TimerState.WAITING);
        }
    }

    public final void startCountdown() {
        Millis millis = this.endTime;
        if (millis == null) {
            return;
        }
        // The remaining time is the end time minus the wall clock. For example, an end time 10,000
        // ms ahead gives a 10,000 ms timer with 1000 ms ticks.
        long currentTimeMillis = millis.millis - System.currentTimeMillis();
        AS mutableLiveDataHolder = this.stateData;
        // At or past the end, Millis(0) and FINISHED are published and no timer is started.
        if (currentTimeMillis <= 0) {
            k(new Millis(0L));
            mutableLiveDataHolder.k(CountDownTimerLiveData$TimerState.FINISHED);
            return;
        }
        mutableLiveDataHolder.k(CountDownTimerLiveData$TimerState.COUNTING);
        (this.countDownTimer = new CardMessageTimer(currentTimeMillis, this, this.tickInterval)).start();
    }
}
