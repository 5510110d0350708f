/*
 * Binds the fragment_cargo_track_web_view layout: a FrameLayout root and the single WebView under
 * the id webView. Both inflate overloads end in bind, which throws a NullPointerException naming
 * the id when the WebView is absent. The binding configures nothing on the WebView; it only holds
 * the reference.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_cargo_track_web_view.
 */
public final class FragmentCargoTrackWebViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final WebView webView;

    private FragmentCargoTrackWebViewBinding(@NonNull FrameLayout rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCargoTrackWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCargoTrackWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the layout root, not parent, is handed to bind.
        View root = inflater.inflate(R.layout.fragment_cargo_track_web_view, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCargoTrackWebViewBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.webView;
        WebView webView = rootView.findViewById(id);
        if (webView == null) {
            throw missing(rootView, id);
        }
        // Requires a FrameLayout root for the cast.
        return new FragmentCargoTrackWebViewBinding((FrameLayout) rootView, webView);
    }

    /**
     * Builds the exception from the id's resource name and leaves the throwing to bind.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
