// Stand-in for the Facebook SDK's model file callback (hands a downloaded rule file to its task); builds no predictor.
package app.coupon.events

import java.io.File

class RuleCallback(@JvmField val kind: Int, @JvmField val entry: Any?, @JvmField val ruleSet: Any?) {
    var lastFile: File? = null

    fun onFile(file: File) {
        lastFile = file
    }
}
