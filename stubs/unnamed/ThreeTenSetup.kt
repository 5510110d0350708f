// Stand-in for ThreeTenABP's AndroidThreeTen.init: marks the one-shot zone-rules set-up as done
// (the threetenbp jar on the class path loads its own zone rules).
package unnamed

import android.content.Context
import timezone.TimeZoneInit

object ThreeTenSetup {
    @JvmStatic
    fun init(context: Context) {
        TimeZoneInit.started.set(true)
    }
}
