/*
 * App-wide view model that loads shared data into the AppBehaviour relays and turns AppBehaviour
 * streams into LiveData for screens. init starts every load and stream at once. Server time,
 * notifications, general settings, resources and collection settings go out as requests. Cart
 * size, login changes and rating prompts are mapped to LiveData on the main thread. Each
 * subscription goes to trackDisposable, and nothing guards init, so calling it twice doubles every
 * subscription. refresh and getQuestionNotification repeat single requests later without
 * restarting the rest.
 */
package com.rallemex.rallemex.ui.shared.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rallemex.rallemex.network.model.RateUsPages
import app.base2.DisposableViewModel
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.GeneralSettingsUseCase
import com.rallemex.rallemex.network.usecases.ResourcesUseCase
import com.rallemex.rallemex.network.usecases.cytalia.SellerQuestionNotificationGetUseCase
import com.rallemex.rallemex.network.usecases.auth.PostLoginUseCase
import com.rallemex.rallemex.network.usecases.collection.CollectionSettingsUseCase
import com.rallemex.rallemex.network.usecases.common.ServerTimeUseCase
import com.rallemex.rallemex.network.usecases.common.VersionUseCase
import com.rallemex.shared.managers.AnalyticsManager
import androidx.lifecycle.distinctUntilChanged
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.local.LocalBytesStore
import app.local.LocalStorage
import reporting.ErrorReporter
import app.rxadapter.ProductRepository
import app.rx.TokenFetcher
import usecase.NoParams

class AppViewModel(
    val localRepo: LocalStorage,
    val appBehaviour: AppBehaviour,
    private val analyticsManager: AnalyticsManager,
    private val generalSettingsUseCase: GeneralSettingsUseCase,
    private val resourcesUseCase: ResourcesUseCase,
    private val serverTimeUseCase: ServerTimeUseCase,
    private val collectionSettingsUseCase: CollectionSettingsUseCase,
    private val sellerQuestionNotificationGetUseCase: SellerQuestionNotificationGetUseCase,
    private val blockstoreManager: LocalBytesStore,
    private val authUseCase: PostLoginUseCase,
    private val sessionState: TokenFetcher,
    private val orderRepository: ProductRepository,
    val sessionRepository: VersionUseCase
) : DisposableViewModel() {

    /**
     * Kept public and mutable, unlike the other sources, so serverTimeState has a value to follow.
     */
    val serverTimeLiveData = MutableLiveData<Any?>()
    val serverTimeState = serverTimeLiveData.distinctUntilChanged()

    private val loginStateLiveData = MutableLiveData<Any?>()
    val loginState = loginStateLiveData.distinctUntilChanged()

    private val appRatingBarLiveData = MutableLiveData<RateUsPages>()
    val showReviewDialog = appRatingBarLiveData.distinctUntilChanged()

    private val cartLiveData = MutableLiveData<Any?>()
    /**
     * Exposes the same mutable instance, not a filtered copy, so repeated equal values still reach
     * observers.
     */
    val cartLiveDataView = cartLiveData

    private val collectionSettingsLiveData = MutableLiveData<Any?>()
    val collectionSettingsLiveDataView = collectionSettingsLiveData

    private val userUnauthorizedLiveData = MutableLiveData<Any?>()
    val userUnauthorizedState = userUnauthorizedLiveData.distinctUntilChanged()

    private val shouldRequestPushLiveData = MutableLiveData<Boolean>()

    /** True once the app has started: the container then asks for push permission, by its own rules. */
    val shouldRequestPush: LiveData<Boolean> = shouldRequestPushLiveData

    /** Whether the basket dock is shown; the bottom bar's basket item shows or hides it. */
    val menuHelper = MenuState()

    /**
     * Plain holder with no observers: a change to isDock is seen only by code that reads it
     * afterwards.
     */
    class MenuState {
        var isDock: Boolean = false
    }

    fun updateMenuGone() {
        menuHelper.isDock = false
    }

    fun updateMenuVisible() {
        menuHelper.isDock = true
    }

    /**
     * Asks for the seller-question notification again; the answer updates the shared notification
     * state.
     */
    fun getQuestionNotification() {
        trackDisposable(
            sellerQuestionNotificationGetUseCase.subscribeTo(NoParams) {
                appBehaviour.notification.accept(it.response)
            })
    }

    /**
     * Loads the general settings again; the answer replaces the shared settings that the screens
     * follow.
     */
    fun refresh() {
        trackDisposable(
            generalSettingsUseCase.subscribeTo(NoParams) {
                appBehaviour.generalSettings.accept(it)
            }
        )
    }

    fun init() {
        // Set before any request, so push permission is asked for even if the later loads fail.
        shouldRequestPushLiveData.value = true

        trackDisposable(
            serverTimeUseCase.subscribeTo(NoParams) {
                serverTimeLiveData.value = it.serverTime
            }
        )

        trackDisposable(
            sellerQuestionNotificationGetUseCase.subscribeTo(
                NoParams
            ) {
                appBehaviour.notification.accept(it.response)
            })

        // The cart is reduced to its total item quantity, with 0 for an empty Optional or a null
        // quantity. Repeats are then dropped before the main-thread hand-off, so carts totalling
        // 3, 3, then 0 post only 3 and 0.
        trackDisposable(
            appBehaviour.cart
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { it.orElse(null)?.shoppingCartItemTotalQuantity ?: 0 }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cartLiveData::setValue)
        )

        // take(1) means only the first unauthorized signal after init triggers a silent re-login;
        // later signals are ignored.
        trackDisposable(
            appBehaviour.isUserUnauthorized
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The login is made again with the stored token; without one nothing is sent.
                    (localRepo.getOrDefault(String::class, "Token", null) as String?)?.let { token ->
                        trackDisposable(authUseCase.subscribeTo(PostLoginUseCase.Request(token, null)) { })
                    }
                }
        )

        trackDisposable(
            generalSettingsUseCase.subscribeTo(NoParams) {
                appBehaviour.generalSettings.accept(it)
            }
        )

        trackDisposable(
            resourcesUseCase.subscribeTo(NoParams) {
                appBehaviour.resources.accept(it)
            }
        )

        // Each distinct login state is stored under "LoginStatus" with whether local storage
        // reports ready at that moment. The empty success handler means this stream exists only
        // for that side effect, and errors are reported.
        trackDisposable(
            appBehaviour.loginState
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .doOnNext { state ->
                    val areCookiesAvailable = localRepo.isReady()
                    localRepo.putRaw(
                        Pair::class, "LoginStatus",
                        Pair(
                            state,
                            areCookiesAvailable
                        )
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, ErrorReporter.getInstance()::recordException)
        )

        // skip(1) ignores the value present at subscription. After that, only a change to false, a
        // logout, posts an empty list. For example, states true, false, true, false produce two
        // posts, one for each logout.
        trackDisposable(
            appBehaviour.loginState
                .subscribeOn(Schedulers.io())
                .skip(1)
                .distinctUntilChanged()
                .filter { !it }
                .observeOn(AndroidSchedulers.mainThread())
                .map { emptyList<Any>() }
                .subscribe(loginStateLiveData::setValue, ErrorReporter.getInstance()::recordException)
        )

        // The settings go straight into the shared relay.
        trackDisposable(
            collectionSettingsUseCase.subscribeTo(
                NoParams,
                appBehaviour.collectionSettings::accept
            )
        )

        // throttleFirst lets the first rating request through and drops any that follow within 320
        // ms, so rapid triggers open one dialog.
        trackDisposable(appBehaviour.appRatingBar
            .throttleFirst(320, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(appRatingBarLiveData::setValue))
    }
}
