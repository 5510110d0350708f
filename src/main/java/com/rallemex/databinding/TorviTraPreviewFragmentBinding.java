/*
 * Wraps the inflated preview-screen layout and keeps typed references to its root FrameLayout and
 * its RecyclerView, so callers do not repeat findViewById lookups. Both inflate overloads build
 * the view tree and pass it to bind. bind finds the required child by id and throws a
 * NullPointerException naming that id when it is absent. Code that inflated the layout by other
 * means can call bind directly.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/torvi_tra_preview_fragment: the customize preview screen: the preview list.
 */
public final class TorviTraPreviewFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView previewRv;

    private TorviTraPreviewFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView previewRv) {
        this.rootView = rootView;
        this.previewRv = previewRv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TorviTraPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TorviTraPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root from it, while false
        // leaves attaching to the separate step below.
        View root = inflater.inflate(R.layout.torvi_tra_preview_fragment, parent, false);
        if (attachToParent) {
            // When attachToParent is true and parent is null, this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TorviTraPreviewFragmentBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.previewRv;
        RecyclerView previewRv = rootView.findViewById(id);
        if (previewRv == null) {
            return missing(rootView, id);
        }
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        return new TorviTraPreviewFragmentBinding((FrameLayout) rootView, previewRv);
    }

    private static TorviTraPreviewFragmentBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
