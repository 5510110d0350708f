// Stand-in for ThreeTenBP's DateTimeFormatter under the obfuscated name the app calls; passes on to
// the threetenbp jar. h: ofPattern(pattern, locale).
package unnamed

import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter

class yj1(val formatter: DateTimeFormatter) {
    companion object {
        fun h(pattern: String, locale: Locale): yj1 = yj1(DateTimeFormatter.ofPattern(pattern, locale))
    }
}
