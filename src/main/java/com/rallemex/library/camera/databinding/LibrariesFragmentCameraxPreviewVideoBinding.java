/*
 * Wraps the camera's video preview layout: the root FrameLayout, the VideoPlayerView, a nested
 * binding for the timeline view, the play/pause ImageView and the retake and use buttons. The
 * class offers only bind, so the caller inflates the layout itself and passes its root in.
 */
package com.rallemex.library.camera.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.rallemex.library.camera.customview.VideoPlayerView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/libraries_fragment_camerax_preview_video: the camera's video preview: the video, its thumbnail timeline, play/pause, retake and use buttons.
 */
public final class LibrariesFragmentCameraxPreviewVideoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final VideoPlayerView playerView;

    @NonNull
    public final LibrariesLayoutVideoTimelineBinding timeline;

    @NonNull
    public final ImageView playPause;

    @NonNull
    public final MaterialButton reTake;

    @NonNull
    public final MaterialButton useVideo;

    private LibrariesFragmentCameraxPreviewVideoBinding(@NonNull FrameLayout rootView, @NonNull VideoPlayerView playerView, @NonNull LibrariesLayoutVideoTimelineBinding timeline, @NonNull ImageView playPause, @NonNull MaterialButton reTake, @NonNull MaterialButton useVideo) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.timeline = timeline;
        this.playPause = playPause;
        this.reTake = reTake;
        this.useVideo = useVideo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibrariesFragmentCameraxPreviewVideoBinding bind(@NonNull View rootView) {
        // All five ids are checked, in this order, before anything is built. The first absent one
        // is the one reported: with playerView and timeline present but playPause missing, the
        // message names playPause.
        int[] ids = {R.id.playerView, R.id.timeline, R.id.playPause, R.id.reTake, R.id.useVideo};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
        }
        // Each view is looked up a second time, and its type is taken from the constructor
        // parameter, so a view of the wrong class fails with ClassCastException. The timeline view
        // goes to LibrariesLayoutVideoTimelineBinding.bind, which checks its own two children and
        // casts it to FrameLayout.
        return new LibrariesFragmentCameraxPreviewVideoBinding((FrameLayout) rootView, rootView.findViewById(R.id.playerView),
                LibrariesLayoutVideoTimelineBinding.bind(rootView.findViewById(R.id.timeline)), rootView.findViewById(R.id.playPause),
                rootView.findViewById(R.id.reTake), rootView.findViewById(R.id.useVideo));
    }
}
