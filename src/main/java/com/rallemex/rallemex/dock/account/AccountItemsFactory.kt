package com.rallemex.rallemex.dock.account

import app.model6.AccountInfoModel
import app.model6.GeneralSettingsModel
import app.model6.NotificationSettings
import com.base.models.Enums.RouterType
import com.rallemex.rallemex.R
import dock.DockItem
import dock.menu.MenuItemData
import dock.menu.Version
import java.util.Optional

/**
 * Builds the account tab's rows: the rows that AccountFragment's click handler handles, then the
 * version row when a version is known.
 */
object AccountItemsFactory {

    fun createMenuItems(
        menuSettings: GeneralSettingsModel,
        customerInfoModel: Optional<AccountInfoModel>,
        notification: NotificationSettings,
        minVersion: Optional<Version>
    ): List<DockItem> {
        val items = mutableListOf<DockItem>()
        // A known customer gets the account info row (no router type), the wallet row and the
        // favourites row (both are the customer's); a guest gets login and register.
        if (customerInfoModel.isPresent) {
            items += MenuItemData(R.string.my_account, R.drawable.vc_dock_account_info)
            items += MenuItemData(R.string.account_menu_wallet, R.drawable.vc_dock_saved_card, RouterType.WALLET)
            items += MenuItemData(R.string.toolbar_favorite, R.drawable.vc_dock_product, RouterType.FAVORITE)
        } else {
            items += MenuItemData(R.string.login, R.drawable.vc_dock_account_info, RouterType.LOGIN)
            items += MenuItemData(R.string.register, R.drawable.vc_dock_account_info_sub, RouterType.REGISTER)
        }
        items += MenuItemData(R.string.account_menu_collections, R.drawable.vc_dock_product, RouterType.COLLECTIONS)
        items += MenuItemData(R.string.account_menu_ivr, R.drawable.vc_dock_popular_question, RouterType.IVR)
        items += MenuItemData(R.string.account_menu_rate, R.drawable.vc_app_pre_rate, RouterType.RATE)
        minVersion.ifPresent { items += it }
        return items
    }
}
