package app.categories;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rallemex.rallemex.ui.categories.CategoriesFragment;

import properties.KProperty;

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
        // Selector 0 acts on the grid manager and any other value on the linear one. getValue()
        // gets the manager before the call with 0.
        switch (this.i) {
            case 0:
                KProperty[] kPropertyArr = CategoriesFragment.bindingProperties;
                ((GridLayoutManager) this.fragment.gridLayoutManager.getValue()).eu(0);
                return;
            default:
                KProperty[] kPropertyArr2 = CategoriesFragment.bindingProperties;
                ((LinearLayoutManager) this.fragment.linearLayoutManager.getValue()).eu(0);
                return;
        }
    }
}
