/*
 * Reacts to app-bar offset changes for a fragment picked by the variant: 0 means
 * AllOrdersPageFragment and any other value means CommentListFragment. Each branch sets its view
 * model's enabled flag to true at offset 0, and to false once the absolute offset reaches the
 * total scroll range. Offsets in between leave the flag as it was.
 */
package app.inject;

import com.rallemex.rallemex.ui.comment.list.CommentListFragment;
import com.rallemex.rallemex.ui.order.list.AllOrdersPageFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.J;

import app.orderlist.AllOrdersPageCompanion;
import app.ui.sheet.BaseScreenFragment;

public final class AppBarOffsetListener implements J {
    public final int variant;
    public final BaseScreenFragment fragment;

    public AppBarOffsetListener(BaseScreenFragment baseScreenFragment, int i) {
        this.variant = i;
        this.fragment = baseScreenFragment;
    }

    @Override
    public final void e(AppBarLayout appBarLayout, int i) {
        int i2 = this.variant;
        BaseScreenFragment baseScreenFragment = this.fragment;
        switch (i2) {
            case 0:
                AllOrdersPageFragment allOrdersPageFragment = (AllOrdersPageFragment) baseScreenFragment;
                AllOrdersPageCompanion companion = AllOrdersPageFragment.Companion;
                // In this branch updateAppBarState runs on every offset change, before the flag
                // check, even when the flag ends up unchanged.
                allOrdersPageFragment.updateAppBarState();
                if (i == 0) {
                    allOrdersPageFragment.getOrdersViewModel().enabled = true;
                    return;
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    allOrdersPageFragment.getOrdersViewModel().enabled = false;
                    return;
                } else {
                    return;
                }
            default:
                CommentListFragment commentListFragment = (CommentListFragment) baseScreenFragment;
                l10.W[] delegatedProperties = CommentListFragment.delegatedProperties;
                if (i == 0) {
                    commentListFragment.getCommentsViewModel().enabled = true;
                    return;
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    commentListFragment.getCommentsViewModel().enabled = false;
                    return;
                } else {
                    return;
                }
        }
    }
}
