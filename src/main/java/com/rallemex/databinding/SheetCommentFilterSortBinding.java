/*
 * Binds the comment sort sheet, holding its root and the sortings RadioGroup. Only the
 * three-argument inflate exists, so callers always give the parent and whether to attach. It
 * inflates the layout and delegates to bind, which checks for the group and casts the root.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_comment_filter_sort: the group the sortings' radio buttons go
 * into. Used by com.rallemex.rallemex.ui.comment.list.CommentFilterSortSheetFragment.
 */
public final class SheetCommentFilterSortBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioGroup sortings;

    private SheetCommentFilterSortBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup sortings) {
        this.rootView = rootView;
        this.sortings = sortings;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetCommentFilterSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching and lets the parent only shape the layout
        // params; attaching follows below if asked, and then the parent must be non-null.
        View root = inflater.inflate(R.layout.sheet_comment_filter_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetCommentFilterSortBinding bind(@NonNull View rootView) {
        RadioGroup sortings = rootView.findViewById(R.id.sortings);
        if (sortings == null) {
            // The resource name is looked up only on this failure path, giving a message such as
            // package:id/sortings.
            String missingId = rootView.getResources().getResourceName(R.id.sortings);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new SheetCommentFilterSortBinding((LinearLayout) rootView, sortings);
    }
}
