// Stand-in for Braze SDK internals (the SDK is not served by any registry): only the log-message helper the
// app's merged dispatcher reaches; it returns its log line and does nothing else.
package com.braze.storage

import com.braze.enums.CardKey

class p_2 {
    companion object {
        @JvmStatic fun a(flag: Boolean, value: CardKey): String = "p_2: a $flag $value"
    }
}
