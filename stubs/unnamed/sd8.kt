// Stand-in for ThreeTenBP's ZoneId under the obfuscated name the app calls; passes on to the
// threetenbp jar. t: systemDefault.
package unnamed

import org.threeten.bp.ZoneId

class sd8(val zone: ZoneId) {
    companion object {
        fun t(): sd8 = sd8(ZoneId.systemDefault())
    }
}
