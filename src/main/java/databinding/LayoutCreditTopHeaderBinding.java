/*
 * Inflates or wraps the layout_credit_top_header view tree and keeps typed references to two of
 * its views, a NetworkImageView and an AppCompatTextView. bind finds firstView and then secondView
 * under the root, throwing a NullPointerException that names the first id not found. The root must
 * be a LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.rallemex.corev2.widget.NetworkImageView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/layout_credit_top_header: the views its screen looks up.
 */
public final class LayoutCreditTopHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NetworkImageView firstView;

    @NonNull
    public final AppCompatTextView secondView;

    private LayoutCreditTopHeaderBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView firstView, @NonNull AppCompatTextView secondView) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCreditTopHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the header root comes back detached and without container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCreditTopHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root take layout params for that
        // parent's type; attaching is a separate addView step.
        View root = inflater.inflate(R.layout.layout_credit_top_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCreditTopHeaderBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.firstView;
        NetworkImageView firstView = rootView.findViewById(id);
        if (firstView == null) {
            return missing(rootView, id);
        }
        id = R.id.secondView;
        AppCompatTextView secondView = rootView.findViewById(id);
        if (secondView == null) {
            return missing(rootView, id);
        }
        // Throws ClassCastException if the root passed to bind is not a LinearLayout.
        return new LayoutCreditTopHeaderBinding((LinearLayout) rootView, firstView, secondView);
    }

    /**
     * Resolves the numeric id to its resource name so the message is readable, then always throws.
     */
    private static LayoutCreditTopHeaderBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
