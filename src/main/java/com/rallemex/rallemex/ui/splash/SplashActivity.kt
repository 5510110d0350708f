/*
 * Routes an incoming launch link to an in-app screen while a splash image is shown. onCreate first
 * builds the activity's injected component and retained extras through inject, then tries to
 * create DeepLinkViewModel, retrying once after clearing the extras class loader and once after
 * dropping unreadable extras; if creation still fails it opens ContainerActivity directly. When
 * the view model exists, the link is turned into a SplashBase action off the main thread, held
 * back until auto-login has emitted, written to the view model's stateFlow and then run against
 * this activity by an observer. The factory and creation-extras overrides feed the injected
 * components into the view models this activity creates by default.
 */
package com.rallemex.rallemex.ui.splash

import activity.BaseActivity
import analytics.Analytics
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.SAVED_STATE_REGISTRY_OWNER_KEY
import androidx.lifecycle.VIEW_MODEL_STORE_OWNER_KEY
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.alerter.UrlUtils
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustDeeplink
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.ContainerActivity
import dagger.hilt.internal.Preconditions
import dagger.hilt.EntryPoints
import com.google.android.gms.internal.measurement.EO
import componentmanager.ComponentManager
import componentmanager.ActivityComponentHolder
import componentmanager.RetainedComponentViewModel
import reporting.ErrorReporter
import app.ui3.DimensionUtils
import injection.ActivityComponentImpl
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.splash.DeepLinkViewModel
import app.ui.splash.NavigateAppAction
import splash.NothingAction
import app.ui.splash.OpenOtherAppAction
import app.ui.splash.SplashBase
import util.ViewModelExtrasSupport
import viewmodelcomponent.ViewModelComponentBuilder
import viewmodelfactory.InternalViewModelFactory
import viewmodelfactory.ViewModelFactoryEntryPoint
import java.util.Objects

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity(), ComponentManager {

    /**
     * Set in inject from the retained view model and cleared again in onDestroy, so the retained
     * holder does not keep this activity's creation extras after the activity is gone.
     */
    var extrasHolder: EO? = null
    /**
     * Volatile so the unlocked null check in getComponentManager sees a holder fully built by
     * another thread.
     */
    @Volatile
    private var componentManager: ActivityComponentHolder? = null
    /**
     * Private monitor used only by getComponentManager, so no outside code can contend on it.
     */
    private val componentManagerLock = Any()
    private var injected = false

    init {
        addOnContextAvailableListener {
            injected = true
        }
    }

    /**
     * Lazy handle: nothing is created until value is read, which hasViewModel does inside
     * runCatching.
     */
    private val viewModel = viewModels<DeepLinkViewModel>()

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    /**
     * If the superclass getter throws, a fallback is built with the application (when present) and
     * this activity as both saved-state and store owner, so view model creation still has those
     * keys.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() {
        val defaultExtras = runCatching { super.defaultViewModelCreationExtras }
        val fallbackExtras = MutableCreationExtras()
        if (application != null) {
            fallbackExtras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] = application
        }
        fallbackExtras[SAVED_STATE_REGISTRY_OWNER_KEY] = this
        fallbackExtras[VIEW_MODEL_STORE_OWNER_KEY] = this
        return defaultExtras.getOrDefault(fallbackExtras).also {
            ViewModelExtrasSupport.attach(it, this@SplashActivity)
        }
    }

    /**
     * Recomputed on every read: the default factory is wrapped together with the component's
     * view-model keys and a builder over its singleton and retained components. The cast to
     * ActivityComponentImpl throws if the entry point resolves to another type.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        val defaultViewModelProviderFactory = super.defaultViewModelProviderFactory
        val component = EntryPoints.get(this, ViewModelFactoryEntryPoint::class.java) as ActivityComponentImpl
        val viewModelKeys = component.viewModelKeys()
        val componentBuilder = ViewModelComponentBuilder(component.singletonComponent, component.retainedComponent)
        return InternalViewModelFactory(
            viewModelKeys,
            Objects.requireNonNull(defaultViewModelProviderFactory),
            componentBuilder
        )
    }

    /**
     * Reading value creates the view model; a failure is printed and reported as false.
     * ViewModelLazy caches only a created instance, so a later call tries creation again, which
     * the retries in onCreate rely on.
     */
    fun hasViewModel(): Boolean {
        runCatching {
            viewModel.value
        }.onFailure {
            it.printStackTrace()
        }.let {
            return it.isSuccess
        }
    }

    /**
     * Double-checked locking: at most one ActivityComponentHolder is created even if several
     * threads race here.
     */
    fun getComponentManager(): ActivityComponentHolder {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentHolder(this, 0)
                }
            }
        }
        return componentManager!!
    }

    /**
     * Performs the superclass onCreate, so onCreate must call this before anything that needs the
     * created activity.
     */
    fun inject(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val retainedManager = getComponentManager().delegate as ActivityComponentHolder
        val e = (ActivityComponentHolder.viewModelProvider(
            retainedManager.storeOwner,
            retainedManager.delegate as BaseActivity
        ).get(RetainedComponentViewModel::class.java) as RetainedComponentViewModel).savedStateHolder

        extrasHolder = e

        // The extras are stored only once per retained holder; checkState throws with the given
        // message when its condition is false.
        if (e.b == null) {
            val defaultExtras = defaultViewModelCreationExtras
            Preconditions.checkState(e.a, "setExtras should only be called for an Activity that extends ComponentActivity")
            e.b = defaultExtras
        }
    }

    /**
     * @param savedInstanceState If the activity is being re-initialized after previously being shut down then this Bundle contains the data it most recently supplied in #onSaveInstanceState(Bundle).
     * Otherwise it is null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first: it performs the superclass onCreate and prepares the extras the view
        // model lookups below depend on.
        this.inject(savedInstanceState)

        // RxJava Exception Handler
        RxJavaPlugins.setErrorHandler { it.printStackTrace() }

        var viewModelReady = hasViewModel()
        if (!viewModelReady) {
            // Second attempt, in case the first failed while the extras were unpacked with the set
            // class loader.
            intent.setExtrasClassLoader(null)
            viewModelReady = hasViewModel()
        }
        // Third attempt. With no extras the intent is kept unchanged; otherwise, if reading any
        // extra throws, it is replaced by a copy keeping only action, data, flags and component.
        if (!viewModelReady) {
            // Read every extra so an unreadable one fails here; then fall back to a copy without extras
            var safeIntent: Intent = intent
            val extras = safeIntent.extras
            if (extras != null) {
                val original = safeIntent
                safeIntent = runCatching {
                    for (key in extras.keySet()) {
                        extras.get(key)
                    }
                    original
                }.getOrElse {
                    Intent(original.action, original.data)
                        .setFlags(original.flags)
                        .setComponent(original.component)
                }
            }
            setIntent(safeIntent)
            viewModelReady = hasViewModel()
        }

        // If every attempt failed, no link is handled here; the end of onCreate opens
        // ContainerActivity instead.
        if (viewModelReady) {
            val viewModel: DeepLinkViewModel = this.viewModel.value
            val deepLink: Uri? =
                this.intent.data
            Analytics.logDeepLink(deepLink, viewModel.context)
            // combineLatest emits only once both sources have emitted, so navigation waits for the
            // first auto-login result; the BiFunction drops that Int and passes the action on.
            Observable.combineLatest<Any, Int, Any>(
                run {
                    if (deepLink == null) {
                        // No link: NothingAction is still combined with auto-login, so the login
                        // runs either way.
                        return@run Observable.just(NothingAction)
                    }
                    Adjust.processDeeplink(AdjustDeeplink(deepLink), viewModel.context)
                    val urlStr: String = runCatching { deepLink.toString() }.getOrNull() ?: ""
                    val scheme: String? =
                        deepLink.scheme
                    // A missing scheme or one without "http" (such as a custom app scheme) is
                    // handled as an in-app link; both http and https go on to the web path below.
                    if (scheme == null || !scheme.contains("http")) {
                        val start =
                            if ("appUrl" in urlStr) {
                                urlStr.indexOf("appUrl") + 6
                            } else {
                                urlStr.indexOf("://") + 3
                            }
                        val strDeepLink: String =
                            urlStr.substring(start).replace("/app/", "")
                        val routerTypeDeepLink =
                            DeepLinkViewModel.parseRouterType(deepLink.toString())
                        viewModel.trackCampaign(routerTypeDeepLink, deepLink)
                        val intent =
                            Intent(viewModel.context, ContainerActivity::class.java)
                        intent.putExtra("deep_link", strDeepLink)
                        // Assigning flags replaces any flags already on the new intent with
                        // FLAG_ACTIVITY_CLEAR_TOP alone.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        return@run Observable.just<Any>(NavigateAppAction(intent))
                    }
                    val indexCom =
                        urlStr.indexOf(".com")
                    val urlPath =
                        if (urlStr.length > indexCom + 4) urlStr.substring(indexCom + 4) else null
                    val withoutQuery = urlPath
                    if (withoutQuery != null && DeepLinkViewModel.deepLinkPaths
                            .any { withoutQuery.startsWith(it) }
                    ) {
                        // Only a matching path whose URL also contains "hackathon" leaves the app
                        // for a browser; other matches fall through to the lookup below.
                        if ("hackathon" in urlStr) {
                            val intent = UrlUtils.createBrowserIntent(
                                viewModel.context, urlStr
                            )
                            // createBrowserIntent may yield null, which becomes NothingAction.
                            return@run Observable.just(
                                if (intent != null) OpenOtherAppAction(
                                    intent
                                ) else NothingAction
                            )
                        }
                    }
                    // Every http or https link not sent to the browser goes through this lookup;
                    // both outcomes below strip "sdkApp/" before building the ContainerActivity
                    // intent.
                    viewModel.seoDeepLink.execute(urlStr)
                        .map { result ->
                            // The lookup answers with the app link of the web address; an empty
                            // answer or the router's "404" opens the web link itself in the app.
                            if (result == null || result.appUrl.isNullOrEmpty() || result.appUrl == NOT_FOUND) {
                                return@map NavigateAppAction(
                                    ContainerActivity.newIntent(
                                        viewModel.context,
                                        urlStr.replace("sdkApp/", "")
                                    )
                                )
                            }
                            val bestMatchLink =
                                result.appUrl
                            val intent = ContainerActivity.newIntent(
                                viewModel.context, bestMatchLink
                                    .replace("sdkApp/", "")
                            )
                            return@map NavigateAppAction(intent)
                        }
                },
                viewModel.autoLogin.execute(Unit),
                BiFunction { action: Any, _: Int -> action }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { action -> viewModel.stateFlow.value = action as SplashBase },
                    { it.printStackTrace() }
                )
                .apply { with(viewModel) { this@apply.trackDisposable() } }
        }

        // The empty ImageView is shown at once; its drawable is filled in later by the coroutine
        // below.
        val imageView = ImageView(this).also { this.setContentView(it) }

        // The drawable is fetched on an IO thread and set on the main thread with 50 dp horizontal
        // padding; any failure is sent to ErrorReporter rather than thrown. lifecycleScope cancels
        // the work when the activity is destroyed.
        this@SplashActivity.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val splashDrawable = this@SplashActivity.getDrawable(R.drawable.ic_splash)
                withContext(Dispatchers.Main) {
                    imageView.setPadding(DimensionUtils.dpToPx(50), 0, DimensionUtils.dpToPx(50), 0)
                    imageView.setImageDrawable(splashDrawable)
                }
            } catch (e: Throwable) {
                ErrorReporter.getInstance().report(e)
            }
        }

        if (!viewModelReady) {
            // Fallback when no view model could be created: the container opens without the link
            // and the splash closes.
            startActivity(Intent(this, ContainerActivity::class.java))
            finish()
        } else {
            // Each action the subscription writes is invoked with this activity, and that action
            // decides what happens next.
            this.viewModel.value.stateFlow.observe(this) { action ->
                action(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the extras stored by inject; the fallback extras hold this activity as owner.
        this.extrasHolder?.b = null
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
