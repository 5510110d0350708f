package com.rallemex.rallemex.dock.account.info

import dock.menu.MenuItemData
import navigation.NavigationHelper
import routing.navigateByPath

/** A tap on a row of the account settings: opens the screen of the row's router path. */
internal fun AccountInfoFragment.itemClick(item: Any) {
    val routerType = (item as MenuItemData).routerType ?: return
    NavigationHelper.getCurrentEntry(this).navigateByPath(routerType.value)
}
