package app.alerter;

import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;

import app.callbacks3.CardMessageTimer;

public final class CountdownLiveData extends MutableLiveData {
    /** Where the countdown stands; stateData holds it. */
    public enum TimerState {
        WAITING,
        COUNTING,
        FINISHED
    }

    public CardMessageTimer countDownTimer;
    public Millis endTime = null;
    public final long tickInterval;
    public final MutableLiveData stateData;

    /**
     * The state starts at WAITING and the timer ticks every 1000 ms.
     */
    public CountdownLiveData() {
        this.tickInterval = 1000L;
        this.stateData = new MutableLiveData(TimerState.WAITING);
    }

    @Override
    public final void onActive() {
        TimerState timerState = (TimerState) this.stateData.getValue();
        // Only WAITING with an end time set restarts. FINISHED, or a missing end time, is left as
        // is.
        if (timerState == TimerState.WAITING && this.endTime != null) {
            startCountdown();
        }
    }

    @Override
    public final void onInactive() {
        // The timer is stopped and dropped. COUNTING falls back to WAITING so the next onActive call
        // resumes, while FINISHED stays.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.countDownTimer = null;
        MutableLiveData mutableLiveDataHolder = this.stateData;
        if (((TimerState) mutableLiveDataHolder.getValue()) == TimerState.COUNTING) {
            mutableLiveDataHolder.setValue(TimerState.WAITING);
        }
    }

    /** Sets the absolute end time that the countdown runs to. */
    public final void setEndTime(Millis endTime) {
        this.endTime = endTime;
    }

    /** Starts the countdown now while observed and not yet counting; otherwise onActive starts it. */
    public final void startIfNeeded() {
        if (hasActiveObservers() && this.countDownTimer == null) {
            startCountdown();
        }
    }

    /** Stops a running countdown; the timer is finished. */
    public final void stop() {
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.countDownTimer = null;
        this.stateData.setValue(TimerState.FINISHED);
    }

    public final void startCountdown() {
        Millis millis = this.endTime;
        if (millis == null) {
            return;
        }
        // The remaining time is the end time minus the wall clock. For example, an end time 10,000
        // ms ahead gives a 10,000 ms timer with 1000 ms ticks.
        long currentTimeMillis = millis.millis - System.currentTimeMillis();
        MutableLiveData mutableLiveDataHolder = this.stateData;
        // At or past the end, Millis(0) and FINISHED are published and no timer is started.
        if (currentTimeMillis <= 0) {
            setValue(new Millis(0L));
            mutableLiveDataHolder.setValue(TimerState.FINISHED);
            return;
        }
        mutableLiveDataHolder.setValue(TimerState.COUNTING);
        (this.countDownTimer = new CardMessageTimer(currentTimeMillis, this, this.tickInterval)).start();
    }
}
