/*
 * Runs a one-argument callback that reloads the collection's products through the fragment's view
 * model, choosing its behaviour by the index fixed at construction. Index 0 reloads for any
 * Boolean argument, while every other index reloads only when the argument is true. Both branches
 * return g00.O.a.
 */
package app.collection.detail;

import com.rallemex.rallemex.ui.collection.collectiondetail.CollectionDetailFragment;
import com.rallemex.rallemex.ui.collection.collectiondetail.CollectionDetailViewModel;

import app.tags.CollectionDetailTag;

public final class CollectionDetailClickHandler implements callbacks.L {

    /**
     * Selects the branch in invoke: 0 always reloads, and any other value reloads only on true.
     */
    public final int index;

    public final CollectionDetailFragment fragment;

    public CollectionDetailClickHandler(CollectionDetailFragment collectionDetailFragment, int i) {
        this.index = i;
        this.fragment = collectionDetailFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        g00.O unit = g00.O.a;
        CollectionDetailFragment collectionDetailFragment = this.fragment;
        switch (i) {
            // The argument is cast and touched but its value is ignored, so both true and false
            // reload; a null or non-Boolean argument throws before the reload.
            case 0:
                ((Boolean) obj).getClass();
                CollectionDetailTag collectionDetailTag = CollectionDetailFragment.Companion;
                // Under Kotlin's $default convention, mask 3 sets the low two bits, so the
                // explicit 0 and null are replaced by the parameters' declared defaults.
                CollectionDetailViewModel.loadCollectionProducts$default(collectionDetailFragment.getViewModel20(), 0, null, 3);
                return unit;
            default:
                // Unboxing throws NullPointerException if the callback is given null.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                CollectionDetailTag collectionDetailTag2 = CollectionDetailFragment.Companion;
                if (booleanValue) {
                    CollectionDetailViewModel.loadCollectionProducts$default(collectionDetailFragment.getViewModel20(), 0, null, 3);
                }
                return unit;
        }
    }
}
