/*
 * Prepares the splash screen for an incoming link. Construction starts the analytics SDK and the
 * recommendation client. trackCampaign turns the link's campaign query parameters into Firebase
 * and Segment calls. The companion maps a link host to a RouterType and lists known link paths,
 * and the splash's next step is published through stateFlow.
 */
package app.ui.splash

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.analytics5.FirebaseEventTracker
import app.base2.DisposableViewModel
import app.checkout.AnalyticsConfig
import androidx.lifecycle.LiveData
import reporting.ErrorReporter
import app.sdk.AnalyticsBootstrap
import com.base.startup.AniInitializer
import com.rallemex.corev2.extension.toLiveData
import com.base.helper.analytics.SegmentManager
import com.base.models.Enums.RouterType
import com.rallemex.rallemex.network.usecases.SeoToDeepLinkUseCase
import com.rallemex.rallemex.network.usecases.auth.AutoLoginUseCase
import com.segment.analytics.kotlin.core.utilities.toJsonElement
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class DeepLinkViewModel(
    val context: Context,
    val tracker: FirebaseEventTracker,
    private val segmentAnalyticsManager: SegmentManager,
    val seoDeepLink: SeoToDeepLinkUseCase,
    val autoLogin: AutoLoginUseCase
) : DisposableViewModel() {

    init {
        // This call is outside runCatching, so an exception from it escapes the constructor,
        // unlike the initializer below.
        AnalyticsBootstrap.start(
            context,
            AnalyticsConfig.appKey,
            AnalyticsConfig.appSecret,
            "1.0",
            false
        )
        // The splash starts the recommendation client (similar and suggested products, search
        // suggestions), as the splash view model's startup initializers do; a failure is dropped.
        runCatching { AniInitializer().create(context) }
    }

    private val state = MutableLiveData<Result<Boolean>>()
    val scope: LiveData<Result<Boolean>> = state.toLiveData()

    /**
     * The splash's next step, set once the link is resolved and auto-login has answered.
     */
    val stateFlow = MutableLiveData<SplashBase>()

    fun trackCampaign(type: RouterType?, uri: Uri) {
        runCatching {
            val utmSource = uri.getQueryParameter("utm_source")
            val utmMedium = uri.getQueryParameter("utm_medium")
            val utmCampaign = uri.getQueryParameter("utm_campaign")
            val gClid = uri.getQueryParameter("gclid")

            // The map is created only when the first non-empty parameter turns up, and it stays
            // null for a link without campaign data.
            var props: HashMap<String, JsonElement>? = null
            if (!utmSource.isNullOrEmpty()) {
                props = HashMap<String, JsonElement>().apply { put("source", utmSource.toJsonElement()) }
            }
            if (!utmMedium.isNullOrEmpty()) {
                if (props == null) props = HashMap<String, JsonElement>()
                props.put("medium", utmMedium.toJsonElement())
            }
            if (!utmCampaign.isNullOrEmpty()) {
                if (props == null) props = HashMap<String, JsonElement>()
                // The campaign is stored under the key name, so
                // ?utm_source=mail&utm_campaign=spring gives {source: mail, name: spring}.
                props.put("name", utmCampaign.toJsonElement())
            }
            if (!gClid.isNullOrEmpty()) {
                if (props == null) props = HashMap<String, JsonElement>()
                props.put("gclid", gClid.toJsonElement())
                // The gclid is logged to the Firebase tracker with whatever UTM values exist, even
                // when type is null and Segment gets nothing.
                tracker.logGclidPickup(gClid, utmSource, utmMedium, utmCampaign)
            }

            // Campaign data reaches Segment only when at least one parameter was set and a router
            // type was given. Any exception in the block goes to ErrorReporter and is not
            // rethrown.
            if (props != null && type != null) {
                segmentAnalyticsManager.setCampaignData(type, JsonObject(props))
            }
        }.onFailure(ErrorReporter.getInstance()::report)
    }

    companion object {
        /**
         * Lookups in this set are case-sensitive, so /plugins and /Plugins are separate entries.
         */
        val deepLinkPaths = setOf(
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

        fun parseRouterType(host: String?): RouterType? {
            val h = host.orEmpty()
            // The substring checks are case-sensitive and run in this order, so the first hit
            // wins: a host containing both home and product-list maps to HOME. A null host becomes
            // empty and yields null.
            return when {
                h.contains("home", false) -> RouterType.HOME
                h.contains("product-list", false) -> RouterType.PRODUCT_LIST
                h.contains("product-detail", false) -> RouterType.PRODUCT_DETAIL
                else -> null
            }
        }
    }
}
