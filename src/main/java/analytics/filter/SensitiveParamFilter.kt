/*
 * Removes bundle entries whose values are not allowed by per-key rule sets loaded from a JSON
 * array. loadRules fills regexRules and exactRules, and removeSensitiveKeys reads them for each
 * bundle key. Rules load only while enabled is false, and filtering runs only while it is true.
 * Throwables go to CrashShield instead of reaching the caller.
 */
package analytics.filter

import android.os.Bundle
import org.json.JSONArray
import settings.ConfigParser
import shield.CrashShield
import java.util.HashMap
import java.util.HashSet
import kotlin.text.Regex

object SensitiveParamFilter {

    @JvmField
    var enabled = false
    /**
     * Each set holds patterns that must match the whole value, because Regex.matches is used
     * rather than a search.
     */
    @JvmField
    val regexRules = HashMap<String, HashSet<String>?>()
    /**
     * Each set holds literal values that are compared case-insensitively.
     */
    @JvmField
    val exactRules = HashMap<String, HashSet<String>?>()

    /**
     * A key that has rules keeps its value only if the value matches one of them;
     * otherwise the key is removed from the bundle.
     */
    @JvmStatic
    fun removeSensitiveKeys(bundle: Bundle?) {
        if (CrashShield.isObjectCrashing(SensitiveParamFilter::class.java)) {
            return
        }
        try {
            if (!enabled || bundle == null) {
                return
            }
            val keysToRemove = ArrayList<String>()
            for (key in bundle.keySet()) {
                // A null value becomes the text "null", so it can still be matched by a rule.
                val value = bundle[key].toString()
                val regex = regexRules[key]
                val exact = exactRules[key]

                if (regex == null && exact == null) {
                    continue
                }
                var regexRemoved = false
                if (!CrashShield.isObjectCrashing(this) && regex != null) {
                    try {
                        // An empty set counts as no match. If a pattern fails to compile,
                        // CrashShield gets the throwable and this check counts as no match.
                        regexRemoved = regex.isNotEmpty() && regex.any { Regex(it).matches(value) }
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(this, th)
                    }
                }

                var exactRemoved = false
                if (!CrashShield.isObjectCrashing(this) && exact != null) {
                    try {
                        // Example: the rule "Yes" keeps the value "yes". The value "no" matches
                        // nothing here, so unless a regex matched, the key is queued for removal.
                        exactRemoved = exact.isNotEmpty() && exact.any { it.lowercase() == value.lowercase() }
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(this, th)
                    }
                }

                if (!regexRemoved && !exactRemoved) {
                    keysToRemove.add(key)
                }
            }
            // Keys are removed after the loop so that the key set is not changed while it is being
            // iterated.
            for (key in keysToRemove) {
                bundle.remove(key)
            }
        } catch (th: Throwable) {
            CrashShield.handleThrowable(SensitiveParamFilter::class.java, th)
        }
    }

    fun loadRules(pii: JSONArray?) {
        if (CrashShield.isObjectCrashing(this) || pii == null) return
        try {
            if (enabled) return
            for (i in 0 until pii.length()) {
                val restrictedEvent = pii.getJSONObject(i)
                // A missing "key" throws into the outer catch, which stops loading every remaining
                // entry.
                val eventName = restrictedEvent.getString("key")
                if (eventName.isNullOrEmpty()) continue
                try {
                    val params = restrictedEvent.getJSONArray("value")
                    for (j in 0 until params.length()) {
                        val requireExactMatch = params.getJSONObject(j).getBoolean("require_exact_match")
                        val keys = params.getJSONObject(j).getJSONArray("potential_matches")
                        var names: HashSet<String>? = null
                        if (!CrashShield.isObjectCrashing(this)) {
                            try {
                                names = try {
                                    // A failed or null conversion gives an empty set, which by
                                    // itself matches no value.
                                    ConfigParser.jsonArrayToSet(keys) ?: HashSet()
                                } catch (th: Exception) {
                                    HashSet<String>()
                                }
                            } catch (th: Throwable) {
                                CrashShield.handleThrowable(this, th)
                            }
                        }
                        if (requireExactMatch) {
                            // An existing set is extended in place, so repeated entries for one
                            // event name accumulate.
                            val existing = exactRules[eventName]
                            if (existing != null) {
                                existing.addAll(names!!)
                                names = existing
                            }
                            exactRules[eventName] = names
                        } else {
                            val existing = regexRules[eventName]
                            if (existing != null) {
                                existing.addAll(names!!)
                                names = existing
                            }
                            regexRules[eventName] = names
                        }
                    }
                } catch (th: Exception) {
                    // This drops both rule sets for the name, including sets merged from earlier
                    // entries; for example, a valid entry for "email" followed by a malformed one
                    // leaves no rules for "email".
                    exactRules.remove(eventName)
                    regexRules.remove(eventName)
                }
            }
        } catch (th: Throwable) {
            CrashShield.handleThrowable(this, th)
        }
    }
}
