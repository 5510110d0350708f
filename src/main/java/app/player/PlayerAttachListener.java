/*
 * Runs an action once, the first time a VideoPlayerView attaches to a window; detaching does
 * nothing.
 */
package app.player;

import android.view.View;

import com.rallemex.library.camera.customview.VideoPlayerView;

import app.home.adapters.ActionThunk;

public final class PlayerAttachListener implements View.OnAttachStateChangeListener {
    public final VideoPlayerView view;
    public final ActionThunk action;

    public PlayerAttachListener(VideoPlayerView view, ActionThunk action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // The listener removes itself first so later attaches don't repeat the action, and it uses
        // the stored view, not the parameter.
        this.view.removeOnAttachStateChangeListener(this);
        action.invoke();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
