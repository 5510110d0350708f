// Stand-in for Braze SDK internals (the SDK is not served by any registry): only the log-message helper the
// app's merged dispatcher (app.dispatch2.ActionDispatcher) reaches; it returns its log line and does nothing else.
package com.braze.support

import org.json.JSONArray

object JsonUtils {
    @JvmStatic fun c(index: Int, array: JSONArray): String =
        "Failed to read index $index of the JSON array $array"
}
