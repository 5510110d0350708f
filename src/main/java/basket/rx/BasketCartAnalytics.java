/*
 * Serves one of two unrelated roles, chosen by the constructor used. Built with an ApiHandler, it
 * acts as an Rx transformer that hands each Observable to ErrorHandlers.applyErrorHandling with
 * the two flags. Built with a BasketViewModel, it consumes a ShoppingCartViewModel and reports the
 * changed cart line to the view model's SegmentManager as added to or removed from the cart. The
 * owner field is cast to whatever type the called method needs, so each instance works only in the
 * role of its constructor.
 */
package basket.rx;

import app.model6.CartLine;
import app.model6.ShoppingCartDetailViewModel;
import app.model6.ShoppingCartSegmentPopupItem;
import app.model6.ShoppingCartViewModel;
import app.ui3.BoolUtils;
import app.ui3.NumberExtensionsKt;

import com.base.helper.analytics.SegmentManager;
import com.rallemex.rallemex.ui.basket.BasketViewModel;
import com.rallemex.corev2.managers.ApiHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Consumer;

import mapping.ProductMapper;

public final class BasketCartAnalytics implements SingleTransformer, ObservableTransformer, Consumer {
    /**
     * Holds either an ApiHandler or a BasketViewModel. apply and accept cast it without checking,
     * so calling the method of the other role throws ClassCastException.
     */
    public final Object owner;
    public final boolean toAdd;
    public final boolean addedToCart;

    public BasketCartAnalytics(ApiHandler handler, boolean toAdd, boolean addedToCart) {
        this.owner = handler;
        this.toAdd = toAdd;
        this.addedToCart = addedToCart;
    }

    @Override
    public ObservableSource apply(Observable it) {
        return ErrorHandlers.applyErrorHandling((ApiHandler) this.owner, this.toAdd, this.addedToCart, it);
    }

    @Override
    public final void accept(Object p0) {
        BasketViewModel basketViewModel = (BasketViewModel) this.owner;
        ShoppingCartViewModel shoppingCartViewModel = (ShoppingCartViewModel) p0;
        ShoppingCartDetailViewModel shoppingCartInfo = shoppingCartViewModel.getShoppingCartInfo();
        ShoppingCartSegmentPopupItem shoppingCartPopup = shoppingCartViewModel.getShoppingCartPopup();
        // If the popup or its product is null, cartLine stays null and no delta is set and no
        // event is sent.
        CartLine cartLine = null;
        ShoppingCartSegmentPopupItem shoppingCartPopup2 = shoppingCartViewModel.getShoppingCartPopup();
        if (shoppingCartPopup2 != null) {
            cartLine = shoppingCartPopup2.getProductAlias();
        }
        if (cartLine != null) {
            // BoolUtils.ifElse picks, by toAdd, between 1 and the absolute change between the
            // popup's new and old quantities, where a null quantity counts as 0. For example, new
            // 5 and old 2 give 3, and new 2 and old 5 also give 3.
            cartLine.setQuantityDelta(BoolUtils.ifElse(
                    this.toAdd,
                    Math.abs(NumberExtensionsKt.intOrZero(shoppingCartPopup != null ? shoppingCartPopup.getNewQuantityAlias() : null) - NumberExtensionsKt.intOrZero(shoppingCartPopup != null ? shoppingCartPopup.getOldQuantityAlias() : null) ),
                    1));
        }
        if (shoppingCartInfo != null && cartLine != null) {
            // Only addedToCart decides between the added and removed events, whatever toAdd is. In
            // either case a null guid is sent as an empty string.
            if (this.addedToCart) {
                SegmentManager segmentManager = basketViewModel.segmentManager;
                String guid2 = shoppingCartInfo.getGuid();
                if (guid2 == null) {
                    guid2 = "";
                }
                segmentManager.sendProductAddedToCart(guid2, "ExampleShop", ProductMapper.toAnalyticsProduct(cartLine, shoppingCartInfo.getWorkingCountryCurrencyCode()));
                return;
            }
            SegmentManager segmentManager2 = basketViewModel.segmentManager;
            String guid3 = shoppingCartInfo.getGuid();
            if (guid3 == null) {
                guid3 = "";
            }
            segmentManager2.sendProductRemovedFromCart(guid3, "ExampleShop", ProductMapper.toAnalyticsProduct(cartLine, shoppingCartInfo.getWorkingCountryCurrencyCode()));
        }
    }

    /**
     * This constructor is for the Consumer role, so accept needs owner to be a BasketViewModel.
     */
    public BasketCartAnalytics(boolean toAdd, boolean addedToCart, BasketViewModel owner) {
        this.toAdd = toAdd;
        this.addedToCart = addedToCart;
        this.owner = owner;
    }
}
