/*
 * A single Producer class runs one of several actions on a WalletFragment, chosen by the index
 * fixed at construction. Index 0 lists the fragment's balance text views, and index 1 builds a
 * linear layout manager. Index 2 and every other value push a StateUpdater into the view model's
 * balance state and return NoValue.
 */
package app.checkout.mapping;

import android.widget.TextView;

import app.ui3.LiveDataExtensionsKt;
import app.ui3.RecyclerViewExtensionsKt;
import app.wallet.StateUpdater;

import com.rallemex.rallemex.wallet.mywallet.WalletFragment;

import callbacks.Producer;

import lists.ListFactory;

import properties.DelegatedProperty;

import results.NoValue;

public final class WalletFragmentAction implements Producer {

    public final int index;
    public final WalletFragment fragment;

    public WalletFragmentAction(WalletFragment walletFragment, int n) {
        this.index = n;
        this.fragment = walletFragment;
    }

    @Override
    public final Object invoke() {
        int n = this.index;
        NoValue noValue = NoValue.INSTANCE;
        WalletFragment walletFragment = this.fragment;
        // Any index other than 0, 1 or 2 falls through to the final branch below.
        switch (n) {
            case 0: {
                DelegatedProperty[] delegatedProperties = WalletFragment.delegatedProperties;
                // The list keeps the order balance, bonus, credit, gift card.
                return ListFactory.listOf(new TextView[]{walletFragment.getBinding().balanceText, walletFragment.getBinding().bonusText, walletFragment.getBinding().creditText, walletFragment.getBinding().giftCardText});
            }
            case 1: {
                DelegatedProperty[] delegatedProperties = WalletFragment.delegatedProperties;
                return RecyclerViewExtensionsKt.linearLayoutManager$default(walletFragment, false, 1, null);
            }
            case 2: {
                DelegatedProperty[] delegatedProperties = WalletFragment.delegatedProperties;
                // Case 2 applies a StateUpdater built with true to the current balance state
                // through updateValueWith.
                LiveDataExtensionsKt.updateValueWith(walletFragment.getViewModel().balanceState, new StateUpdater(true, 2));
                return noValue;
            }
        }
        DelegatedProperty[] delegatedProperties = WalletFragment.delegatedProperties;
        // This is the same update as case 2 but with false. NoValue.INSTANCE is returned because
        // the action produces nothing.
        LiveDataExtensionsKt.updateValueWith(walletFragment.getViewModel().balanceState, new StateUpdater(false, 2));
        return noValue;
    }
}
