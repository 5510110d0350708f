/*
 * Builds a DockMenuAdapter for an AccountInfoFragment each time invoke runs, routing each selected
 * AccountItem.Menu to the fragment's onAccountItemSelected. It uses the same adapter type as the
 * account screen's factory but binds to the info fragment, so each screen keeps its own handler.
 */
package com.rallemex.rallemex.dock.account.info;

import dock.menu.DockMenuAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class AccountInfoAdapterFactory implements Function0 {
    public final AccountInfoFragment fragment;

    public AccountInfoAdapterFactory(AccountInfoFragment accountInfoFragment) {
        this.fragment = accountInfoFragment;
    }

    @Override
    public final Object invoke() {
        KProperty[] properties = AccountInfoFragment.delegatedProperties;
        AccountInfoFragment accountInfoFragment = this.fragment;
        return new DockMenuAdapter(new AccountInfoFragment$adapter$2$1(1, accountInfoFragment, AccountInfoFragment.class, "onAccountItemSelected", "onAccountItemSelected(Lcom/rallemex/rallemex/dock/account/AccountItem$Menu;)V", 0));
    }
}
