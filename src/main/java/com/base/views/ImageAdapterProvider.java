/*
 * On each invoke, builds a new ReviewImageAdapter whose callback calls the review view's
 * handleAdapter(Integer, List).
 */
package com.base.views;

import app.review2.ReviewImageAdapter;

public final class ImageAdapterProvider implements callbacks.A {
    public final ReviewView reviewView;

    public ImageAdapterProvider(ReviewView reviewView) {
        this.reviewView = reviewView;
    }

    @Override
    public final Object invoke() {
        int count = ReviewView.DEFAULT_COUNT;
        ReviewView reviewView = this.reviewView;
        return new ReviewImageAdapter(new ReviewView$imageAdapter$2$1(2, reviewView, ReviewView.class, "handleAdapter", "handleAdapter(Ljava/lang/Integer;Ljava/util/List;)V", 0));
    }
}
