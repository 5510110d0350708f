package readyuse

import android.os.Bundle
import androidx.navigation.NavArgs

/** The ready-made messages sheet's argument: the message typed so far (may be absent). */
data class ReadyUseCardMessagesSheetArgs(val message: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReadyUseCardMessagesSheetArgs =
            ReadyUseCardMessagesSheetArgs(bundle.getString("message"))
    }
}
