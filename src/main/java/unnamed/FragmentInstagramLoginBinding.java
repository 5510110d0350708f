package unnamed;

import android.view.View;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the Instagram login page (fragment_instagram_login): its root is the web view
 * that shows the sign-in window.
 */
public final class FragmentInstagramLoginBinding implements ViewBinding {
    @NonNull
    private final WebView rootView;

    private FragmentInstagramLoginBinding(@NonNull WebView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public WebView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInstagramLoginBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentInstagramLoginBinding((WebView) rootView);
    }
}
