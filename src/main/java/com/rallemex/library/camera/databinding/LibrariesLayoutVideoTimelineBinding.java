/*
 * Binds the timeline layout, whose root FrameLayout holds a ThumbnailsHolderView container and a
 * VideoThumbnailSeekBar. There is no inflate method, so the caller passes an existing root, such
 * as the timeline view found inside the video preview layout.
 */
package com.rallemex.library.camera.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.rallemex.library.camera.component.ThumbnailsHolderView;
import com.rallemex.library.camera.component.VideoThumbnailSeekBar;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/libraries_layout_video_timeline: the video's thumbnails with the seek bar over them.
 */
public final class LibrariesLayoutVideoTimelineBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ThumbnailsHolderView container;

    @NonNull
    public final VideoThumbnailSeekBar seekBar;

    private LibrariesLayoutVideoTimelineBinding(@NonNull FrameLayout rootView, @NonNull ThumbnailsHolderView container, @NonNull VideoThumbnailSeekBar seekBar) {
        this.rootView = rootView;
        this.container = container;
        this.seekBar = seekBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibrariesLayoutVideoTimelineBinding bind(@NonNull View rootView) {
        ThumbnailsHolderView container = rootView.findViewById(R.id.container);
        VideoThumbnailSeekBar seekBar = rootView.findViewById(R.id.seekBar);
        // Both lookups run before the check. When both are null, the message names container
        // because the ternary tests container first.
        if (container == null || seekBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(container == null ? R.id.container : R.id.seekBar)));
        }
        // A root that is not a FrameLayout fails this cast with ClassCastException.
        return new LibrariesLayoutVideoTimelineBinding((FrameLayout) rootView, container, seekBar);
    }
}
