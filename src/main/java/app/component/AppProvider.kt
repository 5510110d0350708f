/*
 * Builds the app's shared objects on demand. Each AppProvider is fixed to one id, and every get()
 * call runs the branch for that id and returns what that branch builds. Branches that need other
 * objects fetch them through the module's providers and cast the result, so a provider that hands
 * back another type fails there with a ClassCastException. The HTTP client branch combines a user
 * agent string, a header interceptor, the shared logging interceptor and an unauthorized
 * interceptor. The API service branch builds on a client and a Moshi instance taken from the
 * module.
 */
package app.component

import android.os.Build
import analytics.ContextPlugin
import analytics.UserIdentityPlugin
import apifactory.ApiServiceFactory
import apifactory.NullValueSupplier
import api.ApiService
import app.analytics5.AniEventSender
import app.analytics5.EcommerceEventTracker
import app.callbacks4.HeaderInterceptor
import app.callbacks4.UnauthorizedInterceptor
import app.local.LocalBytesStore
import app.local.LocalStorage
import app.local.LocalRepoImp
import app.network.fetch.PaymentLoader
import com.squareup.moshi.Moshi
import okhttp3.Cache
import okhttp3.Interceptor
import debugging.InterceptorProvider
import okhttp3.OkHttpClient
import app.text.MenuItemDispatcher
import app.analytics4.AbstractAnalyticsTracker
import app.analytics4.ConfigLambda
import com.base.helper.LocalDataBridgeImp
import com.base.helper.analytics.SegmentManager
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.shared.managers.AnalyticsManager
import app.analytics6.EnrichmentPlugin
import imageloading.ImageLoaderFactory
import javax.inject.Provider
import plugins.LifecyclePlugin
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.Telemetry
import com.segment.analytics.kotlin.core.utilities.ConcreteStorageProvider
import app.helper.ViewFinder
import java.util.HashMap
import java.util.concurrent.TimeUnit

/** Size limit of the HTTP response cache in the app's cache directory. */
private const val HTTP_CACHE_SIZE = 10L * 1024 * 1024

class AppProvider(
    val module: SingletonComponent,
    val id: Int
) : Provider<Any?> {

    /**
     * An id outside 0 to 18 reaches the else branch and throws an AssertionError carrying the id,
     * so a miswired provider fails on its first get() instead of returning null.
     */
    override fun get(): Any? = when (id) {
        0 -> {
            val firebase = module.firebaseEventTracker()
            val facebook = EcommerceEventTracker(
                ViewFinder.application(module.preferences.context)
            )
            val ani = AniEventSender()
            val adjust = EcommerceEventTracker(module.apiClientProvider.get() as LocalStorage)
            val segment = module.segmentManager.get() as SegmentManager
            // AnalyticsManager receives five entries; the Facebook and Adjust keys are both backed
            // by EcommerceEventTracker instances built from different arguments.
            val map = HashMap<AnalyticsManager.Provider?, AbstractAnalyticsTracker?>()
            map[AnalyticsManager.Provider.FirebaseAnalytics] = firebase
            map[AnalyticsManager.Provider.FacebookEvents] = facebook
            map[AnalyticsManager.Provider.Ani] = ani
            map[AnalyticsManager.Provider.AdjustEvent] = adjust
            map[AnalyticsManager.Provider.Segment] = segment
            AnalyticsManager(map)
        }

        1 -> LocalRepoImp(
            module.preferences.context,
            module.firstProvider.get() as Moshi
        )

        2 -> ApiServiceFactory.createMoshi()

        3 -> {
            val loader = PaymentLoader(module.apiService.get() as ApiService)
            SegmentManager(
                loader,
                module.apiClientProvider.get() as LocalStorage,
                module.segmentAnalytics.get() as Analytics
            )
        }

        4 -> ApiServiceFactory.createApiService(
            module.accountManager,
            module.httpClientProvider.get() as OkHttpClient,
            module.firstProvider.get() as Moshi
        )

        5 -> {
            val context = module.preferences.context
            val userAgent = module.userAgentProvider.get() as String
            val localRepo = module.apiClientProvider.get() as LocalStorage
            val authInterceptor = module.authInterceptorProvider.get() as UnauthorizedInterceptor
            val builder = OkHttpClient.Builder()
            val cacheDir = context.cacheDir
            // The disk cache lives in the app's cache directory and is capped at 10 × 1024 × 1024
            // = 10,485,760 bytes.
            builder.cache(Cache(cacheDir, HTTP_CACHE_SIZE))
            builder.retryOnConnectionFailure(true)
            val headerInterceptor = HeaderInterceptor(localRepo, userAgent)
            // Application interceptors run in list order, so the header interceptor added here
            // sees each request before the unauthorized interceptor added further down.
            val interceptors = builder.interceptors()
            interceptors.add(headerInterceptor)
            // The logging interceptor is shared through a static field. Redaction patterns are
            // added only when that field is first filled, so building a second client does not add
            // every pattern again.
            if (LoggingInterceptor.instance == null) {
                LoggingInterceptor.instance = LoggingInterceptor()
                for (key in LoggingInterceptor.sensitiveKeys) {
                    // For the key cvv, the body fragment "cvv":"123" becomes
                    // "cvv":"****************". A numeric value has no quotes, does not match, and
                    // stays as sent.
                    val pattern = "\"(:?$key)\":\"(([^\"])*)\""
                    val replacement = "\"$key\":\"****************\""
                    LoggingInterceptor.redactionPatterns.add(Pair(pattern, replacement))
                }
            }
            val loggingInterceptor = LoggingInterceptor.instance!!
            // As a network interceptor, the logger sees each request as actually sent, after the
            // application interceptors have run, and once per network attempt.
            builder.networkInterceptors().add(loggingInterceptor)
            interceptors.add(authInterceptor)
            val unit = TimeUnit.MINUTES
            builder.connectTimeout(5L, unit)
            builder.readTimeout(2L, unit)
            builder.writeTimeout(5L, unit)
            builder.build()
        }

        6 -> "RallemexProd/6.9.0 (Build:97684; Android:" +
                Build.VERSION.SDK_INT +
                "; Manufacturer:" + Build.MANUFACTURER +
                "; Model:" + Build.MODEL + ")"

        7 -> UnauthorizedInterceptor(
            module.appBehaviour.get() as AppBehaviour,
            module.apiClientProvider.get() as LocalStorage
        )

        8 -> AppBehaviour(module.apiClientProvider.get() as LocalStorage)

        9 -> {
            val context = module.preferences.context
            // Segment's telemetry and error-log reporting are switched off before the Analytics
            // instance is created.
            Telemetry.enable = false
            Telemetry.sendErrorLogData = false
            // Plugins are added in the order shown; ContextPlugin gets its storage set before it
            // is added.
            com.segment.analytics.kotlin.android.Analytics(context, ConfigLambda(11)).apply {
                add(LifecyclePlugin(context))
                add(UserIdentityPlugin())
                add(EnrichmentPlugin())
                add(ContextPlugin().also { it.storage = ConcreteStorageProvider })
            }
        }

        10 -> module.preferences.context.contentResolver

        11 -> {
            NullValueSupplier()
        }

        12 -> MenuItemDispatcher()

        13 -> ImageLoaderFactory(module.preferences.context)

        14 -> LocalDataBridgeImp(
            module.apiClientProvider.get() as LocalStorage,
            module.appBehaviour.get() as AppBehaviour,
            module.analyticsManager.get() as AnalyticsManager,
            module.credentials.get() as androidx.credentials.CredentialManager
        )

        15 -> LocalBytesStore(module.preferences.context)

        16 -> ApiServiceFactory.provideResources(
            module.preferences.context
        )

        // A release build adds no inspection interceptors.
        17 -> object : InterceptorProvider {
            override fun interceptors(): List<Interceptor> = emptyList()
        }

        18 -> androidx.credentials.CredentialManager.create(module.preferences.context)

        else -> throw AssertionError(id)
    }
}
