/*
 * Wraps a ValueAnimator as an L callback that ignores the Throwable it receives, cancels the
 * animator and returns g00.O.a.
 */
package app.alerter;

import android.animation.ValueAnimator;

import callbacks.L;

public final class AnimatorCancelHandler implements L {
    public final ValueAnimator animator;
    public final int kind;

    public AnimatorCancelHandler(ValueAnimator valueAnimator, int i) {
        this.kind = i;
        this.animator = valueAnimator;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) obj;
                this.animator.cancel();
                return g00.O.a;
            case 1:
                Throwable th2 = (Throwable) obj;
                ValueAnimator valueAnimator = this.animator;
                // Kind 1 skips a null animator; kind 0 and any other kind call cancel directly, so
                // they need a non-null animator.
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                return g00.O.a;
            default:
                Throwable th3 = (Throwable) obj;
                this.animator.cancel();
                return g00.O.a;
        }
    }
}
