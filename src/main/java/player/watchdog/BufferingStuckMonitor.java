/*
 * Each call to checkBuffering either starts timing the current blocking state, checks how long
 * that state has lasted, or stops timing. The first qualifying call records the state and the
 * start time and schedules looper message 4 after thresholdMs, which reruns the check. A later
 * call in the same state at or past the threshold sets an ExoPlaybackException that wraps a
 * StuckPlayerException on the player. A call that does not qualify clears tracking.
 */
package player.watchdog;

import android.os.SystemClock;

import androidx.media3.common.util.StuckPlayerException;
import androidx.media3.exoplayer.ExoPlaybackException;

import app.tasks2.PlayerHolder;
import playback.PlayerController;
import playback.PlayerImpl;

/**
 * Detects the player keeping the same blocking state while it should be playing, and reports it
 * as an error once that state has lasted for at least the threshold.
 */
public final class BufferingStuckMonitor {
    public final PlayerHolder playerHolder;
    /**
     * In milliseconds, this is both the time a state must last and the delay before the recheck.
     */
    public final int thresholdMs;

    /**
     * These fields carry timing between calls and are changed only by checkBuffering.
     */
    public boolean tracking;
    public long trackingStartMs;
    public int lastState;

    public BufferingStuckMonitor(PlayerHolder playerHolder, int minBufferingDetectMs) {
        this.playerHolder = playerHolder;
        this.thresholdMs = minBufferingDetectMs;
    }

    public final void checkBuffering() {
        var playerHolder = this.playerHolder;
        var looperHandler = (LooperHandler) playerHolder.looperHandler;
        var playerController = (PlayerController) playerHolder.playerController;

        int playbackState = playerController.getPlaybackState();

        if (playerController.getPlayWhenReady()
                && playerController.getPlayerState() != 1
                && playerController.getPlayerState() != 4
                && playbackState != 0
                && playbackState != 1) {
            var nowMs = SystemClock.elapsedRealtime();
            // A change of playbackState restarts the timer even while tracking, so only one
            // unbroken state can raise the error.
            if (!tracking
                    || this.lastState != playbackState) {
                // Start tracking or reset.
                tracking = true;
                trackingStartMs = nowMs;
                this.lastState = playbackState;

                // Message 4 runs this check again after the threshold.
                looperHandler.removeMessages(4);
                looperHandler.handler.sendEmptyMessageDelayed(4, thresholdMs);
            } else {
                // For example, with a 2000 ms threshold, a state first seen at 10000 and seen
                // again at 12000 gives 2000 >= 2000 and raises the error. Tracking stays set
                // afterwards, so later checks in the same state raise it again.
                if ((nowMs - trackingStartMs) >= thresholdMs) {
                    var exception = new StuckPlayerException(4, thresholdMs);
                    ((PlayerImpl) playerHolder.playerImpl).player.setPlayerError(new ExoPlaybackException(2, exception, 1003));
                }
            }
        } else {
            // Only the tracking branch schedules message 4, so there is a pending message to
            // remove only when tracking was on.
            if (tracking) {
                looperHandler.removeMessages(4);
            }

            tracking = false;
        }
    }
}
