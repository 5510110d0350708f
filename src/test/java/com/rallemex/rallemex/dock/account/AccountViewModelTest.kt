/*
 * Builds AccountViewModel on an AppBehaviour backed by real local storage with nothing stored. It
 * then feeds the general-settings and app-version relays and waits for the first account state.
 * The state is checked as a guest's: login and register rows come first and the version row comes
 * last.
 */
package com.rallemex.rallemex.dock.account

import android.os.Looper
import app.local.LocalRepoImp
import app.model6.CompanyInformation
import app.model6.GeneralSettingsModel
import app.model6.Settings2
import app.model6.SwitchPopup
import app.model6.Validations
import com.base.models.Enums.RouterType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.wallet.WalletGetUseCase
import com.squareup.moshi.Moshi
import dock.menu.MenuItemData
import dock.menu.Version
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import api.ApiService

/** The account tab shows a guest the login and register rows first and the store version last. */
@RunWith(RobolectricTestRunner::class)
class AccountViewModelTest {

    @Test
    fun guestGetsLoginAndRegisterRowsAndTheVersionRow() {
        val appBehaviour = AppBehaviour(LocalRepoImp(RuntimeEnvironment.getApplication(), Moshi.Builder().build()))
        // Every ApiService call throws UnsupportedOperationException naming the method. A request
        // made for a guest would therefore surface as that error instead of reaching a network.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as ApiService
        val viewModel = AccountViewModel(appBehaviour, WalletGetUseCase(api, ApiHandler()))

        // Every setting is empty, zero, false or null, so the result depends only on the relay
        // holding a value.
        appBehaviour.generalSettings.accept(
            GeneralSettingsModel(
                CompanyInformation("", "", false),
                Settings2(
                    0, false, false, "", 0, false, false, 0.0, false, false, false, emptyList(), false, "", false, 0, null,
                    false, 0, 0, 0, 0, null, false, null, false, false, false, "", null
                ),
                Validations("", 0, "", null, null), null, null, null,
                SwitchPopup(false, false, "", 0, "", emptyList(), null, null), null, null, null, null, null
            )
        )
        // The version string, and the true beside it, are expected back unchanged in the last
        // row's Version.
        appBehaviour.appVersion.accept(true to "7.0.0")
        val end = System.currentTimeMillis() + 10_000
        // The state arrives asynchronously. Idling the Robolectric main looper runs work posted
        // there, and the 10-second deadline ends the loop if nothing comes, after which the !!
        // below fails.
        while (viewModel.userAccountState.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val state = viewModel.userAccountState.value!!
        assertEquals(false, state.accountState)
        // Only the first two rows are checked. Each is cast to MenuItemData, so another row type
        // there throws ClassCastException.
        assertEquals(listOf(RouterType.LOGIN, RouterType.REGISTER), state.items.take(2).map { (it as MenuItemData).routerType })
        assertEquals(Version("7.0.0", true, ""), state.items.last())
    }
}
