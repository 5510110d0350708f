/*
 * Click listener for the basket fragment whose behaviour is chosen by the action id set at
 * construction: id 0 sends the user to the home tab, and any other id reloads the basket content.
 */
package app.basket2;

import android.view.View;

import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.basket.BasketFragment;

import navigation.NavigationHelper;

import app.reflection.PropertyRef;

import app.routing.NavControllerExtensions;

public final class BasketViewClickListener implements View.OnClickListener {
    public final int actionId;
    public final BasketFragment fragment;

    public BasketViewClickListener(BasketFragment basketFragment, int i) {
        this.actionId = i;
        this.fragment = basketFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        BasketFragment basketFragment = this.fragment;
        switch (i) {
            case 0:
                PropertyRef[] delegatedProperties = BasketFragment.delegatedProperties;
                // Navigates from the fragment's current navigation entry to homeFragment and
                // selects the bottomBarHome tab.
                NavControllerExtensions.navigateToTab$default(NavigationHelper.getCurrentEntry(basketFragment), R.id.homeFragment, R.id.bottomBarHome, 24);
                return;
            default:
                PropertyRef[] delegatedProperties2 = BasketFragment.delegatedProperties;
                // Reloads through the content layout held by the fragment's view binding.
                basketFragment.getBinding().contentLayout.refresh();
                return;
        }
    }
}
