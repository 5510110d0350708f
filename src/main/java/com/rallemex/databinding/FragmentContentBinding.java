/*
 * Binds the content layout's button, frame and web view to final fields under a LinearLayout root.
 * Instances come from inflate, which creates the tree and delegates to bind, or from bind on an
 * existing tree. bind nests its three lookups so that construction happens only when all of them
 * succeed.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_content: the page's web view and, under it, the frame holding
 * its call-to-action button. Used by com.rallemex.rallemex.content.ContentFragment.
 */
public final class FragmentContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btn;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final WebView webView;

    private FragmentContentBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btn,
            @NonNull FrameLayout frameLayout, @NonNull WebView webView) {
        this.rootView = rootView;
        this.btn = btn;
        this.frameLayout = frameLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null when attachToParent is false. Inflating detached keeps the returned view
     * equal to the layout root.
     */
    @NonNull
    public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContentBinding bind(@NonNull View rootView) {
        // Each nested check updates id before searching, so reaching the throw leaves id at the
        // first missing view. With btn present but frameLayout absent, id is R.id.frameLayout and
        // webView is never searched.
        int id = R.id.btn;
        MaterialButton btn = rootView.findViewById(id);
        if (btn != null) {
            id = R.id.frameLayout;
            FrameLayout frameLayout = rootView.findViewById(id);
            if (frameLayout != null) {
                id = R.id.webView;
                WebView webView = rootView.findViewById(id);
                if (webView != null) {
                    return new FragmentContentBinding((LinearLayout) rootView, btn, frameLayout, webView);
                }
            }
        }
        // Runs only when some lookup returned null; the successful path returns from inside the
        // innermost if.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
