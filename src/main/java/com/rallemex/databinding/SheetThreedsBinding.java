/*
 * Wraps a sheet whose root FrameLayout holds a single WebView, found by id in bind after either
 * inflate overload builds the tree.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.webkit.WebView;
import android.widget.FrameLayout;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_threeds.
 */
public final class SheetThreedsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The only child reference; bind guarantees it is non-null on every instance.
     */
    @NonNull
    public final WebView webView;

    private SheetThreedsBinding(@NonNull FrameLayout rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetThreedsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetThreedsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here; a true attachToParent with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.sheet_threeds, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetThreedsBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives one exit for a missing view: break jumps past the return to the
        // shared throw with id still holding R.id.webView, while success returns from inside the
        // block.
        missingId: {
            id = R.id.webView;
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }
            return new SheetThreedsBinding((FrameLayout) rootView, webView);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
