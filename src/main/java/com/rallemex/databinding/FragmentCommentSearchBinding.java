/*
 * Binds the comment search layout's result list and its empty-state view to final fields under a
 * FrameLayout root. inflate builds the tree and delegates to bind, which requires both views and
 * reports the first absent one through missing.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.base.views.NoDataView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_comment_search.
 */
public final class FragmentCommentSearchBinding implements ViewBinding {
    /**
     * FrameLayout root returned by getRoot; bind's cast requires the layout's top element to be
     * this type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvComments;

    @NonNull
    public final NoDataView noData;

    private FragmentCommentSearchBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvComments, @NonNull NoDataView noData) {
        this.rootView = rootView;
        this.rvComments = rvComments;
        this.noData = noData;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated detached so the return value is the root itself; addView then
        // attaches it only on request.
        View root = inflater.inflate(R.layout.fragment_comment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommentSearchBinding bind(@NonNull View rootView) {
        // If rvComments is absent, noData is never looked up and the message names rvComments.
        int id;
        id = R.id.rvComments;
        RecyclerView rvComments = rootView.findViewById(id);
        if (rvComments == null) {
            throw missing(rootView, id);
        }
        id = R.id.noData;
        NoDataView noData = rootView.findViewById(id);
        if (noData == null) {
            throw missing(rootView, id);
        }
        return new FragmentCommentSearchBinding((FrameLayout) rootView, rvComments, noData);
    }

    /**
     * Builds the exception for the caller to throw; getResourceName converts the int ID into its
     * resource name for the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
