/*
 * Builds the ReviewedReviewsAdapter for a ReviewedReviewsFragment with three callbacks: a link
 * handler bound to Futures.navigateByLink together with the fragment's current navigation entry,
 * an image-click handler bound to the fragment's onImagesAdapterClick, and a ThreeArgFunction tied
 * to the fragment.
 */
package com.rallemex.rallemex.ui.myreviews.reviewed;

import l10.W;

import lambdas.ThreeArgFunction;

import app.text2.Futures;

import navigation.NavigationHelper;

import app.myreviews.reviewed.ReviewedReviewsAdapter;

import callbacks.A;

public final class ReviewedReviewsAdapterFactory implements A {
    public final ReviewedReviewsFragment fragment;

    public ReviewedReviewsAdapterFactory(ReviewedReviewsFragment reviewedReviewsFragment) {
        this.fragment = reviewedReviewsFragment;
    }

    @Override
    public final Object invoke() {
        W[] kPropertyArr = ReviewedReviewsFragment.$$delegatedProperties;
        ReviewedReviewsFragment reviewedReviewsFragment = this.fragment;
        // NavigationHelper.getCurrentEntry is evaluated once here, so the link callback keeps the
        // entry taken when the adapter is created instead of looking it up on each click.
        return new ReviewedReviewsAdapter(new ReviewedReviewsFragment$reviewedReviewsAdapter$2$1(1, NavigationHelper.getCurrentEntry(reviewedReviewsFragment), Futures.class, "navigateByLink", "navigateByLink(Landroidx/navigation/NavController;Ljava/lang/String;Ljava/lang/Integer;ZZZLandroid/os/Bundle;)V", 1), new ReviewedReviewsFragment$reviewedReviewsAdapter$2$2(2, reviewedReviewsFragment, ReviewedReviewsFragment.class, "onImagesAdapterClick", "onImagesAdapterClick(Ljava/lang/Integer;Ljava/util/List;)V", 0), new ThreeArgFunction(2, reviewedReviewsFragment));
    }
}
