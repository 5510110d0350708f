/*
 * Wraps the fragment_ivr root without looking up any child views, so bind cannot fail on a missing
 * child; getRoot is the only view it exposes, and both inflate overloads end in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_ivr: the views its screen looks up.
 */
public final class FragmentIvrBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentIvrBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIvrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIvrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params for that
        // parent's type; attaching happens only through addView when requested.
        View root = inflater.inflate(R.layout.fragment_ivr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIvrBinding bind(@NonNull View rootView) {
        int id;
        // The cast throws ClassCastException if the root is not a FrameLayout; no other check is
        // made.
        return new FragmentIvrBinding((FrameLayout) rootView);
    }

    private static FragmentIvrBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
