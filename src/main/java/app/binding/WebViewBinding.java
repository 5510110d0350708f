package app.binding;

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
        if (this.rootView != null) {
            return this.rootView;
        }
        return (FrameLayout) this.root;
    }
}
