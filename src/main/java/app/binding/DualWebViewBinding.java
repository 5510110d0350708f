/*
 * Binds a layout whose root is a CsWebView; bind stores that same view as both root and webView,
 * so the two fields refer to one object when the binding is built through inflate or bind.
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

import com.seltavel.widget.CsWebView;

import core.RootBinding;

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

    @NonNull
    public static DualWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DualWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand only when attachToParent is true, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.binding_dual_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DualWebViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast fails with ClassCastException if the layout root is not a CsWebView.
        return new DualWebViewBinding((CsWebView) rootView, (CsWebView) rootView);
    }
}
