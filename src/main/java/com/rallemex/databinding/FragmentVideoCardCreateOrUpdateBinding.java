/*
 * Wraps the inflated fragment_video_card_create_or_update layout, a LinearLayout with an
 * ImageView, an EditText and a MaterialButton exposed as final fields. inflate defers to bind.
 * bind looks the three views up by id in order and, at the first absent one, calls missing, which
 * throws.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_video_card_create_or_update: the video card send screen: video frame, phone field and send button.
 */
public final class FragmentVideoCardCreateOrUpdateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView videoFrame;

    @NonNull
    public final EditText phone;

    @NonNull
    public final MaterialButton send;

    /**
     * Private, so instances come only from bind once all three views are found.
     */
    private FragmentVideoCardCreateOrUpdateBinding(@NonNull LinearLayout rootView, @NonNull ImageView videoFrame, @NonNull EditText phone, @NonNull MaterialButton send) {
        this.rootView = rootView;
        this.videoFrame = videoFrame;
        this.phone = phone;
        this.send = send;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoCardCreateOrUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoCardCreateOrUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so parent only supplies layout params. Attaching is done
        // below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_video_card_create_or_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoCardCreateOrUpdateBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.videoFrame;
        ImageView videoFrame = rootView.findViewById(id);
        if (videoFrame == null) {
            // missing never returns normally. Its binding return type only lets bind write return
            // missing(...) so that every branch ends in a return.
            return missing(rootView, id);
        }
        id = R.id.phone;
        // Bound as the plain EditText type, so the layout entry for this id may be an EditText or
        // any subclass of it.
        EditText phone = rootView.findViewById(id);
        if (phone == null) {
            return missing(rootView, id);
        }
        id = R.id.send;
        MaterialButton send = rootView.findViewById(id);
        if (send == null) {
            return missing(rootView, id);
        }
        // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
        // thrown.
        return new FragmentVideoCardCreateOrUpdateBinding((LinearLayout) rootView, videoFrame, phone, send);
    }

    /**
     * Always throws a NullPointerException naming the failed view's resource; the declared return
     * value is never produced.
     */
    private static FragmentVideoCardCreateOrUpdateBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
