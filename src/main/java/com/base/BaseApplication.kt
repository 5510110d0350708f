/*
 * Boots the whole application from onCreate in a fixed order: the dependency component, Firebase
 * remote config defaults and fetch, Adjust, push registration, Braze, the Coil image loader,
 * time-zone rules, analytics client state, night mode, the default locale, a root check and
 * WebView debugging. Later steps read global singletons written by earlier ones. For example,
 * appComponent is set after injection, and AnalyticsState preferences and mapper exist before the
 * customer identifier is copied into them. Remote config writes, settings and fetches are handed
 * to executors and task chains, so their results can arrive after onCreate returns.
 */
package com.base

import app.analytics.events.AnalyticsState
import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.webkit.WebView
import androidx.fragment.app.AA
import binding.BindingDelegateFactory
import camera.CameraConfig
import camera.CameraConfigProvider
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.oaid.AdjustOaid
import com.base.utility.detects.RootDetector
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.braze.support.BrazeLogger
import com.rallemex.rallemex.R
import com.seltavel.ani.Ani
import com.google.android.gms.internal.measurement.EB
import com.google.android.gms.internal.measurement.FE
import com.google.firebase.FirebaseApp
import com.google.firebase.concurrent.FirebaseExecutors
import com.google.firebase.messaging.AC
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.H
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.agconnect.core.impl.AGConnectInstanceImpl
import com.huawei.hms.api.HuaweiApiAvailability
import compactset.CompactSetIterator
import compactset.IndexIterator
import componentfactory.ComponentFactory
import componentholder.SingletonHolder
import componentmanager.ComponentManager
import dagger.hilt.EntryPoints
import configfetch.ConfigContainer
import configfetch.FetchHandler
import debugging.InterceptorProvider
import decoders.ExtraDecoderFactory
import decoders.ImageDecoderFactory
import decoders.LegacyDecoderFactory
import app.component.ComponentLookup
import app.component.MemoryTrimCallback
import app.component.SingletonComponent
import app.component.UserAgentInterceptor
import diskcache.DiskCacheBuilder
import itemtouch.ItemTouchListener
import fetchtasks.FetchContinuation
import firebasesetup.RemoteConfigProvider
import global.Factory
import huaweipush.HuaweiPushHelper
import imageloader.ImageLoaderBuilder
import imageloading.CoilHolder
import imageloading.ImageComponents
import immutables.ListUtils
import lazyinit.LazyFactory
import lifecycle.GoogleAppLifecycle
import loaderoptions.LoaderOptions
import app.checkout.AnalyticsConfig
import memorycache.MemoryCacheBuilder
import network.AniApiClient
import nightmode.DelegateImpl
import nightmode.DelegateRegistry
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import paths.PathConversions
import app.text2.PlayServicesUtil
import remoteconfig.ActivateCallback
import remoteconfig.FetchSettings
import requestdefaults.RequestDefaults
import taskcallbacks.TaskCallbacks
import timezone.AssetZoneRulesInitializer
import timezone.TimeZoneInit
import tokencallbacks.TokenListener
import transitions.TransitionFactory
import zonerules.ZoneRulesRegistry
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Also serves as the CameraX config provider and as the component manager whose generatedComponent
 * exposes the held singleton component.
 */
class BaseApplication : Application(), CameraConfigProvider, ComponentManager {
    companion object {
        /**
         * Assigned in onCreate from the entry point; reading it before then throws because it is
         * lateinit.
         */
        lateinit var appComponent: ItemTouchListener
    }

    /**
     * Guards ensureInjected so the component lookup happens at most once per instance.
     */
    private var injected = false

    /**
     * ensureInjected and generatedComponent both reach the component built by ComponentFactory
     * through get().
     */
    private val globalComponent = SingletonHolder(ComponentFactory(this))

    /**
     * On the first call it forces the global component and casts it to ComponentLookup, then runs
     * Application.onCreate. onCreate calls it before anything reads appComponent.
     */
    fun ensureInjected() {
        if (!injected) {
            injected = true
            // fails fast if the component does not provide the injector
            globalComponent.get() as ComponentLookup
        }
        super.onCreate()
    }

    override fun generatedComponent(): Any {
        return globalComponent.get()
    }

    override fun getCameraXConfig(): CameraConfig {
        return FE.v()
    }

    override fun onCreate() {
        ensureInjected()
        AA.ar = false
        // Depends on the component prepared by ensureInjected; EntryPoints.get returns it as an
        // ItemTouchListener.
        appComponent = EntryPoints.get(
            this,
            ItemTouchListener::class.java,
        )

        // Firebase must be initialized before RemoteConfigProvider.getInstance and
        // FirebaseMessaging.getInstance are used below.
        FirebaseApp.initializeApp(this)

        val remoteConfig = RemoteConfigProvider.getInstance()
        val executor = remoteConfig.executor
        val configContext = remoteConfig.context
        // Receives key/value pairs from the bundled defaults XML. It stays empty if the resources
        // are missing, and keeps only the pairs read before any parse error.
        val defaults = HashMap<String, String>()

        // Parse the bundled remote config defaults
        try {
            val resources = configContext.resources
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                val xml: XmlPullParser = resources.getXml(R.xml.remote_config_defaults)
                // Walks the pull-parser events. A start tag remembers its name, text inside a key
                // or value tag fills that slot, and the end of an entry tag stores the pair. For
                // example, <entry><key>a</key><value>1</value></entry> adds a→1. An entry that
                // lacks either part is logged and skipped.
                var eventType = xml.eventType
                var tag: String? = null
                var key: String? = null
                var value: String? = null
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tag = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                defaults[key] = value
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }
                            // Reset after every entry so a key or value never carries over into
                            // the next entry.
                            key = null
                            value = null
                        }
                        // Clearing the tag after every end tag makes whitespace text between
                        // elements fall outside the key/value branch.
                        tag = null
                    } else if (eventType == XmlPullParser.TEXT && tag != null) {
                        when (tag) {
                            "key" -> key = xml.text
                            "value" -> value = xml.text
                            else -> Log.w(
                                "FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML."
                            )
                        }
                    }
                    // A parse error while advancing jumps to the catch blocks; pairs stored so far
                    // stay in the map.
                    eventType = xml.next()
                }
            }
        } catch (e: XmlPullParserException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }

        // Wraps the defaults as a JSON config container. On JSONException the container is null
        // and nothing is written to the defaults cache.
        val defaultsContainer = try {
            val containerBuilder = ConfigContainer.newBuilder()
            containerBuilder.configs = JSONObject(defaults)
            containerBuilder.build()
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            EB.j(null)
            null
        }
        if (defaultsContainer != null) {
            // The put returns a task, and a TaskCallbacks observer is attached on the direct
            // executor.
            remoteConfig.defaultsCache.put(defaultsContainer)
                .l(FirebaseExecutors.directExecutor(), TaskCallbacks(5))
        }

        val fetchSettings = FetchSettings()
        // Captures the library default interval, which is used below as the fallback when no
        // interval is stored in preferences.
        fetchSettings.minimumFetchIntervalInSeconds = FetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS
        val defaultFetchInterval = fetchSettings.minimumFetchIntervalInSeconds
        // BuildValues.pick supplies one of 60 or 3600 seconds. A negative result throws before any
        // settings are applied.
        val fetchInterval = (BuildValues.pick(false, 60L, 3600L) as Number).toLong()
        if (fetchInterval < 0L) {
            throw IllegalArgumentException(
                "Minimum interval between fetches has to be a non-negative number. $fetchInterval is an invalid argument"
            )
        }
        fetchSettings.minimumFetchIntervalInSeconds = fetchInterval
        // A fresh FetchSettings carrying only the chosen interval is passed, together with the
        // config executor, to EB.c.
        val settings = FetchSettings()
        settings.minimumFetchIntervalInSeconds = fetchSettings.minimumFetchIntervalInSeconds
        EB.c(executor, H(2, remoteConfig, settings))

        val fetchHandler = remoteConfig.fetchHandler
        // Reads the interval stored in the config metadata preferences; if none is stored, it uses
        // the library default captured above.
        val minimumInterval =
            fetchHandler.metadata.preferences.getLong("minimum_fetch_interval_in_seconds", defaultFetchInterval)
        val headers = HashMap(fetchHandler.customHeaders)
        // The headers are copied into a new map, so adding the fetch-type header leaves the
        // handler's own map unchanged.
        headers["X-Firebase-RC-Fetch-Type"] = "BASE/1"
        // After the fetched configs load, FetchContinuation continues with the interval and
        // headers. TaskCallbacks observes the result on the direct executor, and ActivateCallback
        // then runs on the config executor.
        fetchHandler.fetchedConfigs.get()
            .g(fetchHandler.executor, FetchContinuation(fetchHandler, minimumInterval, headers))
            .l(FirebaseExecutors.directExecutor(), TaskCallbacks(6))
            .l(executor, ActivateCallback(remoteConfig))

        val adjustToken: String = getString(R.string.adjust_token)
        // Adjust is configured for the production environment with the token from resources, and
        // the OAID reader is called before initSdk.
        val adjustConfig: AdjustConfig = AdjustConfig(this, adjustToken, "production")
        AdjustOaid.readOaid(this)
        Adjust.initSdk(adjustConfig)

        val instance: FirebaseMessaging = FirebaseMessaging.getInstance()
        // Attaches a TokenListener, which receives this application, to the messaging token task.
        instance.token.c(TokenListener(5, this))

        registerActivityLifecycleCallbacks(GoogleAppLifecycle(1))

        Log.i("AGConnectInstance", "AGConnectInstance#initialize")
        // Locking the instance class keeps the size check and the initialization together for
        // concurrent callers. If any instance already exists, the call only logs.
        synchronized(AGConnectInstanceImpl::class.java) {
            Log.w("AGC_Instance", "agc sdk initialize")
            if (AGConnectInstanceImpl.c.size > 0) {
                Log.w("AGC_Instance", "Repeated invoking initialize")
            } else {
                AGConnectInstanceImpl.b(this, AGConnectServicesConfig.d(this))
            }
        }

        EB.g(this)

        // 0 is the success code from isHuaweiMobileServicesAvailable; Huawei push starts only in
        // that case.
        if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this) == 0) {
            HuaweiPushHelper.getInstance(this).start()
        }

        BrazeLogger.logLevel = Log.ERROR

        val isGoogleServicesAvailable: Boolean = PlayServicesUtil.isPlayServicesAvailable(this)
        val isHuaweiServicesAvailable: Boolean =
            HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this) == 0

        // Braze does not open push deep links itself, so AppboyBroadcastReceiver routes them.
        // Firebase messaging registration is enabled only when Google Play services are available.
        val builder: BrazeConfig.Builder =
            BrazeConfig.Builder()
                .setCustomEndpoint("sdk.iad-06.braze.com")
                .setHandlePushDeepLinksAutomatically(false)
                .setIsFirebaseCloudMessagingRegistrationEnabled(isGoogleServicesAvailable)
                .setFirebaseCloudMessagingSenderIdKey("YOUR_FCM_SENDER_ID")

        // Google services take precedence: a device with both services gets the first key, and a
        // device with neither gets no API key.
        if (isGoogleServicesAvailable)
            builder.setApiKey("YOUR_BRAZE_API_KEY")
        else if (isHuaweiServicesAvailable)
            builder.setApiKey("YOUR_BRAZE_HUAWEI_API_KEY")

        val brazeConfig = builder.build()

        Braze.configure(this, brazeConfig)

        registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())

        // Leaves two cores free and clamps the result to 1..8. For example, 4 cores give 2, 1 core
        // gives 1 and 16 cores give 8.
        val parallelism = (Runtime.getRuntime().availableProcessors() - 2).coerceIn(1, 8)
        val imageLoaderBuilder = ImageLoaderBuilder(this, 3)
        val imageInterceptors = ArrayList<Any>()
        val mappers = ArrayList<Any>()
        val keyers = ArrayList<Any>()
        val fetchers = ArrayList<Any>()
        val decoders = ArrayList<Any>()
        // API 28 and above gets ImageDecoderFactory and older releases get the legacy factory;
        // ExtraDecoderFactory is appended after either one.
        if (Build.VERSION.SDK_INT >= 28) {
            decoders.add(ImageDecoderFactory())
        } else {
            decoders.add(LegacyDecoderFactory())
        }
        decoders.add(ExtraDecoderFactory())
        // Only the decoder list has entries; the interceptor, mapper, keyer and fetcher lists are
        // empty.
        imageLoaderBuilder.components = ImageComponents(
            ListUtils.toImmutableList(imageInterceptors),
            ListUtils.toImmutableList(mappers),
            ListUtils.toImmutableList(keyers),
            ListUtils.toImmutableList(fetchers),
            ListUtils.toImmutableList(decoders),
        )
        val memoryCache = MemoryCacheBuilder(this).build()
        imageLoaderBuilder.memoryCache = lazyOf(memoryCache)
        val diskCacheBuilder = DiskCacheBuilder()
        diskCacheBuilder.directory = PathConversions.toPath(cacheDir.resolve("image_cache"))
        // The disk cache lives in image_cache under the app cache directory, with its size set by
        // a fraction of 0.15.
        diskCacheBuilder.maxSizePercent = 0.15
        val diskCache = diskCacheBuilder.build()
        imageLoaderBuilder.diskCache = lazyOf(diskCache)
        // Kotlin lazy defers creating the call factory until its first use.
        imageLoaderBuilder.callFactory = lazy(LazyFactory(28))
        // Defaults and options are rebuilt by successive copyWith calls. Each call must receive
        // the latest copy, or the changes from earlier calls are lost.
        val requestDefaults = RequestDefaults.copyWith(imageLoaderBuilder.defaults as RequestDefaults, null, 32639)
        imageLoaderBuilder.defaults = requestDefaults
        imageLoaderBuilder.defaults = RequestDefaults.copyWith(requestDefaults, null, 32511)
        var loaderOptions = LoaderOptions.copyWith(imageLoaderBuilder.options as LoaderOptions, 0, 15)
        imageLoaderBuilder.options = loaderOptions
        loaderOptions = LoaderOptions.copyWith(loaderOptions, 0, 30)
        imageLoaderBuilder.options = loaderOptions
        loaderOptions = LoaderOptions.copyWith(loaderOptions, 0, 29)
        imageLoaderBuilder.options = loaderOptions
        imageLoaderBuilder.options = LoaderOptions.copyWith(loaderOptions, 0, 27)
        // Layers a TransitionFactory built with 100 onto the current defaults.
        imageLoaderBuilder.defaults =
            RequestDefaults.copyWith(imageLoaderBuilder.defaults as RequestDefaults, TransitionFactory(100), 32751)
        if (parallelism <= 0) {
            throw IllegalArgumentException("maxParallelism must be > 0.")
        }
        // The computed parallelism is applied after the positivity check above.
        imageLoaderBuilder.options =
            LoaderOptions.copyWith(imageLoaderBuilder.options as LoaderOptions, parallelism, 23)
        imageLoaderBuilder.defaults = RequestDefaults.copyWith(imageLoaderBuilder.defaults as RequestDefaults, null, 32735)
        // The built loader is published to CoilHolder under the class lock and also registered as
        // component callbacks through MemoryTrimCallback.
        val imageLoader: coil.A = imageLoaderBuilder.build()
        synchronized(CoilHolder::class.java) {
            CoilHolder.imageLoader = imageLoader
        }
        registerComponentCallbacks(MemoryTrimCallback(imageLoader))

        // getAndSet lets only the first caller in the process enter this block.
        if (!TimeZoneInit.started.getAndSet(true)) {
            val zoneRulesInitializer = AssetZoneRulesInitializer(this)
            // Registration throws if the zone-rules registry already reports itself initialized.
            if (ZoneRulesRegistry.initialized.get()) {
                throw IllegalStateException("Already initialized")
            }
            val initializerReference = ZoneRulesRegistry.initializer
            var registered = false
            // compareAndSet is retried only while the slot is still empty. Once another
            // initializer holds it, registered stays false and the exception below is thrown.
            do {
                if (initializerReference.compareAndSet(null, zoneRulesInitializer)) {
                    registered = true
                    break
                }
            } while (initializerReference.get() == null)
            if (!registered) {
                throw IllegalStateException("Initializer was already set, possibly with a default during initialization")
            }
        }

        val diagnostics: Ani.LogLevel = Ani.LogLevel.None
        val interceptor = UserAgentInterceptor()
        (Factory.singletonComponent() as SingletonComponent).interceptorProvider.get() as InterceptorProvider
        // listOfNotNull drops the null, so the API client receives a one-element list holding the
        // user-agent interceptor.
        val interceptors = listOfNotNull(interceptor, null)

        // The preferences and device identifier must be set before the product migration and the
        // mapper below read them.
        AnalyticsState.preferences = getSharedPreferences("ANI", MODE_PRIVATE)
        AnalyticsState.deviceIdentifier = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

        // move a stored product set into the raw string entry
        val previousProductViewCache = AnalyticsState.preferences.getStringSet("ANI_PRODUCTS", emptySet())
        // Older data kept products as a string set. If any exist, they are joined with commas into
        // ANI_PRODUCTS_RAW and the set is emptied. For example, {a, b} becomes "a,b", in set
        // iteration order.
        val products = (previousProductViewCache ?: emptySet()).toMutableList()
        if (products.isNotEmpty()) {
            val editor = AnalyticsState.preferences.edit()
            editor.putStringSet("ANI_PRODUCTS", emptySet())
            editor.putString("ANI_PRODUCTS_RAW", products.joinToString(","))
            editor.commit()
        }

        // read cached products from shared preferences
        val rawProductsString = AnalyticsState.preferences.getString("ANI_PRODUCTS_RAW", null)
        // A missing raw string yields an empty list, while an empty raw string splits into one
        // empty entry.
        val cachedProducts = rawProductsString?.split(",") ?: emptyList()

        val persistedIdentifier = AnalyticsState.preferences.getString("CUSTOMER_IDENTIFIER", null)
        AnalyticsState.products = cachedProducts.toMutableSet()

        // The mapper starts with the device identifier and the previously persisted customer
        // identifier, and it is shared by AnalyticsState and the API client.
        val mapper = AC(AnalyticsState.deviceIdentifier)
        AnalyticsState.mapper = mapper
        mapper.d = persistedIdentifier
        AnalyticsState.client = AniApiClient(mapper, interceptors)

        BindingDelegateFactory.logLevel = diagnostics
        // Set just before the block below, which overwrites the persisted identifier with the one
        // from local storage. A null identifier removes the stored entry.
        AnalyticsState.isInitialized = true

        val localStorage = (Factory.singletonComponent() as SingletonComponent).localStorage()
        val identifier = localStorage.getOrDefault(String::class, "CustomerIdentifier", null) as String?
        if (AnalyticsState.isInitialized) {
            val editor = AnalyticsState.preferences.edit()
            editor.putString("CUSTOMER_IDENTIFIER", identifier)
            editor.commit()
            AnalyticsState.mapper.d = identifier
        }

        // Sets night mode to 1, and only when it changes, applies it to every delegate still alive
        // under the registry lock. References whose targets were collected are skipped.
        if (DelegateRegistry.nightMode != 1) {
            DelegateRegistry.nightMode = 1
            synchronized(DelegateRegistry.lock) {
                val iterator: IndexIterator = CompactSetIterator(DelegateRegistry.activeDelegates)
                while (iterator.hasNext()) {
                    val delegate = (iterator.next() as WeakReference<*>).get() as DelegateRegistry?
                    if (delegate != null) {
                        (delegate as DelegateImpl).applyNightMode(true, true)
                    }
                }
            }
        }

        // Replaces the process-wide default locale with the one from AnalyticsConfig.
        Locale.setDefault(AnalyticsConfig.defaultLocale)

        val rootDetector = RootDetector(this)
        // Runs the root check synchronously during onCreate.
        rootDetector.runSecurityCheck()

        // The value comes from the manifest's debuggable flag, so WebView content debugging is
        // enabled only for debuggable builds. Any exception from that call is printed and startup
        // continues.
        val debuggable: Boolean = (0 != (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))

        if (debuggable){
            try {
                WebView.setWebContentsDebuggingEnabled(debuggable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

}
