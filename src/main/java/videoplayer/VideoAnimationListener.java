/*
 * Listener with two behaviors, set by the constructor used. Mode 0 holds the video player fragment
 * and a callback, and mode 1 holds a wu.C controller and a wu.B state. Fields target and extra are
 * cast back to that mode's types, so they must match it. Cancel events do nothing in either mode.
 */
package videoplayer;

import android.animation.Animator;

import com.rallemex.rallemex.ui.videoplayer.FullScreenVideoPlayerFragment;

// mode 0: invokes a callback when the fragment's animation ends; mode 1: drives wu.C/wu.B on each repeat
public final class VideoAnimationListener implements Animator.AnimatorListener {
    public final int mode;
    public final Object target;
    public final Object extra;

    public VideoAnimationListener(FullScreenVideoPlayerFragment fragment, kotlin.jvm.functions.Function0<?> callback) {
        this.mode = 0;
        this.target = fragment;
        this.extra = callback;
    }

    private void onCancelHook(Animator animator) {}

    private void onEndHook(Animator animator) {}

    private void onRepeatHook(Animator animator) {}

    private void onStartHook(Animator animator) {}

    private void onPauseHook(Animator animator) {}

    @Override
    public void onAnimationCancel(Animator animator) {
        int mode = this.mode;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                FullScreenVideoPlayerFragment fragment = (FullScreenVideoPlayerFragment) target;
                // The callback runs only while the fragment still has a view, so an animation that
                // ends after the view is gone leaves it alone.
                if (fragment.getView() != null) {
                    ((kotlin.jvm.functions.Function0<?>) extra).invoke();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (mode) {
            case 0:
                break;
            default:
                wu.C controller = (wu.C) extra;
                wu.B state = (wu.B) target;
                controller.a(1.0f, state, true);
                // Copies e, f and g into k, l and m before the index moves on.
                state.k = state.e;
                state.l = state.f;
                state.m = state.g;
                // Moves j forward by one and wraps at the length of i. For example, j 2 with i of
                // length 3 passes 0 to state.a.
                state.a((state.j + 1) % state.i.length);
                // If controller.f is set, it is cleared and the animator restarts with a 1332 ms
                // duration, and the e increment is skipped. Otherwise e grows by one on each
                // repeat.
                if (controller.f) {
                    controller.f = false;
                    animator.cancel();
                    animator.setDuration(1332L);
                    animator.start();
                    if (state.n) {
                        state.n = false;
                    }
                    break;
                }
                controller.e += 1.0f;
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0:
                break;
            default:
                ((wu.C) extra).e = 0.0f;
                break;
        }
    }

    /**
     * Mode 1 constructor. The controller is stored in extra and the state in target, which is the
     * reverse of the argument order.
     */
    public VideoAnimationListener(wu.C controller, wu.B state) {
        this.mode = 1;
        this.extra = controller;
        this.target = state;
    }
}
