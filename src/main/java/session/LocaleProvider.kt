package session

import java.util.Locale

/**
 * The locale used to lowercase search text before it is sent, so that Turkish letters (I to ı)
 * fold the way the shop's users type them.
 */
object LocaleProvider {
    val locale: Locale = Locale("tr", "TR")
}
