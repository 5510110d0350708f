/*
 * Skips a video row 3000 ms back (kind 0) or forward (kind 1) by moving the progress bar, clamped
 * to 0 and the bar's max. It then refreshes the time label and seeks the player to the clamped
 * value. Any other kind forwards the click as a tap to the action listener. The bar's progress is
 * the millisecond position the player is sought to.
 */
package viewer.events;

import android.view.View;
import android.widget.ProgressBar;

import preview.MediaActionListener;

public final class SeekButtonListener implements View.OnClickListener {

    public final VideoViewHolder owner;
    public final int kind;
    public SeekButtonListener(VideoViewHolder holder, int direction) {
        this.kind = direction; // 0 = RWD, 1 = FFWD
        this.owner = holder;
    }
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                VideoViewHolder holder = owner;
                ProgressBar progressBar = holder.progressBar;
                long currentPosition = progressBar.getProgress();
                // Example: at 2000 ms, 2000 - 3000 is negative, so the bar goes to 0 rather than
                // below it.
                if (currentPosition - 3000 <= 0) {
                    progressBar.setProgress(0);
                } else {
                    progressBar.setProgress((int) currentPosition - 3000);
                }
                String vidTime = format.TimeFormat.formatDuration(progressBar.getProgress());
                holder.timeText.setText(vidTime);
                holder.player.seekTo(progressBar.getProgress());
                return;
            }
            case 1: {
                VideoViewHolder holder = owner;
                ProgressBar progressBar = holder.progressBar;
                long currentPosition = progressBar.getProgress();
                // Example: with a max of 60000 at 58500, 61500 passes the max, so the bar stops at
                // 60000.
                if (progressBar.getProgress() + 3000 >= progressBar.getMax()) {
                    progressBar.setProgress(progressBar.getMax());
                } else {
                    progressBar.setProgress((int) currentPosition + 3000);
                }
                String vidTime = format.TimeFormat.formatDuration(progressBar.getProgress());
                holder.timeText.setText(vidTime);
                holder.player.seekTo(progressBar.getProgress());
                return;
            }
            default: {
                MediaActionListener listener = owner.actionListener;
                if (listener != null) {
                    listener.onTap();
                }
                return;
            }
        }
    }
}
