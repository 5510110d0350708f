/*
 * Lazy builders for CollectionUpdateProductSheet's list, chosen by action id. Id 0 gives a linear
 * layout manager. Id 1 gives a ConcatAdapter that shows the collection names followed by a loading
 * row. Any other id gives a SelectionCallback bound to the sheet's view model. The adapter and
 * view model branches read the sheet's lazy properties through getValue, so invoking them creates
 * those values if they do not exist yet.
 */
package app.collection2;

import com.rallemex.rallemex.ui.collection.updateproduct.CollectionUpdateProductSheet;
import com.rallemex.rallemex.ui.collection.updateproduct.CollectionUpdateProductsViewModel;

import app.callbacks.Invokable;

import app.ui3.RecyclerViewExtensionsKt;

import app.events.SelectionCallback;

import app.collection.list.CollectionNameAdapter;

import app.home.adapters.LoadingRowAdapter;

import androidx.recyclerview.widget.ConcatAdapter;

import app.sheets.SheetCompanion;

public final class CollectionUpdateProductSheetAction implements Invokable {
    public final int actionId;
    public final CollectionUpdateProductSheet sheet;

    public CollectionUpdateProductSheetAction(CollectionUpdateProductSheet collectionUpdateProductSheet, int i) {
        this.actionId = i;
        this.sheet = collectionUpdateProductSheet;
    }

    @Override
    public final Object invoke() {
        int i = this.actionId;
        CollectionUpdateProductSheet collectionUpdateProductSheet = this.sheet;
        switch (i) {
            case 0:
                SheetCompanion companion = CollectionUpdateProductSheet.Companion;
                return RecyclerViewExtensionsKt.createLinearLayoutManager$default(collectionUpdateProductSheet, false, 1, null);
            case 1:
                SheetCompanion companion2 = CollectionUpdateProductSheet.Companion;
                // Order matters here: the collection name rows come first and the loading row is
                // appended after them.
                return new ConcatAdapter(new androidx.recyclerview.widget.C[]{(CollectionNameAdapter) collectionUpdateProductSheet.collectionAdapter.getValue(), (LoadingRowAdapter) collectionUpdateProductSheet.progressDialog.getValue()});
            default:
                SheetCompanion companion3 = CollectionUpdateProductSheet.Companion;
                // The lazy view model value is cast, so it must be a
                // CollectionUpdateProductsViewModel or a ClassCastException follows.
                return new SelectionCallback(4, (CollectionUpdateProductsViewModel) collectionUpdateProductSheet.viewModel.getValue());
        }
    }
}
