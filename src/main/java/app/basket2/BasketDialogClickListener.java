/*
 * Dialog click listener that hands one cart entry to the basket fragment's onItemSelected; the
 * fragment, the entry and the action id are fixed at construction.
 */
package app.basket2;

import android.content.DialogInterface;

import com.rallemex.rallemex.ui.basket.BasketFragment;

import app.model6.CartEntry;

public final class BasketDialogClickListener implements DialogInterface.OnClickListener {
    public final int actionId;
    public final CartEntry entry;
    public final BasketFragment fragment;

    public BasketDialogClickListener(BasketFragment fragment, CartEntry entry, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
        this.entry = entry;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Action id 0 and every other id both call onItemSelected with the stored entry, so
        // neither the button index nor the action id changes what happens.
        switch (this.actionId) {
            case 0:
                this.fragment.onItemSelected(this.entry);
                return;
            default:
                this.fragment.onItemSelected(this.entry);
                return;
        }
    }
}
