/*
 * Binds the fragment_camera_preview_video layout: inflate builds it, and bind looks up its seven
 * views by id under the FrameLayout root, failing fast through missing when any is absent, so a
 * binding always holds every view. findViewById searches at any depth under the root, so moving
 * these views within the layout needs no change here.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import com.base.views.video.VideoThumbnailsRangeSelectorView;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_camera_preview_video: the app's camera video preview: the player, and at the bottom
 * the timeline, play/pause, and Retake and Use video in their row.
 */
public final class FragmentCameraPreviewVideoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final LinearLayout bottom;

    @NonNull
    public final VideoThumbnailsRangeSelectorView timeLine;

    @NonNull
    public final ImageView playPause;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final MaterialButton reTake;

    @NonNull
    public final MaterialButton useVideo;

    private FragmentCameraPreviewVideoBinding(@NonNull FrameLayout rootView, @NonNull PlayerView playerView, @NonNull LinearLayout bottom,
            @NonNull VideoThumbnailsRangeSelectorView timeLine, @NonNull ImageView playPause, @NonNull LinearLayout buttonContainer,
            @NonNull MaterialButton reTake, @NonNull MaterialButton useVideo) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.bottom = bottom;
        this.timeLine = timeLine;
        this.playPause = playPause;
        this.buttonContainer = buttonContainer;
        this.reTake = reTake;
        this.useVideo = useVideo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCameraPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCameraPreviewVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_camera_preview_video, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCameraPreviewVideoBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so missing reports the view that failed.
        int id;
        id = R.id.playerView;
        PlayerView playerView = rootView.findViewById(id);
        // Lookups run in a fixed order and stop at the first absent view; only that view is named,
        // even if later ones are absent too.
        if (playerView == null) {
            return missing(rootView, id);
        }
        id = R.id.bottom;
        LinearLayout bottom = rootView.findViewById(id);
        if (bottom == null) {
            return missing(rootView, id);
        }
        id = R.id.timeLine;
        VideoThumbnailsRangeSelectorView timeLine = rootView.findViewById(id);
        if (timeLine == null) {
            return missing(rootView, id);
        }
        id = R.id.playPause;
        ImageView playPause = rootView.findViewById(id);
        if (playPause == null) {
            return missing(rootView, id);
        }
        id = R.id.buttonContainer;
        LinearLayout buttonContainer = rootView.findViewById(id);
        if (buttonContainer == null) {
            return missing(rootView, id);
        }
        id = R.id.reTake;
        MaterialButton reTake = rootView.findViewById(id);
        if (reTake == null) {
            return missing(rootView, id);
        }
        id = R.id.useVideo;
        MaterialButton useVideo = rootView.findViewById(id);
        if (useVideo == null) {
            return missing(rootView, id);
        }
        // The cast assumes the layout's root is a FrameLayout; a different root type throws
        // ClassCastException.
        return new FragmentCameraPreviewVideoBinding((FrameLayout) rootView, playerView, bottom, timeLine, playPause, buttonContainer, reTake, useVideo);
    }

    /**
     * Typed to return the binding so bind can write return missing(...), yet it never returns: it
     * always throws a NullPointerException carrying the id's full resource name after a fixed
     * prefix.
     */
    private static FragmentCameraPreviewVideoBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
