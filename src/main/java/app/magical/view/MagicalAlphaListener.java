/*
 * Animator update callback bound to a MagicalView and a mode. Mode 0 passes the animated value,
 * together with eight of the view's stored fields, to the view's i method. Any other mode stores
 * the animated value in the view's a field, applies it as alpha to the view's q, and, when a
 * preview host is attached, applies it to each fade view of the host's pager holder except title
 * bars.
 */
package app.magical.view;

import android.animation.ValueAnimator;
import android.view.View;

import com.luck.picture.lib.magical.MagicalView;
import com.luck.picture.lib.widget.TitleBar;

import java.util.ArrayList;

import app.preview.MediaActionListener;
import app.preview.MediaPagerHolder;

public final class MagicalAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final MagicalView view;
    public final int mode;

    public MagicalAlphaListener(MagicalView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // mode 0 animates the view bounds; any other mode fades the background and the host's views
        switch (mode) {
            case 0:
                // The animated value is cast to Float, so the animator driving this listener has
                // to produce floats; an integer animator would throw ClassCastException.
                float value = (float) animation.getAnimatedValue();
                MagicalView view = this.view;
                view.i(false, value, view.c, view.i, view.b, view.l, view.e, view.j, view.d, view.k);
                return;

            default:
                view = this.view;
                view.o = true;
                view.a = (float) animation.getAnimatedValue();
                view.q.setAlpha(view.a);
                // With no host attached the field is null and only the view's own alpha changes.
                PreviewHost host = view.w;
                if (host != null) {
                    value = view.a;
                    // The host is cast to MediaActionListener, so any other PreviewHost
                    // implementation throws ClassCastException here.
                    MediaPagerHolder holder = ((MediaActionListener) host).holder;
                    ArrayList cq = holder.fadeViews;
                    for (int i = 0; i < cq.size(); i++) {
                        Object data = cq.get(i);
                        // Title bars keep their current alpha while the rest fade; at a value of
                        // 0.4 every other fade view is set to 0.4.
                        if (!(data instanceof TitleBar)) {
                            View v = (View) data;
                            v.setAlpha(value);
                        }
                    }
                }
                return;
        }
    }
}
