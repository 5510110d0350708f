/*
 * Binds the content template sheet, a FrameLayout root holding one WebView. Either inflate
 * overload inflates R.layout.sheet_content_template and defers to bind. bind looks the WebView up
 * by id, throws NullPointerException if it is absent, and casts the root to FrameLayout.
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
 * View binding of layout/sheet_content_template: the content template's HTML.
 */
public final class SheetContentTemplateBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final WebView webView;

    /**
     * Private; bind is the only caller, and it passes a WebView it has checked is non-null.
     */
    private SheetContentTemplateBinding(@NonNull FrameLayout rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetContentTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetContentTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here; when attachToParent is true the parent receives the
        // view below and so must be non-null.
        View root = inflater.inflate(R.layout.sheet_content_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetContentTemplateBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.webView;
        WebView webView = rootView.findViewById(id);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // A root that is not a FrameLayout fails this cast with ClassCastException.
        return new SheetContentTemplateBinding((FrameLayout) rootView, webView);
    }
}
