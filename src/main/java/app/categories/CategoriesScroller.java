package app.categories;

import com.rallemex.rallemex.ui.categories.CategoriesFragment;

// Lambda from CategoriesFragment
public final class CategoriesScroller implements Runnable {
    public final int i;
    public final CategoriesFragment fragment;

    public CategoriesScroller(CategoriesFragment categoriesFragment, int i) {
        this.i = i;
        this.fragment = categoriesFragment;
    }

    @Override
    public final void run() {
        // Selector 0 scrolls the sub-category grid back to the top, any other value the main list.
        switch (this.i) {
            case 0:
                this.fragment.getGridLayoutManager().scrollToPosition(0);
                return;
            default:
                this.fragment.getLinearLayoutManager().scrollToPosition(0);
                return;
        }
    }
}
