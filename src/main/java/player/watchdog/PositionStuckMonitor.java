package player.watchdog;

import android.os.SystemClock;

import androidx.media3.common.util.StuckPlayerException;
import androidx.media3.exoplayer.ExoPlaybackException;

import java.util.Objects;

import app.tasks2.PlayerHolder;
import media.Period;
import playback.PlayerController;
import playback.PlayerImpl;

/**
 * Detects the player position staying at or past the end of the current content while playing,
 * and reports it as an error once it has stayed there for at least the threshold.
 */
public final class PositionStuckMonitor {
    public final PlayerHolder playerHolder;
    public final int thresholdMs;

    public boolean tracking;
    public long trackingStartMs;
    public Object lastPeriodId;
    public int lastPeriodIndex;
    public int lastWindowIndex;

    public PositionStuckMonitor(PlayerHolder playerHolder, int maxFinishDetectMs) {
        this.playerHolder = playerHolder;
        this.thresholdMs = maxFinishDetectMs;
    }

    /**
     * While playing at or past the content end, the first call starts a timer and schedules
     * message 3; a later call for the same item reports an error once the threshold has passed.
     * Any other state clears the timer.
     */
    public final void checkPosition() {
        var playerHolder = this.playerHolder;
        var period = (Period) playerHolder.period;
        var looperHandler = (LooperHandler) playerHolder.looperHandler;
        var playerController = (PlayerController) playerHolder.playerController;

        var currentTimeline = playerController.getCurrentTimeline();
        var currentPeriodUid =
                currentTimeline.isEmpty()
                        ? null
                        : currentTimeline.getUidOfPeriod(playerController.getCurrentPeriodIndex());
        var currentAdGroupIndex = playerController.getCurrentAdGroupIndex();
        var currentAdIndexInAdGroup = playerController.getCurrentAdIndexInAdGroup();

        // The ad branch keeps this raw value; only main content subtracts the period's offset in
        // its window.
        var currentContentPositionMs = playerController.getCurrentPositionUs();
        // -9223372036854775807L marks an unknown duration, -1 means no ad is playing.
        var currentContentDurationMs = -9223372036854775807L;
        if (currentPeriodUid != null && currentAdGroupIndex == -1) {
            // Playing main content that might have an endpoint.
            currentTimeline.getPeriodByUid(currentPeriodUid, period);
            currentContentPositionMs = TimeUtil.usToMs(currentContentPositionMs) - TimeUtil.usToMs(period.positionInWindowUs);
            currentContentDurationMs = TimeUtil.usToMs(period.durationUs);
        } else if (currentAdGroupIndex != -1) {
            // Playing an ad that might have an endpoint.
            currentContentDurationMs = playerController.getAdDurationUs();
        }

        boolean playerIsPlaying = playerController.isPlaying();

        // An unknown duration never starts tracking, and a position equal to the duration already
        // counts as at the end.
        if (playerIsPlaying && currentContentDurationMs != -9223372036854775807L && currentContentPositionMs >= currentContentDurationMs) {
            var nowMs = SystemClock.elapsedRealtime();
            // A change of period uid, ad group or ad index restarts the timer, so the threshold is
            // measured at one item's end. lastPeriodIndex holds the ad group index and
            // lastWindowIndex the ad index.
            if (!tracking
                    || !Objects.equals(currentPeriodUid, this.lastPeriodId)
                    || currentAdGroupIndex != this.lastPeriodIndex
                    || currentAdIndexInAdGroup != this.lastWindowIndex) {
                // Start tracking or reset.
                tracking = true;
                trackingStartMs = nowMs;
                this.lastPeriodId = currentPeriodUid;
                this.lastPeriodIndex = currentAdGroupIndex;
                this.lastWindowIndex = currentAdIndexInAdGroup;

                // Message 3 runs this check again after the threshold.
                looperHandler.removeMessages(3);
                looperHandler.handler.sendEmptyMessageDelayed(3, thresholdMs);
            } else {
                // This branch schedules nothing further, so the error is raised only when another
                // call arrives.
                if ((nowMs - trackingStartMs) >= thresholdMs) {
                    var exception = new StuckPlayerException(3, thresholdMs);
                    ((PlayerImpl) playerHolder.playerImpl).player.setPlayerError(new ExoPlaybackException(2, exception, 1003));
                }
            }
        } else {
            // Paused or not at the end.
            looperHandler.removeMessages(3);
            if (playerIsPlaying && currentContentDurationMs != -9223372036854775807L) {
                playerController.refreshPlaybackPosition();

                // Check again around the time the end should be reached at the current speed.
                var msUntilEnd = currentContentDurationMs - currentContentPositionMs;
                // Position gaps shrink faster at higher speed. For example, 3000 ms left at speed
                // 1.5 gives ceil(2000.0) = 2000 ms.
                var msUntilTrackingNeeded = (int) Math.ceil(msUntilEnd / playerController.playbackInfo.parameters.speed);
                looperHandler.handler.sendEmptyMessageDelayed(3, msUntilTrackingNeeded);
            }

            // Leaving the end state discards the timer, so a later arrival at the end starts a
            // fresh threshold.
            tracking = false;
        }
    }
}
