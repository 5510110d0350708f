/*
 * Binds the views of the credit pie side row, a LinearLayout holding an image and two texts. Every
 * inflate overload ends in the three-argument one, which always inflates unattached, optionally
 * adds the row to parent, and then hands the root to bind. bind looks the three views up by ID and
 * wraps them with the root, so a row made by inflating and a row bound from an existing view hold
 * the same views.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/list_item_credit_pie_side: the views its screen looks up.
 */
public final class MergedItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatImageView firstView;

    @NonNull
    public final AppCompatTextView secondView;

    @NonNull
    public final AppCompatTextView thirdView;

    private MergedItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView firstView, @NonNull AppCompatTextView secondView, @NonNull AppCompatTextView thirdView) {
        this.rootView = rootView;
        // container is the root LinearLayout itself under a second name, so both fields point to
        // one view.
        this.container = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MergedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a side row with the parent's layout params; the caller adds it to the parent.
     */
    @NonNull
    public static MergedItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static MergedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding afterwards keeps the layout params taken from parent
        // while leaving attachment to the flag; with attachToParent true, parent must be non-null
        // for addView.
        View root = inflater.inflate(R.layout.list_item_credit_pie_side, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MergedItemBinding bind(@NonNull View rootView) {
        // The IDs are checked one at a time in order, so only the first missing view is reported;
        // id is reassigned before each lookup so missing names the one that failed.
        int id;
        id = R.id.firstView;
        AppCompatImageView firstView = rootView.findViewById(id);
        if (firstView == null) {
            return missing(rootView, id);
        }
        id = R.id.secondView;
        AppCompatTextView secondView = rootView.findViewById(id);
        if (secondView == null) {
            return missing(rootView, id);
        }
        id = R.id.thirdView;
        AppCompatTextView thirdView = rootView.findViewById(id);
        if (thirdView == null) {
            return missing(rootView, id);
        }
        // The root must be a LinearLayout; any other view type fails this cast even when all three
        // children are found.
        return new MergedItemBinding((LinearLayout) rootView, firstView, secondView, thirdView);
    }

    /**
     * Never returns normally: it turns the ID into its full resource name (package:id/name form)
     * and throws, and the return type only lets bind write return missing(...).
     */
    private static MergedItemBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
