package com.rallemex.rallemex.dock.account.info

import api.LocalDataBridge
import app.component.SingletonComponent
import com.base.BaseApplication
import navigation.NavigationHelper

/**
 * Logs out from the account settings: the session, basket token and stored identity are cleared
 * (LocalDataBridge.logout), then the screen closes.
 */
internal fun AccountInfoFragment.logout() {
    ((BaseApplication.appComponent as SingletonComponent).localDataBridge.get() as LocalDataBridge).logout()
    NavigationHelper.getCurrentEntry(this).navigateUp()
}
