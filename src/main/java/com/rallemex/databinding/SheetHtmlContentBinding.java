/*
 * Wraps the inflated sheet_html_content layout so callers reach its WebView and its navigate
 * MaterialButton as typed final fields instead of repeating findViewById. Both inflate overloads
 * create the view tree and hand it to bind, which looks up the two children, checks each, and
 * builds the holder. bind can also wrap a tree that was inflated elsewhere.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_html_content: the HTML content and the button under it.
 */
public final class SheetHtmlContentBinding implements ViewBinding {
    /**
     * The root must be a LinearLayout, because bind casts the given view to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WebView webView;

    @NonNull
    public final MaterialButton navigate;

    private SheetHtmlContentBinding(@NonNull LinearLayout rootView, @NonNull WebView webView, @NonNull MaterialButton navigate) {
        this.rootView = rootView;
        this.webView = webView;
        this.navigate = navigate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root gets no layout params from a container and stays detached.
     */
    @NonNull
    public static SheetHtmlContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetHtmlContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so its layout params are used. Inflating with attach false
        // returns the new root itself rather than the parent. When attachToParent is true, parent
        // must be non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.sheet_html_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetHtmlContentBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.webView;
        // findViewById searches the whole subtree under rootView. A null result means the layout
        // lacks this ID, and the binding fails at once with the ID's resource name in the message.
        WebView webView = rootView.findViewById(id);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.navigate;
        MaterialButton navigate = rootView.findViewById(id);
        if (navigate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new SheetHtmlContentBinding((LinearLayout) rootView, webView, navigate);
    }
}
