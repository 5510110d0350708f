package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.seltavel.widget.CsWebView;

import wz.A;

/**
 * Root is the FrameLayout; webView is the embedded child and is never the root.
 */
public final class WebViewBinding implements A {
    public final FrameLayout root;
    public final CsWebView webView;

    public WebViewBinding(FrameLayout root, CsWebView webView) {
        this.root = root;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return (FrameLayout) this.root;
    }
}
