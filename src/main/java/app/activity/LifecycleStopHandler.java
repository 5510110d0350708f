/*
 * Lifecycle observer with two behaviours selected by a fixed action code. Code 0 reacts only to
 * ON_STOP by cancelling pending input events on the activity window's decor view; any other code
 * forwards the owner and event to BaseActivity.onLifecycleEvent.
 */
package app.activity;

import android.view.View;
import android.view.Window;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle$Event;

public final class LifecycleStopHandler implements LifecycleEventObserver {
    public final int action;
    public final BaseActivity activity;

    public LifecycleStopHandler(BaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle$Event event) {
        switch (this.action) {
            case 0:
                if (event == Lifecycle$Event.ON_STOP) {
                    Window window = this.activity.getWindow();
                    if (window != null) {
                        // peekDecorView returns null rather than creating the decor view, so a
                        // window without one is skipped.
                        View peekDecorView = window.peekDecorView();
                        if (peekDecorView != null) {
                            peekDecorView.cancelPendingInputEvents();
                        }
                    }
                }
                return;
            default:
                BaseActivity.onLifecycleEvent(this.activity, lifecycleOwner, event);
                return;
        }
    }
}
