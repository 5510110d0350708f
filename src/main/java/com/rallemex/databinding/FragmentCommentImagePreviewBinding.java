/*
 * Binds the image pager, its page counter text and the review view of the comment image preview
 * layout to final fields under a FrameLayout root. inflate creates the tree and delegates to bind.
 * bind checks each view in turn and uses the missing helper to build the exception for the first
 * absent one.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.base.views.ReviewView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_comment_image_preview.
 */
public final class FragmentCommentImagePreviewBinding implements ViewBinding {
    /**
     * Returned by getRoot; the layout root must be a FrameLayout because bind casts to it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TextView pageCounter;

    @NonNull
    public final ReviewView review;

    private FragmentCommentImagePreviewBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 viewPager, @NonNull TextView pageCounter, @NonNull ReviewView review) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.pageCounter = pageCounter;
        this.review = review;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommentImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommentImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout root and not parent.
        View root = inflater.inflate(R.layout.fragment_comment_image_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommentImagePreviewBinding bind(@NonNull View rootView) {
        // Order matters only for which view gets reported: of viewPager, pageCounter and review,
        // the first absent one is named.
        int id;
        id = R.id.viewPager;
        ViewPager2 viewPager = rootView.findViewById(id);
        if (viewPager == null) {
            throw missing(rootView, id);
        }
        id = R.id.pageCounter;
        TextView pageCounter = rootView.findViewById(id);
        if (pageCounter == null) {
            throw missing(rootView, id);
        }
        id = R.id.review;
        ReviewView review = rootView.findViewById(id);
        if (review == null) {
            throw missing(rootView, id);
        }
        return new FragmentCommentImagePreviewBinding((FrameLayout) rootView, viewPager, pageCounter, review);
    }

    /**
     * Builds but does not throw the exception, so each call site writes throw and the compiler
     * knows the lookup variable is non-null afterwards. getResourceName turns the int ID into the
     * view's full resource name.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
