/*
 * Binds the coupons empty-state layout, a LinearLayout root with one content TextView. inflate
 * creates the layout and passes it to bind, the same method FragmentMyCouponsItemBinding calls on
 * its nested block. bind throws through missing when content is absent, and only after that check
 * does it cast the root to LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/layout_coupons_empty_view: the views its screen looks up.
 */
public final class LayoutCouponsEmptyViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView content;

    private LayoutCouponsEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCouponsEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCouponsEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the root joins the parent through addView
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_coupons_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCouponsEmptyViewBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.content;
        TextView content = rootView.findViewById(id);
        if (content == null) {
            return missing(rootView, id);
        }
        return new LayoutCouponsEmptyViewBinding((LinearLayout) rootView, content);
    }

    /**
     * Its return type matches the binding so that bind can write return missing(...), yet it
     * always throws a NullPointerException carrying the id's resource name.
     */
    private static LayoutCouponsEmptyViewBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
