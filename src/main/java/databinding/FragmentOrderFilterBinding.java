/*
 * Inflates or wraps the fragment_order_filter view tree and exposes its filters list. bind looks
 * up that one id under the root and throws a NullPointerException naming it when it is absent.
 * Otherwise bind casts the root to LinearLayout and builds the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_order_filter.
 */
public final class FragmentOrderFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView filters;

    private FragmentOrderFilterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView filters) {
        this.rootView = rootView;
        this.filters = filters;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only for layout params; the root is added to it afterwards, and only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_order_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderFilterBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.filters;
        RecyclerView filters = rootView.findViewById(id);
        if (filters == null) {
            // missing builds the exception but does not throw it, so the throw here is what ends
            // bind.
            throw missing(rootView, id);
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new FragmentOrderFilterBinding((LinearLayout) rootView, filters);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
