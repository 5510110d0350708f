/*
 * Supplies a new DockMenuAdapter on each invoke for an AccountFragment. Selections in the adapter
 * are routed to the fragment's onAccountItemSelected, which receives an AccountItem.Menu. The
 * fragment is held for the factory's whole lifetime.
 */
package com.rallemex.rallemex.dock.account;

import dock.menu.DockMenuAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class AccountAdapterFactory implements Function0 {
    public final AccountFragment fragment;

    public AccountAdapterFactory(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    @Override
    public final Object invoke() {
        KProperty[] properties = AccountFragment.bindingProperties;
        AccountFragment accountFragment = this.fragment;
        return new DockMenuAdapter(new AccountFragment$adapter$2$1(1, accountFragment, AccountFragment.class, "onAccountItemSelected", "onAccountItemSelected(Lcom/rallemex/rallemex/dock/account/AccountItem$Menu;)V", 0));
    }
}
