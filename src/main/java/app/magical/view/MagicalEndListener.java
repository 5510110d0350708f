/*
 * End-of-animation callback bound to a MagicalView and a mode. Mode 0 calls the view's g method.
 * Any other mode passes the end to the attached preview host's pager holder, which either finishes
 * its activity or closes the preview; with no host attached nothing happens.
 */
package app.magical.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.luck.picture.lib.magical.MagicalView;

import app.preview.MediaActionListener;
import app.preview.MediaPagerHolder;

public final class MagicalEndListener extends AnimatorListenerAdapter {
    public final MagicalView view;
    public final int mode;

    public MagicalEndListener(MagicalView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // mode 0 completes the view animation; any other mode lets the preview host close itself
        switch (mode) {
            case 0:
                view.g();
                return;

            default:
                PreviewHost host = view.w;
                if (host != null) {
                    MediaPagerHolder holder = ((MediaActionListener) host).holder;
                    // The activity is finished only when finishOnExit is set, the activity is one
                    // of the two selector activities, and canFinishActivity returns true;
                    // finishOnExit true in a supporter activity with canFinishActivity false still
                    // closes the preview instead.
                    if (!holder.finishOnExit || !(holder.getActivity() instanceof PictureSelectorSupporterActivity) &&
                            !(holder.getActivity() instanceof PictureSelectorTransparentActivity) || !holder.canFinishActivity()) {
                        holder.closePreview();
                    } else {
                        holder.finishActivity();
                    }
                }
        }
    }
}
