/*
 * RxJava consumer for collection states while a product's collection membership is being changed.
 * It publishes every incoming state to the view model's mutableCollectionState. When a state
 * arrives that is no longer loading but whose favorite flag still differs from the wanted one, it
 * first starts the update use case again for the product. That request uses the name and favorite
 * flag from the result stored at construction and the event page from the view model's arguments.
 * The returned disposable is registered with the view model.
 */
package app.collection2;

import com.seltavel.codex.models.WishlistCollectionEventPage;

import com.rallemex.rallemex.ui.collection.updateproduct.CollectionUpdateProductsViewModel;

import address.CollectionActionHandler;

import app.coupon.CouponLoader;

import app.model6.CollectionState;

import io.reactivex.functions.Consumer;

public final class FavoriteCheckConsumer implements Consumer {
    public final boolean shouldMakeFavorite;
    public final CollectionUpdateProductsViewModel viewModel;
    public final CollectionState result;
    public final int productId;

    public FavoriteCheckConsumer(boolean z, CollectionUpdateProductsViewModel collectionUpdateProductsViewModel, CollectionState collectionState, int i) {
        this.shouldMakeFavorite = z;
        this.viewModel = collectionUpdateProductsViewModel;
        this.result = collectionState;
        this.productId = i;
    }

    @Override
    public final void accept(Object obj) {
        CollectionState collectionState = (CollectionState) obj;
        boolean isFavorite = collectionState.collection.isFavorite();
        boolean shouldMakeFavorite = this.shouldMakeFavorite;
        CollectionUpdateProductsViewModel collectionUpdateProductsViewModel = this.viewModel;
        // once loading has finished and the favorite state still differs, request the update again
        if (!collectionState.isLoading && shouldMakeFavorite != isFavorite) {
            CollectionState result = this.result;
            // The handler takes its favorite flag and name from the stored result, not from the
            // incoming state.
            boolean resultFavorite = result.collection.isFavorite();
            String name = result.collection.getName();
            WishlistCollectionEventPage eventPage = collectionUpdateProductsViewModel.arguments.fromEventPage;
            CouponLoader.Params params = new CouponLoader.Params(this.productId);
            collectionUpdateProductsViewModel.addDisposable(collectionUpdateProductsViewModel.updateUseCase.execute(params, new CollectionActionHandler(resultFavorite, collectionUpdateProductsViewModel, name, eventPage)));
        }
        // Runs for every state, after any new update has been started.
        collectionUpdateProductsViewModel.mutableCollectionState.setValue(collectionState);
    }
}
