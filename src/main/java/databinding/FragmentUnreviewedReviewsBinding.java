/*
 * Inflates or wraps the fragment_unreviewed_reviews view tree and keeps typed references to three
 * of its views. bind looks them up under the root in turn, and the first one absent ends binding
 * with a NullPointerException from missing. An instance is built only when all three exist and the
 * root is a FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.base.views.NoDataView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_unreviewed_reviews.
 */
public final class FragmentUnreviewedReviewsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView reviews;

    @NonNull
    public final NoDataView noData;

    @NonNull
    public final FloatingActionButton btnScrollUp;

    private FragmentUnreviewedReviewsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView reviews, @NonNull NoDataView noData, @NonNull FloatingActionButton btnScrollUp) {
        this.rootView = rootView;
        this.reviews = reviews;
        this.noData = noData;
        this.btnScrollUp = btnScrollUp;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUnreviewedReviewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, leaving the root without container layout params until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUnreviewedReviewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only shapes the root's layout params here; the root is attached afterwards, and
        // only if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_unreviewed_reviews, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUnreviewedReviewsBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so the throw reports the one that failed; lookups
        // run reviews, noData, btnScrollUp, so with several missing the earliest is named.
        id = R.id.reviews;
        RecyclerView reviews = rootView.findViewById(id);
        if (reviews == null) {
            throw missing(rootView, id);
        }
        id = R.id.noData;
        NoDataView noData = rootView.findViewById(id);
        if (noData == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnScrollUp;
        FloatingActionButton btnScrollUp = rootView.findViewById(id);
        if (btnScrollUp == null) {
            throw missing(rootView, id);
        }
        return new FragmentUnreviewedReviewsBinding((FrameLayout) rootView, reviews, noData, btnScrollUp);
    }

    /**
     * Builds and returns the exception rather than throwing it, so each caller must throw the
     * result itself.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
