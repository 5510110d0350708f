/*
 * Handles a click on one additional-product item. It looks up the owning adapter's
 * AdditionalProductView and passes the bound item to that view's onItemClicked callback, but only
 * while the view's state allows closing.
 */
package app.additionalproduct;

import android.view.View;

import com.base.widget.AdditionalProductView;

public final class AdditionalProductClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick. Both branches do the same lookup and forward, so every
     * int value behaves the same way.
     */
    public final int id;
    /**
     * The view is read through getProductView on each click and is never stored in this listener.
     */
    public final AdditionalProductAdapter owner;
    public final Item item;

    public AdditionalProductClickListener(AdditionalProductAdapter additionalProductAdapter, Item item, int i) {
        this.id = i;
        this.owner = additionalProductAdapter;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                AdditionalProductView productView = this.owner.getProductView();
                // Clicks are ignored unless the view state lets items be removed (isShowClose);
                // otherwise the bound item goes to the view's onItemClicked callback.
                if (productView.getState().isShowClose()) {
                    productView.getOnItemClicked().invoke(this.item);
                }
                return;
            }
            default: {
                AdditionalProductView productView = this.owner.getProductView();
                if (productView.getState().isShowClose()) {
                    productView.getOnItemClicked().invoke(this.item);
                }
                return;
            }
        }
    }
}
