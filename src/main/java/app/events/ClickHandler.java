package app.events;

import android.view.View;

import app.model6.LoyaltyButtonViewModel;
import navigation.NavigationHelper;
import kotlin.reflect.KProperty;
import app.text2.Futures;

import com.rallemex.rallemex.ui.loyalty.tabs.LoyaltyOrderDetailSheet;

/**
 * Click listener that opens the view model's link, starting from the sheet's current navigation
 * entry.
 */
public final /* synthetic */ class ClickHandler implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ LoyaltyOrderDetailSheet sheet;
    public final /* synthetic */ LoyaltyButtonViewModel source;

    /**
     * kind picks the switch branch; the sheet and view model are held until the click arrives.
     */
    public /* synthetic */ ClickHandler(LoyaltyOrderDetailSheet loyaltyOrderDetailSheet, LoyaltyButtonViewModel loyaltyButtonViewModel, int i) {
        this.kind = i;
        this.sheet = loyaltyOrderDetailSheet;
        this.source = loyaltyButtonViewModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        LoyaltyButtonViewModel loyaltyButtonViewModel = this.source;
        // Both branches navigate the same way, so every kind value behaves the same.
        switch (i) {
            case 0:
                LoyaltyOrderDetailSheet this$0 = this.sheet;
                KProperty[] kPropertyArr = LoyaltyOrderDetailSheet.propertyDelegates;
                // Only the entry and the link vary; the remaining arguments are fixed.
                Futures.navigateToLink(NavigationHelper.getCurrentEntry(this$0), loyaltyButtonViewModel.getLink(), null, false, false, false, null, 62);
                return;
            default:
                LoyaltyOrderDetailSheet this$02 = this.sheet;
                KProperty[] kPropertyArr2 = LoyaltyOrderDetailSheet.propertyDelegates;
                Futures.navigateToLink(NavigationHelper.getCurrentEntry(this$02), loyaltyButtonViewModel.getLink(), null, false, false, false, null, 62);
                return;
        }
    }
}
