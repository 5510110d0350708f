/*
 * Holds the app's shared state as relays, each seeded at construction from local storage or from a
 * fixed default, so screens read and observe the same values. The local storage supplies the
 * initial login state, city and switch status. A listener registered in init pushes fresh values
 * into the login and switch relays whenever the matching stored key changes. Event streams with no
 * current value, such as collection changes and unauthorized answers, use publish relays, which
 * deliver only to subscribers present when a value is emitted.
 */
package com.rallemex.rallemex.network

import androidx.annotation.Keep
import api.error.ApiError
import com.rallemex.data.local.LocalKeys
import com.jakewharton.rxrelay2.PublishRelay
import api.CollectionStateEvents
import app.model6.AccountInfoModel
import app.model6.CityModel
import app.model6.CollectionSettings
import app.model6.GeneralSettingsModel
import com.rallemex.rallemex.network.model.RateUsPages
import app.model6.NotificationSettings
import app.model6.ResourcesViewModel
import app.model6.SearchRecommendationsResponse
import app.model6.ShoppingCartDetailViewModel
import com.rallemex.corev2.extension.toOptional
import relay.BaseStateRelay
import relay.StateRelay
import app.local.LocalStorage
import java.util.Optional

@Keep
class AppBehaviour(
    private val localRepo: LocalStorage,
) {

    /**
     * Kept private and exposed only as loginState; its value always comes from
     * localRepo.isReady().
     */
    private val _loginState =
        StateRelay.createWith(localRepo.isReady())

    val loginState: BaseStateRelay<Boolean> = _loginState

    val cart = StateRelay.createWith(Optional.empty<ShoppingCartDetailViewModel>())

    /**
     * runCatching catches any exception from the read or the cast, giving an empty Optional
     * instead of failing construction.
     */
    val city = StateRelay.createWith(
        runCatching {
            localRepo.get(
                CityModel::class,
                LocalKeys.CS_LOCATION
            ) as CityModel?
        }.getOrNull().toOptional()
    )

    /**
     * Created without an initial value, unlike the relays built with createWith.
     */
    val generalSettings = StateRelay<GeneralSettingsModel>()
    val collectionSettings = StateRelay<CollectionSettings>()

    val customerInfo: StateRelay<Optional<AccountInfoModel>> =
        StateRelay.createWith(Optional.ofNullable(null))

    val collectionAndFavoriteState: PublishRelay<CollectionStateEvents> =
        PublishRelay.create()

    val notification: StateRelay<NotificationSettings> =
        StateRelay.createWith(NotificationSettings(false, false, false))

    /**
     * Reads 1 when nothing is stored under the key; init repeats this same read on each
     * switch-status change.
     */
    val switchStatus = StateRelay.createWith(
        localRepo.getOrDefault(Int::class, "SwitchStatus", 1) as Int
    )

    /**
     * Emits the parsed error of each 401 answer (UnauthorizedInterceptor); an empty value resets.
     */
    val isUserUnauthorized: PublishRelay<Optional<ApiError>> = PublishRelay.create()

    val instagramToken = StateRelay.createWith(Optional.empty<String>())

    /** Whether the signed-in customer's account offers the create-offer link. */
    val showCreateOfferLink = StateRelay.createWith(false)


    val appRatingBar = StateRelay<RateUsPages>()

    /**
     * Seeded with the construction time in milliseconds.
     */
    val refreshFavoriteWidget =
        StateRelay.createWith(System.currentTimeMillis())

    val trigger: StateRelay<Trigger> = StateRelay.createWith(Trigger.None)

    val resources = StateRelay<ResourcesViewModel>()

    val appVersion = StateRelay<Pair<Boolean, String>>()

    /**
     * Starts with a placeholder response holding an empty list rather than an empty Optional.
     */
    val searchRecommendation: StateRelay<Optional<SearchRecommendationsResponse>> =
        StateRelay.createWith(
            Optional.of(
                SearchRecommendationsResponse(
                    "",
                    emptyList()
                )
            )
        )

    init {

        // Refresh the dependent relays when a stored value changes
        localRepo.addListener { localKey ->
            when (localKey) {

                // A token change clears the cached Instagram token first, then re-reads readiness
                // for the login state.
                LocalKeys.CS_API_TOKEN -> {
                    instagramToken.accept(Optional.empty())
                    loginState.accept(localRepo.isReady())
                }

                LocalKeys.SWITCH_STATUS -> {
                    switchStatus.accept(
                        localRepo.getOrDefault(Int::class, "SwitchStatus", 1) as Int
                    )
                }

                else -> Unit
            }
        }
    }
}
