/*
 * Binds the full-screen video layout: a FrameLayout root holding a VideoPlayerView, a ProgressBar,
 * a close ImageView, and a LinearLayout with a volume toggle ImageView and a SeekBar. There is
 * only the three-argument inflate, so callers always state the parent and whether to attach. bind
 * checks the six views in field order and calls missing on the first one absent. missing throws a
 * NullPointerException naming that resource.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.library.camera.customview.VideoPlayerView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_full_screen_video_player: the player, its loading spinner, the
 * close button and the volume toggle with its slider.
 */
public final class FragmentFullScreenVideoPlayerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final VideoPlayerView playerView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView close;

    @NonNull
    public final LinearLayout volumeParent;

    @NonNull
    public final ImageView volumeToggle;

    @NonNull
    public final SeekBar seekBar;

    /**
     * Only bind constructs this, after all six lookups succeed, so every public field is non-null.
     */
    private FragmentFullScreenVideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull VideoPlayerView playerView,
            @NonNull ProgressBar progressBar, @NonNull ImageView close, @NonNull LinearLayout volumeParent,
            @NonNull ImageView volumeToggle, @NonNull SeekBar seekBar) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.close = close;
        this.volumeParent = volumeParent;
        this.volumeToggle = volumeToggle;
        this.seekBar = seekBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFullScreenVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the view returned and passed to bind is the layout root
        // itself.
        View root = inflater.inflate(R.layout.fragment_full_screen_video_player, parent, false);
        // If this is true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFullScreenVideoPlayerBinding bind(@NonNull View rootView) {
        // id is set at its declaration and then reassigned before each later lookup, so missing
        // always gets the id that just failed.
        int id = R.id.playerView;
        // The generic lookup casts to the variable's type; a view with this id of another class
        // gives ClassCastException rather than reaching the null check.
        VideoPlayerView playerView = rootView.findViewById(id);
        if (playerView == null) {
            return missing(rootView, id);
        }
        id = R.id.progressBar;
        ProgressBar progressBar = rootView.findViewById(id);
        if (progressBar == null) {
            return missing(rootView, id);
        }
        id = R.id.close;
        ImageView close = rootView.findViewById(id);
        if (close == null) {
            return missing(rootView, id);
        }
        id = R.id.volumeParent;
        LinearLayout volumeParent = rootView.findViewById(id);
        if (volumeParent == null) {
            return missing(rootView, id);
        }
        id = R.id.volumeToggle;
        ImageView volumeToggle = rootView.findViewById(id);
        if (volumeToggle == null) {
            return missing(rootView, id);
        }
        id = R.id.seekBar;
        SeekBar seekBar = rootView.findViewById(id);
        if (seekBar == null) {
            return missing(rootView, id);
        }
        // Casts the root passed to bind, which must be a FrameLayout.
        return new FragmentFullScreenVideoPlayerBinding((FrameLayout) rootView, playerView, progressBar, close,
                volumeParent, volumeToggle, seekBar);
    }

    /**
     * Declared to return the binding type but always throws; that lets each branch above end with
     * return missing(...).
     */
    private static FragmentFullScreenVideoPlayerBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
