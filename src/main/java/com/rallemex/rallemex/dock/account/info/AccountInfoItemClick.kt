/*
 * Turns a tapped menu row into its action: three router types navigate to global destinations, and
 * logout runs only after the user confirms a dialog.
 */
package com.rallemex.rallemex.dock.account.info

import androidx.navigation.fragment.findNavController
import com.base.models.Enums.RouterType
import com.rallemex.rallemex.R
import dialog.showDialog
import app.navigation.directions.ChangePasswordAction
import dock.menu.MenuItemData
import androidx.navigation.ActionOnlyNavDirections

internal fun AccountInfoFragment.itemClick(item: Any) {
    // Any item that is not a MenuItemData throws here instead of being ignored.
    when ((item as MenuItemData).routerType) {
        RouterType.USERINFO -> {
            findNavController().navigate(ActionOnlyNavDirections(R.id.action_global_userInfoFragment))
        }
        RouterType.CHANGEPASSWORD -> {
            findNavController().navigate(ChangePasswordAction(null, false, null))
        }
        RouterType.CONTACT_SETTINGS -> {
            findNavController().navigate(ActionOnlyNavDirections(R.id.action_global_tormeMexFragment))
        }
        RouterType.LOGOUT -> {
            // The logout reference is only passed on, so it runs on the dialog's positive click.
            showDialog(onPositiveClick = ::logout)
        }
        else -> Unit
    }
}
