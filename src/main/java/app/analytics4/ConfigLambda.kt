/*
 * Packs several unrelated one-argument callbacks into one function class: the integer given at
 * construction picks the branch that invoke runs, and each branch casts the argument to the type
 * it needs, throwing ClassCastException on any other type. The branches set up analytics
 * properties, build JSON descriptors and entries, unwrap contexts, create view models, look up
 * parent navigation graphs, apply analytics configuration defaults, report errors and enrich event
 * maps. Branch 11 installs a branch 12 instance as the error handler, and the EnrichmentPlugin
 * constructor always selects branch 13.
 */
package app.analytics4

import android.content.Context
import android.content.ContextWrapper
import app.analytics6.EnrichmentPlugin
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder as SerialDescriptorBuilder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import com.rallemex.corev2.extension.toOptional
import app.model6.AppVersionModel
import app.navfragment.FragmentNavigation
import app.navigation.BackStackViewModel
import androidx.navigation.NavDestination as CheckoutState
import app.preferences.PreferenceProvider
import unnamed.CartUtils
import reporting.ErrorReporter
import androidx.lifecycle.viewmodel.CreationExtras as ViewModelExtras
import com.rallemex.rallemex.network.model.SwitchStatus
import com.rallemex.data.local.LocalKeys
import com.rallemex.shared.managers.AnalyticsManager
import com.segment.analytics.kotlin.core.utilities.toContent
import com.segment.analytics.kotlin.core.utilities.toJsonElement
import kotlinx.serialization.json.JsonElement
import user.AnalyticsConfiguration

/**
 * field selects the branch; any value outside 0 to 13 reaches the else branch, which only casts
 * its argument to Boolean and returns Unit.
 */
class ConfigLambda(private val field: Int) : (Any?) -> Any? {

    /**
     * The plugin argument is not kept; only the branch number 13 is stored.
     */
    constructor(plugin: EnrichmentPlugin) : this(13)

    override fun invoke(p1: Any?): Any? {
        when (field) {
            0 -> {
                AnalyticsManager.applyCommonProperties(p1 as AbstractAnalyticsTracker)
                return Unit
            }
            1 -> {
                return (p1 as AppVersionModel).toOptional()
            }
            2 -> {
                val builder = p1 as SerialDescriptorBuilder
                // Registers one element for each JSON element kind, each with its descriptor.
                builder.element("JsonPrimitive", JsonPrimitive.serializer().descriptor)
                builder.element("JsonNull", JsonNull.serializer().descriptor)
                builder.element("JsonLiteral", PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING))
                builder.element("JsonObject", JsonObject.serializer().descriptor)
                builder.element("JsonArray", JsonArray.serializer().descriptor)
                return Unit
            }
            3 -> {
                // The entry must have a String key and a JsonElement value, or the casts throw.
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonElement
                val builder = StringBuilder()
                builder.append(JsonPrimitive(key))
                // Writes the key quoted as a JSON string, then a colon and the value's string form.
                return builder.append(':').append(value).toString()
            }
            4 -> {
                val context = p1 as Context
                // Unwraps only one level, returning the base context of a ContextWrapper or null
                // for any other context; branch 5 behaves the same way.
                return if(context is ContextWrapper) context.baseContext else null
            }
            5 -> {
                val context = p1 as Context
                return if(context is ContextWrapper) context.baseContext else null
            }
            6 -> {
                // The creation extras are only type checked, and a new view model is returned on
                // every call; branch 8 works the same way.
                p1 as ViewModelExtras
                return BackStackViewModel()
            }
            7 -> {
                // Returns the pair's first component, which must be a String.
                return (p1 as Pair<*, *>).first as String
            }
            8 -> {
                p1 as ViewModelExtras
                return FragmentNavigation.ClearStateViewModel()
            }
            9 -> {
                val checkoutState = p1 as CheckoutState

                // Gives the parent graph only when this destination is its start destination; for
                // example, id 7 with a parent start id of 7 returns the parent, while a start id
                // of 5 or no parent returns null.
                return checkoutState.parent?.takeIf { it.startDestinationId == checkoutState.id } ?: null
            }
            10 -> {
                val checkoutState = p1 as CheckoutState

                return checkoutState.parent?.takeIf { it.startDestinationId == checkoutState.id } ?: null
            }
            11 -> {
                val configuration = p1 as AnalyticsConfiguration
                // Turns on state saving, click events and overlays, keeps up to 3 snapshots and a
                // state depth of 10, and sends errors to a branch 12 instance, which passes each
                // Throwable to the ErrorReporter instance.
                with(configuration) {
                    isStateSavingEnabled = true
                    isClickEventsEnabled = true
                    isOverlaysEnabled = true
                    maxNumberOfSnapshots = 3
                    maxStateKeepDepth = 10
                    errorHandler = ConfigLambda(12)
                }
                return Unit
            }
            12 -> {
                ErrorReporter.getInstance().report(p1 as Throwable)
                return Unit
            }
            13 -> {
                val map = p1 as MutableMap<String, JsonElement>
                // An absent key defaults to an empty primitive, so only absent or empty values are
                // filled in; content that is not a String makes the cast throw.
                val mainSelection = map.getOrDefault("main_selection", JsonPrimitive("")).toContent() as String
                if (mainSelection.isEmpty()) {
                    val store = PreferenceProvider.store()
                    val keys = LocalKeys.NOT_FOUND
                    // Reads the stored switch status code, defaulting to 1, and writes marketplace
                    // when the matching SwitchStatus has ordinal 1 and gift for any other ordinal.
                    val ordinal = SwitchStatus.getByStatus(
                            (store.getOrDefault(Int::class, "SwitchStatus", 1) as Number).toInt()).ordinal
                    map["main_selection"] = (if (ordinal != 0 && ordinal == 1) "marketplace" else "gift").toJsonElement()
                }

                val rawRegionId = map.getOrDefault("region_id", JsonPrimitive("")).toContent() as String
                if (rawRegionId.isEmpty()) {
                    val regionIds = CartUtils.getRegionIdList() ?: ""
                    // Removes all whitespace, splits on commas and drops trailing empty pieces;
                    // for example, " 12, 34 ," becomes [12, 34], and an empty or null id list
                    // becomes an empty array.
                    val regionId = regionIds.trim { it <= ' ' }.replace("\\s+".toRegex(), "").split(",".toRegex())
                            .dropLastWhile { it.isEmpty() }
                    map["region_id"] = (if (regionId.size == 1 && regionId[0].isEmpty()) arrayListOf<String>() else regionId).toJsonElement()
                }
                // channel is always overwritten with the plugin's json value, even when the map
                // already holds one.
                map["channel"] = EnrichmentPlugin.json
                return Unit
            }
            else -> {
                p1 as Boolean
                return Unit
            }
        }
    }
}
