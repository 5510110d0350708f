/*
 * Wraps a ViewPropertyAnimator as an L callback that ignores the Throwable it receives, cancels
 * the animator and returns g00.O.a.
 */
package app.alerter;

import android.view.ViewPropertyAnimator;

import callbacks.L;

public final class ViewPropertyCancelHandler implements L {
    public final ViewPropertyAnimator animator;
    public final int kind;

    public ViewPropertyCancelHandler(ViewPropertyAnimator viewPropertyAnimator, int i) {
        this.kind = i;
        this.animator = viewPropertyAnimator;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) obj;
                ViewPropertyAnimator viewPropertyAnimator = this.animator;
                // Kind 0 skips a null animator; any other kind calls cancel directly and so needs
                // a non-null animator.
                if (viewPropertyAnimator != null) {
                    viewPropertyAnimator.cancel();
                }
                return g00.O.a;
            default:
                Throwable th2 = (Throwable) obj;
                this.animator.cancel();
                return g00.O.a;
        }
    }
}
