/*
 * Inflates or wraps the layout_credit_info_row view tree and keeps references to its title and
 * value text views. bind looks up each id under the given root and throws a NullPointerException
 * naming the first missing one. Otherwise the root is cast to LinearLayout and wrapped.
 */
package databinding;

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
 * View binding of layout/layout_credit_info_row: the views its screen looks up.
 */
public final class LayoutCreditInfoRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView value;

    private LayoutCreditInfoRowBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView value) {
        this.rootView = rootView;
        this.title = title;
        this.value = value;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCreditInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCreditInfoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; the row is attached through addView when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_credit_info_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches the given view and its descendants, so bind must receive this row's
     * own root; given a larger tree holding several rows, it would pick up whichever title and
     * value it meets first.
     */
    @NonNull
    public static LayoutCreditInfoRowBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.title;
        TextView title = rootView.findViewById(id);
        if (title == null) {
            return missing(rootView, id);
        }
        id = R.id.value;
        TextView value = rootView.findViewById(id);
        if (value == null) {
            return missing(rootView, id);
        }
        return new LayoutCreditInfoRowBinding((LinearLayout) rootView, title, value);
    }

    /**
     * Always throws; the binding return type only lets callers end bind with return missing(...).
     */
    private static LayoutCreditInfoRowBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
