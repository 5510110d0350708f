/*
 * Click listener that, on every click, navigates from the order detail sheet's current navigation
 * entry to the link of the given button view model.
 */
package app.events;

import android.view.View;

import app.model6.LoyaltyButtonViewModel;
import navigation.NavigationHelper;
import app.text2.Futures;

import com.rallemex.rallemex.ui.loyalty.tabs.LoyaltyOrderDetailSheet;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final LoyaltyOrderDetailSheet sheet;
    public final LoyaltyButtonViewModel source;

    public ClickHandler(LoyaltyOrderDetailSheet sheet, LoyaltyButtonViewModel source, int kind) {
        this.kind = kind;
        this.sheet = sheet;
        this.source = source;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches make the same call, so every kind value leads to the same navigation.
        switch (this.kind) {
            case 0:
                // getLink is called on each click rather than once at construction, and the
                // remaining arguments are passed as fixed values.
                Futures.navigateToLink(NavigationHelper.getCurrentEntry(this.sheet), this.source.getLink(), null, false, false, false, null, 62);
                return;
            default:
                Futures.navigateToLink(NavigationHelper.getCurrentEntry(this.sheet), this.source.getLink(), null, false, false, false, null, 62);
                return;
        }
    }
}
