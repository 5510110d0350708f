/*
 * Hosts the app's navigation graph in one activity with a bottom bar, and sends deep links, app
 * shortcuts and deferred links into it. onCreate connects the view models' LiveData to the UI,
 * adds the dynamic shortcuts and the Rx error hook, then passes any "deep_link" extra to
 * openControllerSafely. Every route into the graph goes through safeController, which waits until
 * the nav host's controller can be found. onDestinationChanged sets the toolbar, the bottom bar's
 * clickability and the push prompt for each screen. The push prompt is limited by a timestamp kept
 * in LocalStorage, and attachBaseContext with applyOverrideConfiguration fix the locale and the
 * day theme.
 */
package com.rallemex.rallemex.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.net.toUri
import androidx.core.view.WindowCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.FloatingWindow
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import app.session.viewmodel.ApiHandlerViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.base.helper.AppUpdateHelper
import com.base.helper.apprating.AppReviewManager
import com.base.helper.permission.PushPermissionManager
import com.rallemex.rallemex.R
import com.rallemex.rallemex.dock.account.AccountFragment
import com.rallemex.rallemex.ui.basket.BasketFragment
import com.rallemex.rallemex.ui.categories.CategoriesFragment
import com.rallemex.rallemex.ui.home.HomeFragment
import com.rallemex.rallemex.ui.shared.vm.AppViewModel
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.util.BottomNavBehavior
import com.rallemex.databinding.SingleFragmentActivityBinding
import com.rallemex.shared.managers.AnalyticsManager
import com.facebook.FacebookSdk
import com.facebook.applinks.AppLinkData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import com.rallemex.rallemex.ui.deeplink.DeepLinkViewModel
import api.error.ApiError
import io.reactivex.plugins.RxJavaPlugins
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loader.DefaultLoader
import app.component.DeferredDeeplinkObserver
import permission.showPushPermissionDialog
import app.productlist.ProductListFragmentArgs
import app.shared.handlers.SessionUpdateConsumer
import app.local.LocalStorage
import app.util3.CommonUtils
import app.text2.Futures
import app.ui.sheet.NavMenuItemClickListener
import app.ui.sheet.ContainerActivityCallback

@AndroidEntryPoint
class ContainerActivity : Hilt_ContainerActivity(R.layout.single_fragment_activity), ContainerCallback,
    com.rallemex.rallemex.ui.checkout.discount.DiscountListener {

    companion object {
        /**
         * Menu item in the bottom bar that gets NavMenuItemClickListener in onCreate.
         */
        private val BASKET_MENU_ID = R.id.bottomBarBasket

        /**
         * Opens the container with [deepLink] as its "deep_link" extra, the in-app path the
         * container routes to once its nav host is ready.
         */
        fun newIntent(context: Context, deepLink: String): Intent =
            Intent(context, ContainerActivity::class.java).putExtra("deep_link", deepLink)
    }

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var localRepo: LocalStorage

    @Inject
    lateinit var reviewManager: AppReviewManager

    @Inject
    lateinit var networkService: api.ApiService

    @Inject
    lateinit var appUpdateHelper: AppUpdateHelper

    /**
     * Holds the activity through a WeakReference, so this field does not keep the activity in
     * memory by itself.
     */
    private val permissionRequester = PushPermissionManager(WeakReference(this))

    val binding by viewBinding(SingleFragmentActivityBinding::bind)

    /**
     * Lazy, so it is built on first use in onCreate. The activity is passed as both arguments.
     */
    private val lifecycleObserver by lazy { DeferredDeeplinkObserver(this, this) }

    private val viewModel by viewModels<ApiHandlerViewModel>()
    val sharedViewModel by viewModels<AppViewModel>()
    private val auxViewModel by viewModels<DeepLinkViewModel>()

    /**
     * Destinations where the bottom bar takes clicks; onDestinationChanged checks membership with
     * contains, so repeated ids change nothing.
     */
    private val topLevelDestinationIds = arrayOf(
        R.id.accountFragment,
        R.id.categoriesFragment,
        R.id.productListFragment,
        R.id.homeFragment,
        R.id.collectionFragment,
        R.id.collectionTabItemFragment,
        R.id.collectionDetailFragment,
        R.id.couponsFragment,
        R.id.categoriesFragment
    )

    private val rootFragments = arrayOf(
        HomeFragment::class,
        CategoriesFragment::class,
        AccountFragment::class,
        BasketFragment::class
    )

    /**
     * Toggles the menu: when menuHelper reports dock it hides the menu, otherwise it shows it.
     * Returning true marks the click as handled.
     */
    private val basketMenuClickListener = object : MenuItem.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem?): Boolean {
            if (sharedViewModel.menuHelper.isDock) {
                sharedViewModel.updateMenuGone()
            } else {
                sharedViewModel.updateMenuVisible()
            }

            return true
        }
    }

    /**
     * Destinations whose arrival triggers the push prompt with the five-day gate, since
     * onDestinationChanged passes false for isFacebookOrganic.
     */
    private val destinationIdSet by lazy { setOf(R.id.basketFragment) }
    override val apiHandler: ApiHandler by lazy { ApiHandler() }
    override val loadingDialog: Dialog by lazy { Dialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the window draws behind the system bars from the first
        // layout.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        super.onCreate(savedInstanceState)

        window.navigationBarColor = Color.WHITE

        registerApiHandler()

        lifecycle.addObserver(lifecycleObserver)

        try {
            val orderTrackShortcut = createShortcut(
                R.string.order_track,
                R.mipmap.ic_shortcut_order_track,
                "orderTrack",
                "order-track",
                1
            )
            val contactShortcut = createShortcut(
                R.string.section_contact_us,
                R.mipmap.ic_shortcut_chat,
                "contact",
                "contact",
                2
            )
            val searchShortcut = createShortcut(
                R.string.menu_search,
                R.mipmap.ic_shortcut_search,
                "search",
                "search",
                3
            )

            ShortcutManagerCompat.addDynamicShortcuts(
                this,
                listOf(
                    orderTrackShortcut,
                    contactShortcut,
                    searchShortcut
                )
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        try {
            // An IllegalStateException here is recorded and the activity keeps its current
            // orientation.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        sharedViewModel.init()

        binding.bottomNavMenu.menu.findItem(BASKET_MENU_ID).setOnMenuItemClickListener(NavMenuItemClickListener(this))

        // An observer, even an empty one, keeps this LiveData active while the activity is
        // started.
        sharedViewModel.loginState.observe(this) { }

        sharedViewModel.showReviewDialog.observe(this, reviewManager::rate)

        // The basket's count shows on the bottom bar's Basket (ContainerActivityCallback's badge).
        val basketBadge = ContainerActivityCallback(this, 4)
        sharedViewModel.cartLiveDataView.observe(this) { basketBadge(it) }

        sharedViewModel.serverTimeState.observe(this) { }

        auxViewModel.deepLink.observe(this) { }

        with(sharedViewModel) {
            // The string is passed unchanged to sessionRepository.execute, and the returned
            // disposable is registered with the view model through addDisposable.
            addDisposable(sessionRepository.execute("6.9.0", SessionUpdateConsumer(this, 0)))
        }
        // The version answer goes to the update helper (ContainerActivityCallback 0): the store's
        // update flow where Play services are there, else the app's dialog.
        val versionCallback = ContainerActivityCallback(this, 0)
        sharedViewModel.collectionSettingsLiveDataView.observe(this) { versionCallback(it) }

        // Only a launch intent that carries the extra navigates. When the extra is missing, the
        // graph shows its start screen.
        intent.getStringExtra("deep_link")
            ?.let(::openControllerSafely)

        // Rx errors that reach no subscriber are recorded instead of going to the default handler.
        // The two assembly hooks return each source unchanged.
        RxJavaPlugins.setErrorHandler { FirebaseCrashlytics.getInstance().recordException(it) }
        RxJavaPlugins.setOnObservableAssembly { it }
        RxJavaPlugins.setOnSingleAssembly { it }

        sharedViewModel.shouldRequestPush.observe(this, ::observeFacebookOrganicPermission)

        // Deferred Facebook app links are fetched only when the SDK is ready. The callback may
        // fire on any thread, but safeController launches on Main, so the navigation still happens
        // there.
        if (FacebookSdk.isInitialized()) {
            AppLinkData.fetchDeferredAppLinkData(this) { appLinkData ->
                appLinkData?.targetUri?.toString()?.let(::openControllerSafely)
            }
        }

        addOnNewIntentListener(NewIntentListener(this))

        sharedViewModel.userUnauthorizedState.observe(this) { }
    }

    private fun observeFacebookOrganicPermission(showPermissionDialog: Boolean) {
        // Defaults to true when the intent has no extras or no such key, so the push prompt then
        // skips the five-day gate.
        val isFacebookOrganic = intent.extras?.getBoolean("IS_FACEBOOK_ORGANIC", true) ?: true

        if (showPermissionDialog) {
            requestPushPermission(isFacebookOrganic)
        }
    }

    // The nav host may not be attached yet, so keep retrying until its controller can be found.
    private fun safeController(action: (NavController) -> Unit) {
        // The loop ends only when the controller is found or when lifecycleScope is cancelled as
        // the activity is destroyed. Each miss waits 50 ms; the wait runs on Default, and the
        // action runs back on Main.
        lifecycleScope.launch(Dispatchers.Main) {
            while (true) {
                if (runCatching { binding.fragmentContainer.findNavController() }.isSuccess) {
                    action(binding.fragmentContainer.findNavController())
                    return@launch
                }
                withContext(Dispatchers.Default) {
                    delay(50)
                }
            }
        }
    }

    /** A deferred deep link (its scheme already stripped) opens its page once the nav host is ready. */
    override fun invoke(link: String) = navigateToPage(link)

    override fun onRequestStarted() {

    }

    override fun handleError(error: ApiError) {
        // A cart popup error shows the basket instead of the default error handling. If the basket
        // is already on the back stack, everything above it is popped and the basket is kept.
        // Otherwise the basket opens and everything up to and including the product detail screen
        // is removed, so Back skips that screen.
        if (error.type == ErrorType.CART_POPUP_ERROR.code) {
            val controller = findNavController(R.id.fragmentContainer)

            if (controller.currentBackStack.value.find { it.destination.id == R.id.basketFragment } != null) {
                controller.popBackStack(R.id.basketFragment, false)
            } else {
                controller.navigate(
                    ActionOnlyNavDirections(R.id.basketFragment),
                    NavOptions.Builder().setPopUpTo(R.id.productDetailFragment, true).build()
                )
            }
            return
        }

        super.handleError(error)
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val destinationId = destination.id

        supportActionBar?.apply {
            when {
                // Dialogs and sheets do not reset the toolbar. They only restore the title of the
                // screen beneath them, and only when that screen is not floating and has a label.
                destination is FloatingWindow -> {
                    if (controller.previousBackStackEntry?.destination !is FloatingWindow
                        && !controller.previousBackStackEntry?.destination?.label.isNullOrEmpty()
                    ) {
                        setTitle(controller.previousBackStackEntry?.destination?.label)
                    }
                }
                else -> {
                    // && binds tighter than ||, so the title hides for coupons, or for a product
                    // list whose "title" argument is null or empty. A missing bundle is read as
                    // Bundle.EMPTY.
                    val hideTitle = destinationId == R.id.couponsFragment ||
                            destinationId == R.id.productListFragment &&
                            ProductListFragmentArgs.fromBundle(arguments ?: Bundle.EMPTY).title.isNullOrEmpty()

                    val showBack = when (destinationId) {
                        R.id.accountFragment,
                        R.id.categoriesFragment,
                        R.id.collectionFragment,
                        R.id.homeFragment,
                        R.id.thanksFragment2 -> false

                        else -> true
                    }

                    // Example: a product list with no title, showBack true and a label gives
                    // DISPLAY_HOME_AS_UP plus DISPLAY_SHOW_CUSTOM, without DISPLAY_SHOW_TITLE.
                    // setTitle below still stores the label, but it is not displayed.
                    var toolbarDisplayOptions = if (showBack) ActionBar.DISPLAY_HOME_AS_UP else 0
                    if (destination.label != null && !hideTitle) {
                        toolbarDisplayOptions = toolbarDisplayOptions or ActionBar.DISPLAY_SHOW_TITLE
                    }

                    displayOptions = if (hideTitle) {
                        toolbarDisplayOptions or ActionBar.DISPLAY_SHOW_CUSTOM
                    } else {
                        toolbarDisplayOptions
                    }

                    if (!destination.label.isNullOrEmpty()) {
                        setTitle(destination.label)
                    }

                    if (showBack) {
                        // The listed full-screen flows show a close icon; every other screen with
                        // Back shows the back arrow.
                        setHomeAsUpIndicator(
                            when (destinationId) {
                                R.id.cytaLiaFilterFragment,
                                R.id.cargoTrackWebViewFragment,
                                R.id.filterFragment,
                                R.id.garvaDexPagerFragment,
                                R.id.ivrFragment,
                                R.id.saveCardInfoFragment,
                                R.id.surveyFragment -> R.drawable.vc_toolbar_close

                                else -> R.drawable.vc_back_icon
                            }
                        )
                    }
                }
            }
        }

        // Floating windows leave the bottom bar as the screen beneath set it.
        if (destination !is FloatingWindow) {
            if (topLevelDestinationIds.contains(destinationId)) {
                setBottomBarClickable(true)
            } else {
                setBottomBarClickable(false)
            }
        }

        if (destinationId in destinationIdSet) {
            requestPushPermission(false)
        }
    }

    override fun onRequestCancelled() {

    }

    override fun onRequestFailed() {

    }

    override fun onRequestSucceeded() {

    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    fun showLoadingDialog() = loadingDialog.show()

    /** Goes back to the first screen of the app's graph; with [inclusive] that screen goes too. */
    fun navigateToRootBackstack(inclusive: Boolean) {
        safeController { it.popBackStack(it.graph.startDestinationId, inclusive) }
    }

    /** The words of [error]'s dialog (the server's message, else the network warning); the handler takes errors again. */
    fun handleApiError(error: ApiError): String {
        // Resetting lets apiHandler report the next error again.
        apiHandler.resetErrorShown()
        return error.message.ifEmpty { getString(R.string.warning_network) }
    }

    fun openGooglePlayStore() = CommonUtils.openPlayStore(this, packageName, null)

    /**
     * ACTION_DIAL only fills in the dialer; the user still places the call.
     */
    fun doCall(phone: String) = startActivity(Intent(Intent.ACTION_DIAL, "tel:$phone".toUri()))

    /**
     * text wins over textResource. If both are null, textResource!! throws, so callers must pass
     * one of them.
     */
    fun showAppToast(text: String? = null, textResource: Int? = null) =
        Toast.makeText(this, text ?: getString(textResource!!), Toast.LENGTH_SHORT).show()

    /** The discount sheet's code was applied (the bridge already holds the cart it returned): the customer is told. */
    override fun onSuccessNewDiscount(cart: app.model6.ShoppingCartViewModel) = showAppToast(textResource = R.string.discount_applied)

    override fun navigateToPage(page: String) {
        // A URI that the graph declares as a deep link uses navigate. Any other page goes to
        // Futures.navigateByLink.
        safeController { if (it.graph.hasDeepLink(page.toUri())) it.navigate(page.toUri()) else Futures.navigateByLink(it, page) }
    }

    fun hasDeepLink(): Boolean {
        // True when there is a non-empty "deep_link" extra, any intent data URI, or the
        // "From.Notification" flag.
        return !intent.getStringExtra("deep_link").isNullOrEmpty()
                || intent.data != null
                || intent.getBooleanExtra("From.Notification", false)
    }

    /** A link that no deep link of the graph matches goes to the app's router. */
    fun openControllerSafely(page: String) {
        safeController { if (!it.handleDeepLink(Intent(Intent.ACTION_VIEW, page.toUri()))) Futures.navigateByLink(it, page) }
    }

    override fun trackScreen(
        screenName: String?,
        eventset: List<*>?,
        abbouserid: String?,
        source: String?,
        pagetype: String?,
        eventdetail_campaignparams: Map<*, *>?
    ) {
        // A null screenName logs nothing. Otherwise a Crashlytics breadcrumb is added, then the
        // screen view is logged with the fixed "Storefront" and "TR" values.
        screenName ?: return

        FirebaseCrashlytics.getInstance().log("Screen: $screenName")
        analyticsManager.logScreenView(
            screenName,
            eventset,
            this,
            "Storefront",
            "TR",
            abbouserid,
            source,
            pagetype,
            eventdetail_campaignparams
        )
    }

    fun shouldRequestPushPermission(isFacebookOrganic: Boolean): Boolean {

        val hasPermission = shouldRequestPush()

        // The prompt is wanted only while notifications are off, and then only if five days have
        // passed or the caller is Facebook organic.
        return !NotificationManagerCompat.from(this).areNotificationsEnabled() && (hasPermission || isFacebookOrganic)
    }

    fun shouldRequestPush(): Boolean {
        // With no stored time the default is 0, so the difference is the whole epoch span and the
        // check passes.
        val previousTime = localRepo.getOrDefault(Long::class, "pushPermissionTime", 0L) as Long
        // convert truncates, so 4 days and 23 hours gives 4 and returns false. A stored time in
        // the future gives a negative span, which also returns false.
        return TimeUnit.DAYS.convert(System.currentTimeMillis() - previousTime, TimeUnit.MILLISECONDS) >= 5
    }

    @Synchronized
    fun requestPushPermission(isFacebookOrganic: Boolean) {
        if (shouldRequestPushPermission(isFacebookOrganic)) {
            // The time is stored before the dialog shows, so for the next five days only the
            // Facebook-organic path can prompt again.
            localRepo.putRaw(Long::class, "pushPermissionTime", System.currentTimeMillis())

            showPushPermissionDialog { }
        }
    }

    fun setBottomBarClickable(clickable: Boolean) {
        binding.bottomNavMenu.isClickable = clickable

        // Assumes the bottom bar sits in a CoordinatorLayout with a BottomNavBehavior; any other
        // layout params or behavior make these casts throw.
        val bottomNavBehavior = (binding.bottomNavMenu.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomNavBehavior
        val bottomNav = binding.bottomNavMenu
        // Deferred to the next pre-draw, so the behavior gets the bar after it is laid out.
        bottomNav.doOnPreDraw {
            bottomNavBehavior.setScrollableViewId(bottomNav, R.id.fragmentContainer, clickable)
        }
    }

    /**
     * Each shortcut id is unique within the app, so adding a shortcut with the same id again
     * replaces the earlier one.
     */
    fun createShortcut(label: Int, icon: Int, shortcutId: String, path: String, rank: Int): ShortcutInfoCompat {

        val shortcutBuilder = ShortcutInfoCompat.Builder(this, shortcutId)
        shortcutBuilder.setShortLabel(getString(label))
        shortcutBuilder.setIcon(IconCompat.createWithResource(this, icon))
        shortcutBuilder.setIntent(Intent(Intent.ACTION_VIEW, "storefront://appUrl/$path".toUri()))
        shortcutBuilder.setRank(rank)

        return shortcutBuilder.build()
    }

    override fun applyOverrideConfiguration(config: Configuration?) {

        // Replaces the whole uiMode with UI_MODE_NIGHT_NO and sets the locale from AppConfig, so
        // resources never resolve to night values or the device language. A null config is passed
        // through unchanged.
        config?.uiMode = Configuration.UI_MODE_NIGHT_NO
        config?.setLocale(AppConfig.LOCAL)

        super.applyOverrideConfiguration(config)
    }

    override fun attachBaseContext(newBase: Context) {
        val locale = AppConfig.LOCAL
        // Sets the JVM default locale too, so locale-dependent formatting matches the resources.
        Locale.setDefault(locale)

        val config = Configuration(newBase.resources.configuration)
        config.setLocale(locale)

        val configuredContext = newBase.createConfigurationContext(config)

        super.attachBaseContext(configuredContext)

        // Passes an empty configuration, which the override above fills with the day theme and the
        // locale. It runs right after the base context is attached, before the activity reads its
        // resources.
        applyOverrideConfiguration(Configuration())
    }
}
