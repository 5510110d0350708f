/*
 * Builds the UnreviewedReviewsAdapter for an UnreviewedReviewsFragment with two callbacks. The
 * first is a link handler bound to Futures.navigateByLink with the fragment's navigation entry,
 * and the second is an UnreviewedReviewsHandler built from the fragment and kind 0.
 */
package com.rallemex.rallemex.ui.myreviews.unreviewed;

import l10.W;

import app.text2.Futures;

import navigation.NavigationHelper;

import callbacks.A;

import ui.myreviews.unreviewed.UnreviewedReviewsAdapter;
import ui.myreviews.unreviewed.UnreviewedReviewsHandler;

public final class UnreviewedReviewsAdapterFactory implements A {
    public final UnreviewedReviewsFragment fragment;

    public UnreviewedReviewsAdapterFactory(UnreviewedReviewsFragment unreviewedReviewsFragment) {
        this.fragment = unreviewedReviewsFragment;
    }

    @Override
    public final Object invoke() {
        W[] kPropertyArr = UnreviewedReviewsFragment.$$delegatedProperties;
        UnreviewedReviewsFragment unreviewedReviewsFragment = this.fragment;
        // The navigation entry is looked up once per invoke call, so each adapter keeps the entry
        // that was current at its creation.
        return new UnreviewedReviewsAdapter(new UnreviewedReviewsFragment$unreviewedReviewsAdapter$2$1(1, NavigationHelper.getCurrentEntry(unreviewedReviewsFragment), Futures.class, "navigateByLink", "navigateByLink(Landroidx/navigation/NavController;Ljava/lang/String;Ljava/lang/Integer;ZZZLandroid/os/Bundle;)V", 1), new UnreviewedReviewsHandler(unreviewedReviewsFragment, 0));
    }
}
