/*
 * Turns an integer kind into a zero-argument callback that returns a value typed as Any, so
 * callers must cast the result. Kinds 0 and 3, and any kind outside 0..8, return Unit and do
 * nothing. The other kinds each read one fixed key through NavigationHelper.getRemoteConfig(): a
 * Boolean for kinds 1, 4 and 8, a Long for kind 2, and a Double for kinds 5, 6 and 7. Kind 1 also
 * works with FirebaseAnalyticsHolder and writes a debug log line on every call. Nothing is cached,
 * so each invoke() reads the config again.
 */
package app.survey

import app.alerter.LegalPermissionUtils
import app.analytics3.FirebaseAnalyticsHolder
import android.util.Log
import com.rallemex.rallemex.R
import com.google.android.gms.internal.measurement.BE
import config.NavigationHelper
import kotlin.reflect.KClass

/**
 * kind is fixed at construction, so one instance always takes the same branch of invoke().
 */
class RemoteConfigProvider(val kind: Int) : () -> Any {

    // Each kind is a separate callback; the typed lookups only take the branch matching the requested type.
    override fun invoke(): Any = when (kind) {
        // Returns Unit with no side effects, the same result as kinds 3 and else.
        0 -> Unit
        1 -> {
            // Both strings are format resources filled with the same argument; event goes to the
            // analytics object and value becomes the remote config key read below.
            val event = LegalPermissionUtils.appContext.getString(R.string.firebase_config_event, "logo_free_card")
            val value = LegalPermissionUtils.appContext.getString(R.string.firebase_config_value, "logo_free_card")
            // Runs before the flag is read, so every invoke() of kind 1 repeats this call with a
            // new BE built from measurement and event.
            val measurement = FirebaseAnalyticsHolder.getAnalytics().a
            measurement.c(BE(measurement, null, event, null, false))

            // The type is pinned here, so the when below only ever evaluates the Boolean::class
            // branch; the other branches are never reached for this kind.
            val type: KClass<*> = Boolean::class
            val result: Boolean = when (type) {
                Boolean::class -> NavigationHelper.getRemoteConfig().getBoolean(value)
                Int::class -> NavigationHelper.getRemoteConfig().getLong(value).toInt() as Boolean
                Long::class -> NavigationHelper.getRemoteConfig().getLong(value) as Boolean
                Double::class -> NavigationHelper.getRemoteConfig().getDouble(value) as Boolean
                String::class -> NavigationHelper.getRemoteConfig().getString(value) as Boolean
                else -> throw IllegalArgumentException("Unsupported type for AB Test: " + Boolean::class)
            }
            // Goes to logcat under the tag "RemoteConfig" on every call, with the flag and the two
            // resolved strings on separate lines.
            Log.d("RemoteConfig", "AB Test logo_free_card: $result \n Event: $event \n Value: $value")
            result
        }
        2 -> {
            // Pinned to Long::class, so only the getLong branch runs and the raw Long is returned,
            // boxed as Any.
            val type: KClass<*> = Long::class
            val timeout: Long = when (type) {
                Boolean::class -> NavigationHelper.getRemoteConfig().getBoolean("ads_timeout") as Long
                Int::class -> NavigationHelper.getRemoteConfig().getLong("ads_timeout").toInt() as Long
                Long::class -> NavigationHelper.getRemoteConfig().getLong("ads_timeout")
                Double::class -> NavigationHelper.getRemoteConfig().getDouble("ads_timeout") as Long
                String::class -> NavigationHelper.getRemoteConfig().getString("ads_timeout") as Long
                else -> throw IllegalArgumentException("Unsupported type for Remote Config: " + Long::class)
            }
            timeout
        }
        3 -> Unit
        4 -> {
            // Reads the same "video_cache_enabled" key as kind 8, through the Boolean branch only.
            val type: KClass<*> = Boolean::class
            val enabled: Boolean = when (type) {
                Boolean::class -> NavigationHelper.getRemoteConfig().getBoolean("video_cache_enabled")
                Int::class -> NavigationHelper.getRemoteConfig().getLong("video_cache_enabled").toInt() as Boolean
                Long::class -> NavigationHelper.getRemoteConfig().getLong("video_cache_enabled") as Boolean
                Double::class -> NavigationHelper.getRemoteConfig().getDouble("video_cache_enabled") as Boolean
                String::class -> NavigationHelper.getRemoteConfig().getString("video_cache_enabled") as Boolean
                else -> throw IllegalArgumentException("Unsupported type for Remote Config: " + Boolean::class)
            }
            enabled
        }
        5 -> {
            // Pinned to Double::class, so only getDouble runs; kinds 5 and 6 read the same
            // "additional_products_limit" key.
            val type: KClass<*> = Double::class
            val limit: Double = when (type) {
                Boolean::class -> NavigationHelper.getRemoteConfig().getBoolean("additional_products_limit") as Double
                Int::class -> NavigationHelper.getRemoteConfig().getLong("additional_products_limit").toInt() as Double
                Long::class -> NavigationHelper.getRemoteConfig().getLong("additional_products_limit") as Double
                Double::class -> NavigationHelper.getRemoteConfig().getDouble("additional_products_limit")
                String::class -> NavigationHelper.getRemoteConfig().getString("additional_products_limit") as Double
                else -> throw IllegalArgumentException("Unsupported type for Remote Config: " + Double::class)
            }
            limit
        }
        6 -> {
            val type: KClass<*> = Double::class
            val limit: Double = when (type) {
                Boolean::class -> NavigationHelper.getRemoteConfig().getBoolean("additional_products_limit") as Double
                Int::class -> NavigationHelper.getRemoteConfig().getLong("additional_products_limit").toInt() as Double
                Long::class -> NavigationHelper.getRemoteConfig().getLong("additional_products_limit") as Double
                Double::class -> NavigationHelper.getRemoteConfig().getDouble("additional_products_limit")
                String::class -> NavigationHelper.getRemoteConfig().getString("additional_products_limit") as Double
                else -> throw IllegalArgumentException("Unsupported type for Remote Config: " + Double::class)
            }
            limit
        }
        7 -> {
            // Only the getDouble branch runs, and the interval comes back as a Double boxed in
            // Any.
            val type: KClass<*> = Double::class
            val interval: Double = when (type) {
                Boolean::class -> NavigationHelper.getRemoteConfig().getBoolean("address_suggest_interval") as Double
                Int::class -> NavigationHelper.getRemoteConfig().getLong("address_suggest_interval").toInt() as Double
                Long::class -> NavigationHelper.getRemoteConfig().getLong("address_suggest_interval") as Double
                Double::class -> NavigationHelper.getRemoteConfig().getDouble("address_suggest_interval")
                String::class -> NavigationHelper.getRemoteConfig().getString("address_suggest_interval") as Double
                else -> throw IllegalArgumentException("Unsupported type for Remote Config: " + Double::class)
            }
            interval
        }
        8 -> {
            // Same key and type as kind 4, so both kinds yield the same value for the same config
            // state.
            val type: KClass<*> = Boolean::class
            val enabled: Boolean = when (type) {
                Boolean::class -> NavigationHelper.getRemoteConfig().getBoolean("video_cache_enabled")
                Int::class -> NavigationHelper.getRemoteConfig().getLong("video_cache_enabled").toInt() as Boolean
                Long::class -> NavigationHelper.getRemoteConfig().getLong("video_cache_enabled") as Boolean
                Double::class -> NavigationHelper.getRemoteConfig().getDouble("video_cache_enabled") as Boolean
                String::class -> NavigationHelper.getRemoteConfig().getString("video_cache_enabled") as Boolean
                else -> throw IllegalArgumentException("Unsupported type for Remote Config: " + Boolean::class)
            }
            enabled
        }
        else -> Unit
    }
}
