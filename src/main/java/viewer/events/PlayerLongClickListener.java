/*
 * Forwards a long press on the player view to the holder's action listener when one is set, and
 * returns false so the event stays unconsumed; kind 0 and every other kind behave the same.
 */
package viewer.events;

import android.view.View;

import app.media.MediaItem;
import preview.MediaActionListener;

public final class PlayerLongClickListener implements View.OnLongClickListener {

    public final VideoViewHolder owner;
    public final int kind;
    public PlayerLongClickListener(VideoViewHolder holder, MediaItem item, int kind)  { this.owner = holder; this.kind = kind; }
    @Override
    public final boolean onLongClick(View v) {
        switch (kind) {
            case 0: {
                MediaActionListener listener = owner.actionListener;
                if (listener != null) {
                    listener.onLongPress();
                }
                return false;
            }
        }
        MediaActionListener listener = owner.actionListener;
        if (listener != null) {
            listener.onLongPress();
        }
        return false;
    }
}
