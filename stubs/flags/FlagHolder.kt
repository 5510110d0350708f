// Stand-in for a Facebook SDK feature's holder: the enabled flag that its feature check sets. No
// feature of the SDK runs here, so nothing reads it but the app's code.
package flags

import java.util.concurrent.atomic.AtomicBoolean

class FlagHolder private constructor() {
    companion object {
        @JvmField
        val instance = FlagHolder()

        @JvmField
        val flag = AtomicBoolean(false)
    }
}
