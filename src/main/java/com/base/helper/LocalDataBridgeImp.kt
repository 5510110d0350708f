/*
 * Keeps the signed-in session in step across three places: the in-memory SessionStore, the
 * persisted LocalStorage, and the appBehaviour streams that screens observe. logout and updateCart
 * each hold their own lock while they rewrite those places together. After its locked block,
 * logout clears credential state on a main-thread coroutine. saveAccount, saveToken and
 * updateFavoriteCodes write without any lock. setCity is used by updateCart and by outside
 * callers; it writes a location only when it differs from the session's, and it flags AppUtils for
 * a session update in most of the changed cases.
 */
package com.base.helper

import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.data.local.LocalKeys
import com.rallemex.shared.managers.AnalyticsManager
import app.checkout.SessionStore
import app.local.LocalStorage
import app.ui3.toOptional
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.util2.AppUtils
import app.analytics.events.AnalyticsState
import api.LocalDataBridge
import app.model6.AccountInfoModel
import app.model6.CityModel
import app.model6.ShoppingCartViewModel
import app.component.FavoriteIcons
import java.util.Optional

class LocalDataBridgeImp(
    private val localRepo: LocalStorage,
    private val appBehaviour: AppBehaviour,
    private val analyticsManager: AnalyticsManager,
    private val credentialManager: androidx.credentials.CredentialManager
) : LocalDataBridge {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later logouts can still
     * launch their credential clearing.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val cartLock = Any()
    private val logoutLock = Any()

    override fun logout() {
        synchronized(logoutLock) {
            SessionStore.token = null
            // The stored token too: an empty token is signed out (LocalStorage.isReady).
            localRepo.putRaw(String::class, LocalKeys.TOKEN.key, "")
            SessionStore.basketToken = null
            SessionStore.setInvoiceInfo(null)
            localRepo.putRaw(String::class, "CustomerIdentifier", "")
            localRepo.putRaw(String::class, "basketToken", "")
            localRepo.putRaw(Boolean::class, "UserLegalPermissionConfirmed", false)
            localRepo.putRaw(Boolean::class, "GuestLegalPermissionConfirmed", false)
            localRepo.putList(Any::class.java, LocalKeys.CS_VISITED_ADVERT_PRODUCT, emptyList<Any>())

            appBehaviour.cart.accept(Optional.empty())
            // No customer any more: the screens that show the account (the Account tab) show the guest's.
            appBehaviour.customerInfo.accept(Optional.empty())
            // Icons selected from the old pending favourites are deselected before the set is
            // emptied, so none stays marked after sign-out.
            FavoriteIcons.setFavoriteIconsSelected(FavoriteIcons.pendingFavoriteIcons.toList(), false)
            FavoriteIcons.pendingFavoriteIcons.clear()
            FavoriteIcons.refreshFavoriteWidget()

            analyticsManager.clearUser()
        }

        // Clears the stored credential state; failures are ignored
        scope.launch(CoroutineExceptionHandler { _, _ -> }) {
            credentialManager.clearCredentialState(androidx.credentials.ClearCredentialStateRequest())
        }
    }

    override fun saveAccount(account: AccountInfoModel) {
        localRepo.putRaw(
            Boolean::class,
            "UserLegalPermissionConfirmed",
            account.isLegalPermissionConfirmed
        )
        localRepo.putRaw(
            String::class,
            "CustomerIdentifier",
            account.guid ?: ""
        )
        // Both utm keys are emptied on every account save.
        localRepo.putRaw(String::class, "utmSource", "")
        localRepo.putRaw(String::class, "utmCampaign", "")

        appBehaviour.customerInfo.accept(account.toOptional())
    }

    override fun updateCart(cart: ShoppingCartViewModel, refresh: Boolean) {
        synchronized(cartLock) {
            // The session's token is overwritten even when shoppingCart is null, so it becomes
            // null, while the stored basketToken is written only when the cart exists.
            SessionStore.basketToken = cart.shoppingCart?.shoppingCartIdentifier

            appBehaviour.cart.accept(cart.shoppingCart.toOptional())

            cart.shoppingCart?.let { info ->
                localRepo.putRaw(String::class, "basketToken", info.shoppingCartIdentifier ?: "")

                // Location changes only when both shoppingCart and verifiedLocation are present;
                // districtName and addressName both take address.
                if (cart.verifiedLocation != null) {
                    // setCity runs while cartLock is still held.
                    setCity(
                        CityModel(
                            addressId = cart.verifiedLocation!!.id,
                            regionIdList = cart.verifiedLocation!!.regionIdList,
                            districtName = cart.verifiedLocation!!.address,
                            addressName = cart.verifiedLocation!!.address,
                            cityId = cart.verifiedLocation!!.cityId
                        )
                    )
                }
            }
        }
    }

    override fun updateFavoriteCodes(codes: List<String>) {
        // Old pending codes are deselected first, so a code missing from the new list ends
        // unselected. For old [A, B] and new [B, C], A ends off while B and C end on. No lock
        // guards this, though logout edits the same set.
        FavoriteIcons.setFavoriteIconsSelected(FavoriteIcons.pendingFavoriteIcons.toList(), false)
        FavoriteIcons.pendingFavoriteIcons.clear()
        FavoriteIcons.pendingFavoriteIcons.addAll(codes)
        FavoriteIcons.setFavoriteIconsSelected(FavoriteIcons.pendingFavoriteIcons.toList(), true)
        FavoriteIcons.refreshFavoriteWidget()
    }

    override fun saveToken(token: String) {
        SessionStore.token = token
        // Written through set with the LocalKeys entry, while logout clears the same key through
        // putRaw with its key string.
        localRepo.set(String::class, LocalKeys.TOKEN, token)
    }

    fun setCity(location: CityModel?) {
        // The analytics address name is updated on every call, even when the location turns out
        // unchanged, and a null location gives an empty name.
        AnalyticsState.addressName = location?.addressName.orEmpty()

        // With no current location, only a non-null new one counts as a change, and the AppUtils
        // flag is left alone. With a current location and a null new one, it counts as a change
        // and sets the flag. With both present, a differing addressName (null taken as empty),
        // cityId or addressId counts and sets the flag. For example, current cityId 34 with
        // addressId 5 against new cityId 34 with addressId 7 returns true.
        fun requiresSessionUpdate(): Boolean {
            val currentCity = SessionStore.location ?: return location != null
            val newCity = location ?: return true.also {
                AppUtils.getInstance().requiresSessionUpdate = true
            }
            return (currentCity.addressName.orEmpty() != newCity.addressName.orEmpty() ||
                    currentCity.cityId != newCity.cityId ||
                    currentCity.addressId != newCity.addressId).also {
                if (it) AppUtils.getInstance().requiresSessionUpdate = true
            }
        }

        // Only a changed location is written to the session, storage and city stream, so repeated
        // equal calls emit nothing.
        if (requiresSessionUpdate()) {
            SessionStore.location = location
            localRepo.set(CityModel::class, LocalKeys.CS_LOCATION, location)
            // Optional.ofNullable gives an empty Optional for null, so a cleared location is
            // published as empty.
            appBehaviour.city.accept(Optional.ofNullable(location) as Optional<CityModel?>)
        }
    }
}
