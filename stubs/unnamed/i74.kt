// Stand-in for ThreeTenBP's LocalDate under the obfuscated name the app calls; passes on to the
// threetenbp jar. t: isEqual, p: format.
package unnamed

import org.threeten.bp.LocalDate

class i74(val date: LocalDate) {
    fun t(other: i74): Boolean = date.isEqual(other.date)
    fun p(formatter: yj1): String = date.format(formatter.formatter)
}
