/*
 * Binds an order-detail warning row: a LinearLayout root with four CSTextViews (info, danger,
 * success, warning) and a RecyclerView named fields. bind finds the five ids in that order and
 * either builds the holder or throws at the first one missing. The inflate overloads feed it a
 * freshly inflated list_item_order_detail_warntextview.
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
import com.rallemex.corev2.widget.CSTextView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/list_item_order_detail_warntextview.
 */
public final class ListItemOrderDetailWarntextviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CSTextView info;

    @NonNull
    public final CSTextView danger;

    @NonNull
    public final CSTextView success;

    @NonNull
    public final CSTextView warning;

    @NonNull
    public final RecyclerView fields;

    private ListItemOrderDetailWarntextviewBinding(@NonNull LinearLayout rootView, @NonNull CSTextView info, @NonNull CSTextView danger, @NonNull CSTextView success, @NonNull CSTextView warning, @NonNull RecyclerView fields) {
        this.rootView = rootView;
        this.info = info;
        this.danger = danger;
        this.success = success;
        this.warning = warning;
        this.fields = fields;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemOrderDetailWarntextviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemOrderDetailWarntextviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params to the inflater; when attachToParent is true,
        // addView below needs that parent to be non-null.
        View root = inflater.inflate(R.layout.list_item_order_detail_warntextview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemOrderDetailWarntextviewBinding bind(@NonNull View rootView) {
        int id;
        // Each check throws the exception built by missing, so control leaves bind at the first
        // absent view. With danger and fields both absent, the message names danger.
        id = R.id.info;
        CSTextView info = rootView.findViewById(id);
        if (info == null) {
            throw missing(rootView, id);
        }
        id = R.id.danger;
        CSTextView danger = rootView.findViewById(id);
        if (danger == null) {
            throw missing(rootView, id);
        }
        id = R.id.success;
        CSTextView success = rootView.findViewById(id);
        if (success == null) {
            throw missing(rootView, id);
        }
        id = R.id.warning;
        CSTextView warning = rootView.findViewById(id);
        if (warning == null) {
            throw missing(rootView, id);
        }
        id = R.id.fields;
        RecyclerView fields = rootView.findViewById(id);
        if (fields == null) {
            throw missing(rootView, id);
        }
        // Reached only with all five views found; the cast requires the root itself to be a
        // LinearLayout.
        return new ListItemOrderDetailWarntextviewBinding((LinearLayout) rootView, info, danger, success, warning, fields);
    }

    /**
     * This helper only builds the exception and returns it, leaving the throw to bind. The message
     * appends the id's resource name in the package:type/entry form that getResourceName returns.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
