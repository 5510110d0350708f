/*
 * Serves two seek bars, chosen by kind. Kind 0 is a video row's position bar: user drags update
 * the time label and, while playing, the player position. Any other kind is the full-screen volume
 * bar, which maps 0–100 progress onto the music stream and holds the controls' auto-hide while a
 * finger is down. The target must match the kind's type, or the casts throw.
 */
package viewer.events;

import android.widget.SeekBar;

import com.rallemex.rallemex.ui.videoplayer.FullScreenVideoPlayerFragment;

import videoplayer.PlayerControlsController;

public final class SeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    public final int kind;
    public final Object target;
    public SeekBarListener(int kind, Object target) {this.kind = kind; this.target = target;}

    @Override
    public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
        switch (kind) {
            case 0: {
                VideoViewHolder holder = (VideoViewHolder) target;

                if (fromUser) {
                    seekBar.setProgress(progress);
                    String time = format.TimeFormat.formatDuration(progress);
                    holder.timeText.setText(time);
                    // When paused, only the bar keeps the new position, and the play toggle seeks
                    // to it on resume.
                    if (holder.isPlaying())
                        holder.player.seekTo(seekBar.getProgress());
                }
                return;
            }
        }
        if (fromUser) {
            FullScreenVideoPlayerFragment fragment = (FullScreenVideoPlayerFragment) this.target;
            PlayerControlsController controller = fragment.getPlayerController();
            // Stream 3 is AudioManager.STREAM_MUSIC; for example, progress 40 with a max of 15
            // gives (int)(15 * 0.4) = 6, and flag 0 shows no system volume UI.
            controller.fragment.getAudioManager().setStreamVolume(3, (int)((float)controller.fragment.getAudioManager().getStreamMaxVolume(3) * ((float)progress / 100.0F)), 0);
            controller.syncVolume();
        }
    }

    @Override public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
        switch (kind) {
            case 0: {
                return;
            }
        }
        FullScreenVideoPlayerFragment fragment = (FullScreenVideoPlayerFragment) target;
        PlayerControlsController controller = fragment.getPlayerController();
        // Cancels any pending hide so the controls stay up while dragging; onStopTrackingTouch
        // schedules it again.
        if (controller.hideRunnable != null) {
            controller.handler.removeCallbacks(controller.hideRunnable);
        }
    }

    @Override public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
        switch (kind) {
            case 0: break;
            default: { ((FullScreenVideoPlayerFragment)target).getPlayerController().scheduleHide(); }
        }
    }
    private void handleBarDown(android.widget.SeekBar seekBar) { }

    private void handleBarUp(android.widget.SeekBar seekBar) {
    }

}
