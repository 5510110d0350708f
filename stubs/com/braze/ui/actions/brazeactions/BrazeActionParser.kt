// Stand-in for the Braze SDK's action parser (the SDK is not served by any registry): only the log-line helper the app's dispatcher calls; parses nothing.
package com.braze.ui.actions.brazeactions

import android.net.Uri
import com.braze.enums.Channel

object BrazeActionParser {
    @JvmStatic fun j(channel: Channel, uri: Uri): String = "BrazeActionParser: j $channel $uri"
    @JvmStatic fun e(): String = "BrazeActionParser: e"
}
