// Stand-in for Braze SDK internals (the SDK is not served by any registry): only the log-message helper the
// app's merged dispatcher (app.dispatch2.ActionDispatcher) reaches; it returns its log line and does nothing else.
package com.braze.support

import java.net.URL

object BrazeImageUtils {
    @JvmStatic fun d(responseCode: Int, url: URL): String =
        "HTTP response code was $responseCode. Bitmap with url $url could not be downloaded."
}
