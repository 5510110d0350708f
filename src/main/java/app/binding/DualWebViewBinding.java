package app.binding;

import android.view.View;

import com.seltavel.widget.CsWebView;

import core.RootBinding;

/**
 * Holds a root CsWebView and a second CsWebView field. getRoot returns only root.
 */
public final class DualWebViewBinding implements RootBinding {

    public final CsWebView root;

    public final CsWebView webView;

    public DualWebViewBinding(CsWebView root, CsWebView webView) {
        super();
        this.root = root;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
