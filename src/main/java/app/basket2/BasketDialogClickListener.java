package app.basket2;

import android.content.DialogInterface;

import com.rallemex.rallemex.ui.basket.BasketFragment;

import app.model6.CartEntry;

/**
 * Dialog button handler that hands the captured cart entry back to the basket fragment.
 */
public final class BasketDialogClickListener implements DialogInterface.OnClickListener {
    public final int actionId;
    public final CartEntry entry;
    public final BasketFragment fragment;

    public BasketDialogClickListener(BasketFragment basketFragment, CartEntry cartEntry, int i) {
        this.actionId = i;
        this.fragment = basketFragment;
        this.entry = cartEntry;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.actionId;
        CartEntry cartEntry = this.entry;
        BasketFragment basketFragment = this.fragment;
        // Both actionId branches call onItemSelected with the same entry; the pressed button index
        // is not read.
        switch (i2) {
            case 0:
                basketFragment.onItemSelected(cartEntry);
                return;
            default:
                basketFragment.onItemSelected(cartEntry);
                return;
        }
    }
}
