/*
 * Toggles playback of one video row on click. A playing player is paused and its progress ticker
 * is unscheduled. A paused one resumes from the progress bar position and the ticker is reposted.
 * Otherwise playback starts fresh from the stored path through the holder. The holder's paused
 * flag carries state between clicks, and exceptions are printed rather than propagated.
 */
package viewer.events;

import android.os.Handler;
import android.view.View;

import com.rallemex.rallemex.R;

import app.media.MediaItem;

public final class PlayToggleListener implements View.OnClickListener {

    public final VideoViewHolder owner;
    public final MediaItem item;
    public final String path;
    public PlayToggleListener(VideoViewHolder holder, MediaItem item, String videoPath) {
        this.owner = holder;
        this.item = item;
        this.path = videoPath;
    }
    @Override
    public final void onClick(View v) {
        VideoViewHolder holder = owner;
        Runnable runnable = holder.progressTask;
        Handler mainHandler =  holder.handler;
        try {
            // Rapid repeated clicks are dropped before any state changes.
            if (ui.form.errors.ErrorSnackbars.isRepeatedClick()) {
                return;
            }
            holder.actionListener.showTitle(item.caption);
            if (holder.isPlaying()) {
                holder.player.pause();
                holder.paused = true;
                holder.showIdleState(false);
                mainHandler.removeCallbacks(runnable);
            } else {
                if (holder.paused) {
                    // Resumes from the bar rather than the player, because the seek bar moves only
                    // the bar, and not the player, while playback is paused.
                    holder.player.seekTo(holder.progressBar.getProgress());
                    holder.player.start();
                    mainHandler.post(runnable);
                    mainHandler.post(runnable);
                    holder.showPlayingState(true);
                    holder.playButton.setImageResource(R.drawable.ps_ic_audio_stop);
                    return;
                }
                VideoViewHolder.startPlayback(holder, path);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
