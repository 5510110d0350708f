/*
 * Runs a fixed set of startup initializers on a background thread, then turns the Uri that opened
 * the app into a navigation decision for the UI. startWithDeepLink chains startupObservable into
 * resolveUri. resolveUri sends non-web schemes straight to ContainerActivity, sends listed paths
 * to an external app, and asks seoToDeepLinkUseCase to map all other web links. The result is
 * posted on the main thread through navigationEvent, which the UI reads as navigation. Errors are
 * recorded to Crashlytics instead of being posted.
 */
package com.rallemex.rallemex.ui.splash

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import com.adjust.sdk.Adjust
import com.base.startup.AdjustInitializer
import com.base.startup.AniInitializer
import com.base.startup.AppboyInitializer
import com.base.startup.BasketInitializer
import com.base.startup.CoilInitializer
import com.base.startup.FacebookInitializer
import com.base.startup.FirebaseAppInitializer
import com.base.startup.FirebaseRemoteConfigInitializer
import com.base.startup.HuaweiInitializer
import com.base.startup.SegmentInitializer
import com.base.startup.ThreeTenInitializer
import com.rallemex.rallemex.network.usecases.SeoToDeepLinkUseCase
import com.rallemex.rallemex.ui.ContainerActivity
import com.rallemex.corev2.extension.asObservable
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import com.google.ads.conversiontracking.AdWordsConversionReporter
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import com.rallemex.shared.managers.AnalyticsManager
import androidx.startup.AppInitializer
import unnamed.CartUtils
import unnamed.DeepLinkHelper
import unnamed.LiveDataHolder

class SplashViewModel(
    private val context: Context,
    private val appInitializer: AppInitializer,
    private val analyticsManager: AnalyticsManager,
    private val seoToDeepLinkUseCase: SeoToDeepLinkUseCase
) : CSViewModel() {

    /**
     * The three outcomes of resolving a link: no navigation, an intent into ContainerActivity, or
     * an intent that opens another app.
     */
    sealed class NavigationResult {
        data object Nothing : NavigationResult()
        data class NavigateApp(val intent: Intent) : NavigationResult()
        data class OpenOtherApp(val intent: Intent) : NavigationResult()
    }

    private val navigationEvent = LiveDataHolder<NavigationResult>()
    val navigation: LiveData<NavigationResult> = navigationEvent.toSingleEvent()

    /**
     * startTime is taken before any initializer runs, so the emitted value marks when startup
     * began. If the stream still errors, onErrorReturn emits the current time so the chain
     * continues.
     */
    private fun startupObservable(): Observable<Long> {
        return Observable.create<Long> { startupEmitter ->
            val startTime = System.currentTimeMillis()
            // setOf keeps insertion order, so components initialize in the order listed in
            // startupInitializers. runCatching swallows each failure, so one broken initializer
            // does not stop the rest.
            startupInitializers.forEach {
                runCatching {
                    appInitializer.initializeComponent(it)
                }
            }
            startupEmitter.onNext(startTime)
            startupEmitter.onComplete()
        }.subscribeOn(Schedulers.io())
        .onErrorReturn { System.currentTimeMillis() }
    }

    private fun String.startsWithAny(prefixes: Set<String>): Boolean {
        return prefixes.any { startsWith(it) }
    }

    private fun createLinkIntent(url: String): Intent {
        return Intent(context, ContainerActivity::class.java).also {
            it.putExtra("deep_link", url)
        }
    }

    private fun resolveUri(uri: Uri?): Observable<NavigationResult> {
        // The referrer is registered before the null check, so this call also receives a null uri.
        AdWordsConversionReporter.registerReferrer(context, uri)
        uri ?: return NavigationResult.Nothing.asObservable()

        Adjust.appWillOpenUrl(uri, context)
        // If toString throws, an empty string is tracked instead.
        analyticsManager.trackDeepLink(runCatching { uri.toString() }.getOrNull() ?: "")

        val deepLink = runCatching { uri.toString() }.getOrNull() ?: ""
        val scheme = uri.scheme ?: ""

        // Any scheme containing "http" takes the web path below. For other schemes, the +6 and +3
        // skip the length of "appUrl" and "://", and every "/app/" is then removed.
        if (!scheme.contains("http")) {
            // Non-web scheme: the in-app path follows "appUrl" or the scheme separator
            val actualDeeplink = if (deepLink.contains("appUrl")) {
                deepLink.substring(deepLink.indexOf("appUrl") + 6)
            } else {
                deepLink.substring(deepLink.indexOf("://") + 3)
            }.replace("/app/", "")

            // Assigning flags replaces any earlier flags with FLAG_ACTIVITY_CLEAR_TOP alone.
            val intent = createLinkIntent(actualDeeplink).also { it.flags = FLAG_ACTIVITY_CLEAR_TOP }
            return NavigationResult.NavigateApp(intent).asObservable()
        }

        val path = extractPath(deepLink)

        // Both conditions must hold. The path prefix must match and the full link must contain
        // "hackathon"; otherwise the link goes to the use case.
        if (path != null && path.startsWithAny(deepLinkPaths) && deepLink.contains("hackathon")) {
            return resolveOtherApp(deepLink).asObservable()
        }

        return seoToDeepLinkUseCase.execute(deepLink)
            .map { deepLinkModel ->
                val location = deepLinkModel.location
                // When the mapped link carries a location, the cart location state is cleared and
                // refilled before navigating, and the location index is reset to 0.
                if (location != null) {
                    CartUtils.clearLocation()
                    CartUtils.setRegionList(location.regionList)
                    CartUtils.setAddress(location.address)
                    CartUtils.setLastAddress(location.address)
                    CartUtils.setLocationIndex(0)
                }

                val appUrl = deepLinkModel.appUrl

                // Uses originalLink when it is non-empty and falls back to webLink otherwise.
                if (deepLinkModel.shouldOpenBrowser) {
                    val url = deepLinkModel.originalLink
                        ?.takeIf { it.isNotEmpty() } ?: deepLinkModel.webLink

                    resolveOtherApp(url)
                } else {
                    // An empty appUrl yields no navigation.
                    if (appUrl.isEmpty()) {
                        NavigationResult.Nothing
                    } else {
                        val intent = createLinkIntent(appUrl)
                            .also {
                                // The organic flag is computed from the incoming link, not from
                                // appUrl.
                                it.putExtra("IS_FACEBOOK_ORGANIC", DeepLinkHelper.isFacebookOrganic(deepLink))
                                it.flags = FLAG_ACTIVITY_CLEAR_TOP
                            }
                        NavigationResult.NavigateApp(intent)
                    }
                }
            }
    }

    /**
     * If no external intent can be built, the link is dropped as Nothing.
     */
    private fun resolveOtherApp(deeplink: String): NavigationResult {
        val intent = DeepLinkHelper.createExternalIntent(context, deeplink)
        return if (intent != null)
            NavigationResult.OpenOtherApp(intent)
        else
            NavigationResult.Nothing
    }

    private fun extractPath(deepLink: String): String? {
        // Returns what follows ".com" in the link, or null when nothing follows it
        fun String.getApiPath(): String? {
            val indexOf = indexOf(".com")
            val startIndex = 4 + indexOf
            return if (length > startIndex) substring(startIndex) else null
        }

        return deepLink.getApiPath()
    }

    fun startWithDeepLink(uri: Uri?) {
        val observer = startupObservable()
            .observeOn(Schedulers.io())
            .concatMap { time ->
                resolveUri(uri).map { time to it }
            }
            .concatMap { (switchOnTime, navigationResult) ->
                val waitTime = System.currentTimeMillis() - switchOnTime
                Log.d("Splash", "startWithDeepLink: $waitTime")
                // waitTime is the time elapsed since startTime. A positive value emits at once.
                // Zero or a negative value delays by its magnitude, so -30 gives a 30 ms delay.
                if (waitTime > 0L) {
                    navigationResult.asObservable()
                } else {
                    navigationResult.asObservable().delay(0L - waitTime, TimeUnit.MILLISECONDS)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                navigationEvent.setThreadingValue(it)
            }, {
                // On error nothing is posted to navigation, so observers receive no result for
                // this call.
                Firebase.crashlytics.recordException(it)
            })

        attach(observer)
    }

    companion object {
        /**
         * These are matched as prefixes and the match is case-sensitive, which is why both
         * "/plugins" and "/Plugins" are listed.
         */
        private val deepLinkPaths = setOf(
            "/dijital-mesaj",
            "/plugins",
            "/odeme-sec",
            "/Plugins",
            "/tesekkurler",
            "/kart-mesaji",
            "/teslimat-adresi",
            "/fatura-bilgileri",
            "/Survey",
            "/ek-urunler"
        )

        /**
         * Component classes handed to AppInitializer in this order at every call to
         * startWithDeepLink.
         */
        private val startupInitializers = setOf(
            FirebaseAppInitializer::class.java,
            FirebaseRemoteConfigInitializer::class.java,
            SegmentInitializer::class.java,
            AdjustInitializer::class.java,
            HuaweiInitializer::class.java,
            AppboyInitializer::class.java,
            FacebookInitializer::class.java,
            CoilInitializer::class.java,
            AniInitializer::class.java,
            BasketInitializer::class.java,
            ThreeTenInitializer::class.java
        )
    }
}
