/*
 * Binds the loyalty header layout by resolving eleven child views, among them the greeting, the
 * amount and point totals with their titles and info images, and the accordion's text and image.
 * inflate creates the tree and passes its root to bind, which looks up each view by id in a fixed
 * order. bind then stores them with the root in final public fields for the screen to fill. The
 * first id that cannot be found ends binding through missing, which throws a NullPointerException
 * carrying that id's resource name.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/layout_loyalty_header: the views its screen looks up.
 */
public final class LayoutLoyaltyHeaderBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; every public field below was found by a
     * lookup starting from it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView greeting;

    @NonNull
    public final LinearLayout card;

    @NonNull
    public final TextView totalAmount;

    @NonNull
    public final TextView totalAmountTitle;

    @NonNull
    public final ImageView totalAmountInfo;

    @NonNull
    public final TextView totalPoint;

    @NonNull
    public final TextView totalPointTitle;

    @NonNull
    public final ImageView totalPointInfo;

    @NonNull
    public final LinearLayout infoAccordion;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final ImageView infoImage;

    /**
     * Only bind calls this, and only after every lookup succeeded, so no field is ever null.
     */
    private LayoutLoyaltyHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView greeting, @NonNull LinearLayout card, @NonNull TextView totalAmount, @NonNull TextView totalAmountTitle, @NonNull ImageView totalAmountInfo, @NonNull TextView totalPoint, @NonNull TextView totalPointTitle, @NonNull ImageView totalPointInfo, @NonNull LinearLayout infoAccordion, @NonNull TextView infoText, @NonNull ImageView infoImage) {
        this.rootView = rootView;
        this.greeting = greeting;
        this.card = card;
        this.totalAmount = totalAmount;
        this.totalAmountTitle = totalAmountTitle;
        this.totalAmountInfo = totalAmountInfo;
        this.totalPoint = totalPoint;
        this.totalPointTitle = totalPointTitle;
        this.totalPointInfo = totalPointInfo;
        this.infoAccordion = infoAccordion;
        this.infoText = infoText;
        this.infoImage = infoImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoyaltyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoyaltyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only sets layout params. When attachToParent is
        // true the view is added here, and parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_loyalty_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoyaltyHeaderBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so each failure can pass it to missing. For
        // example, if greeting and card resolve but totalAmount does not, the exception names
        // totalAmount and no later view is searched.
        int id;
        id = R.id.greeting;
        TextView greeting = rootView.findViewById(id);
        if (greeting == null) {
            // missing always throws, so this return never completes; it only lets the call stand
            // where bind must return a binding.
            return missing(rootView, id);
        }
        id = R.id.card;
        LinearLayout card = rootView.findViewById(id);
        if (card == null) {
            return missing(rootView, id);
        }
        id = R.id.totalAmount;
        TextView totalAmount = rootView.findViewById(id);
        if (totalAmount == null) {
            return missing(rootView, id);
        }
        id = R.id.totalAmountTitle;
        TextView totalAmountTitle = rootView.findViewById(id);
        if (totalAmountTitle == null) {
            return missing(rootView, id);
        }
        id = R.id.totalAmountInfo;
        ImageView totalAmountInfo = rootView.findViewById(id);
        if (totalAmountInfo == null) {
            return missing(rootView, id);
        }
        id = R.id.totalPoint;
        TextView totalPoint = rootView.findViewById(id);
        if (totalPoint == null) {
            return missing(rootView, id);
        }
        id = R.id.totalPointTitle;
        TextView totalPointTitle = rootView.findViewById(id);
        if (totalPointTitle == null) {
            return missing(rootView, id);
        }
        id = R.id.totalPointInfo;
        ImageView totalPointInfo = rootView.findViewById(id);
        if (totalPointInfo == null) {
            return missing(rootView, id);
        }
        id = R.id.infoAccordion;
        LinearLayout infoAccordion = rootView.findViewById(id);
        if (infoAccordion == null) {
            return missing(rootView, id);
        }
        id = R.id.infoText;
        TextView infoText = rootView.findViewById(id);
        if (infoText == null) {
            return missing(rootView, id);
        }
        id = R.id.infoImage;
        ImageView infoImage = rootView.findViewById(id);
        if (infoImage == null) {
            return missing(rootView, id);
        }
        // Reached only when all eleven lookups succeeded. The root must be a LinearLayout, or the
        // cast throws ClassCastException.
        return new LayoutLoyaltyHeaderBinding((LinearLayout) rootView, greeting, card, totalAmount, totalAmountTitle, totalAmountInfo, totalPoint, totalPointTitle, totalPointInfo, infoAccordion, infoText, infoImage);
    }

    /**
     * Declared to return the binding type so bind can write return missing(...), but it never
     * returns: it resolves the id's full resource name and throws. getResourceName itself throws
     * Resources.NotFoundException if the id has no name.
     */
    private static LayoutLoyaltyHeaderBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
