/*
 * Inflates or binds a web view layout. bind looks up the child with id webView as a CsWebView. If
 * it is found, bind uses the FrameLayout constructor, so bindings it produces have root set and
 * rootView null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallemex.rallemex.R;

import app.helper.ViewFinder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.seltavel.widget.CsWebView;
import com.seltavel.widget.NestedScrollWebView;

import androidx.viewbinding.ViewBinding;

/**
 * Two layout forms: a FrameLayout root (root) or a RelativeLayout root (rootView) around the web
 * view; the root of the other form is null. webView is the embedded child and is never the root.
 */
public final class WebViewBinding implements ViewBinding {
    public final FrameLayout root;
    public final RelativeLayout rootView;
    public final NestedScrollWebView webView;

    /**
     * A CsWebView argument is stored in a NestedScrollWebView field. This compiles only because
     * CsWebView is a subtype of NestedScrollWebView.
     */
    public WebViewBinding(FrameLayout root, CsWebView webView) {
        this.root = root;
        this.rootView = null;
        this.webView = webView;
    }

    public WebViewBinding(RelativeLayout rootView, NestedScrollWebView webView) {
        this.root = null;
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        // Each constructor sets exactly one of the two roots, so this returns whichever one is
        // non-null.
        if (this.rootView != null) {
            return this.rootView;
        }
        return this.root;
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.binding_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        int id = R.id.webView;
        missingId: {
            // The lookup result is cast to CsWebView, so a child with that id of another type
            // throws ClassCastException.
            CsWebView v_webView = (CsWebView) ViewFinder.findChildViewById(id, rootView);
            if (v_webView == null) {
                break missingId;
            }
            // The root must be a FrameLayout. A RelativeLayout root fails this cast, so bind never
            // produces the RelativeLayout form.
            return new WebViewBinding((FrameLayout) rootView, v_webView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
