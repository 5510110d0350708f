/*
 * Creates the fragment for each pager position from one of four page sets chosen by kind, and
 * reports how many pages that set has. Each createFragment call returns a new fragment instance.
 * Kind 0 yields message and demand pages, kind 1 the image, text and template customize pages,
 * kind 2 the review lists, and any other kind collection tab items keyed by position. The counts
 * in getItemCount match the positions each branch handles.
 */
package app.messages;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.rallemex.rallemex.canvas.fragment.CustomizeImageFragment;
import com.rallemex.rallemex.canvas.fragment.CustomizeTemplateFragment;
import com.rallemex.rallemex.canvas.fragment.CustomizeTextFragment;
import com.rallemex.rallemex.ui.collection.CollectionTabItemFragment;
import com.rallemex.rallemex.ui.messages.order.OrderMessagesFragment;
import com.rallemex.rallemex.ui.messages.product.ProductMessagesFragment;
import com.rallemex.rallemex.ui.messages.seller.DemandsFragment;
import com.rallemex.rallemex.ui.myreviews.reviewed.ReviewedReviewsFragment;
import com.rallemex.rallemex.ui.myreviews.unreviewed.UnreviewedReviewsFragment;

import app.helper.BundleFactory;

import kotlin.Pair;

import app.pager.BasePagerAdapter;

public final class TabFragmentAdapter extends BasePagerAdapter {
    /**
     * Fixed at construction, this selects both the page set in createFragment and the count in
     * getItemCount.
     */
    public final int kind;

    public TabFragmentAdapter(Fragment fragment, int kind) {
        super(fragment);
        this.kind = kind;
    }

    @Override // pager.BasePagerAdapter
    public final Fragment createFragment(int position) {
        switch (this.kind) {
            case 0:
                // Kind 0 maps positions 0 to 3 as follows: 0 to order messages, 1 to product
                // messages, 2 to demands with request type false, and 3 to demands with request
                // type true. Any other position also falls back to OrderMessagesFragment.
                if (position != 0) {
                    if (position != 1) {
                        if (position != 2) {
                            if (position == 3) {
                                DemandsFragment demandsFragment = new DemandsFragment();
                                Pair[] pairArr = new Pair[1];
                                // The Boolean under extra_args_request_type is the only thing that
                                // tells the two DemandsFragment pages apart: position 3 passes
                                // TRUE and position 2 passes FALSE.
                                pairArr[0] = new Pair<>("extra_args_request_type", Boolean.TRUE);
                                demandsFragment.setArguments(BundleFactory.bundleOf(pairArr));
                                return demandsFragment;
                            }
                            return new OrderMessagesFragment();
                        }
                        DemandsFragment demandsFragment = new DemandsFragment();
                        Pair[] pairArr = new Pair[1];
                        pairArr[0] = new Pair<>("extra_args_request_type", Boolean.FALSE);
                        demandsFragment.setArguments(BundleFactory.bundleOf(pairArr));
                        return demandsFragment;
                    }
                    return new ProductMessagesFragment();
                }
                return new OrderMessagesFragment();
            case 1:
                // Kind 1 maps 0 to image, 1 to text and 2 to template. Any other position throws
                // IllegalStateException, so raising its count to 4 without a new branch would
                // crash.
                if (position != 0) {
                    if (position != 1) {
                        if (position != 2) {
                            throw new IllegalStateException();
                        }
                        CustomizeTemplateFragment customizeTemplateFragment = new CustomizeTemplateFragment();
                        return customizeTemplateFragment;
                    }
                    CustomizeTextFragment customizeTextFragment = new CustomizeTextFragment();
                    return customizeTextFragment;
                }
                CustomizeImageFragment customizeImageFragment = new CustomizeImageFragment();
                return customizeImageFragment;
            case 2:
                // Position 1 gives the reviewed list, while 0 and every other position give the
                // unreviewed list.
                return position != 0 ? position != 1 ? new UnreviewedReviewsFragment() : new ReviewedReviewsFragment() : new UnreviewedReviewsFragment();
            default:
                // Every other kind reuses CollectionTabItemFragment and passes the position as
                // TAB_ID, so its pages differ only by that int. With a count of 2, only positions
                // 0 and 1 are produced.
                Bundle bundle = new Bundle();
                bundle.putInt("TAB_ID", position);
                CollectionTabItemFragment collectionTabItemFragment = new CollectionTabItemFragment();
                collectionTabItemFragment.setArguments(bundle);
                return collectionTabItemFragment;
        }
    }

    @Override // pager.BasePagerAdapter
    public final int getItemCount() {
        // Counts per kind are 4, 3 and 2, and 2 for any other kind.
        switch (this.kind) {
            case 0:
                return 4;
            case 1:
                return 3;
            case 2:
                return 2;
            default:
                return 2;
        }
    }
}
