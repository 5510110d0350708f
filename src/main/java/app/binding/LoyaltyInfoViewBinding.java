/*
 * Inflates the loyalty info layout straight into its parent and then binds that parent, so the
 * parent view becomes the binding's root. bind looks up each of the six views anywhere under that
 * root in a fixed order. It stops at the first absent one and hands its id to missing, which
 * reports the resource name. The root must be a NestedScrollView, because bind casts it to that
 * type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/view_loyalty_info: the loyalty summary (title and message rows) and the FAQ texts and list, inside LoyaltyInfoView.
 */
public final class LoyaltyInfoViewBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout summaryLayout;

    @NonNull
    public final TextView summaryTitle;

    @NonNull
    public final RecyclerView summaryRecyclerView;

    @NonNull
    public final TextView faqTitle;

    @NonNull
    public final TextView faqMessage;

    @NonNull
    public final RecyclerView faqRecyclerView;

    private LoyaltyInfoViewBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout summaryLayout, @NonNull TextView summaryTitle, @NonNull RecyclerView summaryRecyclerView, @NonNull TextView faqTitle, @NonNull TextView faqMessage, @NonNull RecyclerView faqRecyclerView) {
        this.rootView = rootView;
        this.summaryLayout = summaryLayout;
        this.summaryTitle = summaryTitle;
        this.summaryRecyclerView = summaryRecyclerView;
        this.faqTitle = faqTitle;
        this.faqMessage = faqMessage;
        this.faqRecyclerView = faqRecyclerView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LoyaltyInfoViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The explicit test makes a null parent fail with the message "parent" before any
        // inflation. The @NonNull mark alone is not checked at runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so the views to bind
        // live under parent, and that is why bind receives parent.
        inflater.inflate(R.layout.view_loyalty_info, parent);
        return bind(parent);
    }

    @NonNull
    public static LoyaltyInfoViewBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so a failed check reports exactly that
        // view. For example, if summaryTitle is absent, the message names summaryTitle and the
        // four later views are never searched.
        int id;
        id = R.id.summaryLayout;
        LinearLayout summaryLayout = rootView.findViewById(id);
        if (summaryLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.summaryTitle;
        TextView summaryTitle = rootView.findViewById(id);
        if (summaryTitle == null) {
            return missing(rootView, id);
        }
        id = R.id.summaryRecyclerView;
        RecyclerView summaryRecyclerView = rootView.findViewById(id);
        if (summaryRecyclerView == null) {
            return missing(rootView, id);
        }
        id = R.id.faqTitle;
        TextView faqTitle = rootView.findViewById(id);
        if (faqTitle == null) {
            return missing(rootView, id);
        }
        id = R.id.faqMessage;
        TextView faqMessage = rootView.findViewById(id);
        if (faqMessage == null) {
            return missing(rootView, id);
        }
        id = R.id.faqRecyclerView;
        RecyclerView faqRecyclerView = rootView.findViewById(id);
        if (faqRecyclerView == null) {
            return missing(rootView, id);
        }
        // Reached only when all six views were found; the cast fails with a ClassCastException
        // unless the root is a NestedScrollView.
        return new LoyaltyInfoViewBinding((NestedScrollView) rootView, summaryLayout, summaryTitle, summaryRecyclerView, faqTitle, faqMessage, faqRecyclerView);
    }

    /**
     * Declared to return the binding so each check in bind can read return missing(...), yet it
     * never returns normally. It always throws a NullPointerException naming the missing resource.
     */
    private static LoyaltyInfoViewBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
