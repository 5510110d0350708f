package unnamed

import config.AppConfig
import java.util.Locale

object ComUtils {
    /** The language a screen falls back to: the app's own (AppConfig.LOCAL). */
    @JvmStatic
    val fallbackLanguage: Locale get() = AppConfig.LOCAL
}
