package com.rallemex.rallemex.dock.account

import dock.DockItem

/** The account tab's menu rows, and whether the user is logged in (the state they were built for). */
data class AccountItems(
    val items: List<DockItem>,
    val accountState: Boolean
)
