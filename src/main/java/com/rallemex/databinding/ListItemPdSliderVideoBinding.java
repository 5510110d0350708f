/*
 * Looks up the four child views of one product detail slider video item and keeps them with the
 * FrameLayout root. The only inflate overload never attaches to parent and passes the inflated
 * view straight to bind; it has no parentless form, so callers pass null when they have no parent.
 * bind nests one null check per view, and the first view not found ends the chain.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.corev2.widget.NetworkImageView;
import com.rallemex.library.camera.customview.VideoPlayerView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/list_item_pd_slider_video: one video of the product detail slider: the
 * player, its thumbnail with a play icon, and a progress bar while the video loads.
 */
public final class ListItemPdSliderVideoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final VideoPlayerView videoPlayerView;
    @NonNull
    public final NetworkImageView image;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final ProgressBar progressBar;

    private ListItemPdSliderVideoBinding(@NonNull FrameLayout rootView, @NonNull VideoPlayerView videoPlayerView,
            @NonNull NetworkImageView image, @NonNull ImageView playIcon, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.videoPlayerView = videoPlayerView;
        this.image = image;
        this.playIcon = playIcon;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemPdSliderVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return bind(inflater.inflate(R.layout.list_item_pd_slider_video, parent, false));
    }

    @NonNull
    public static ListItemPdSliderVideoBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when one fails the throw below names the view
        // that was missing; if image is absent, for example, id still holds R.id.image.
        int id = R.id.videoPlayerView;
        VideoPlayerView videoPlayerView = rootView.findViewById(id);
        if (videoPlayerView != null) {
            id = R.id.image;
            NetworkImageView image = rootView.findViewById(id);
            if (image != null) {
                id = R.id.playIcon;
                ImageView playIcon = rootView.findViewById(id);
                if (playIcon != null) {
                    id = R.id.progressBar;
                    ProgressBar progressBar = rootView.findViewById(id);
                    if (progressBar != null) {
                        // The root is cast to FrameLayout; a layout whose root is another type
                        // fails here with ClassCastException rather than the missing view error.
                        return new ListItemPdSliderVideoBinding((FrameLayout) rootView, videoPlayerView, image, playIcon,
                                progressBar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
