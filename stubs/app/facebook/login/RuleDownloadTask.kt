// Stand-ins for the Facebook SDK's FileDownloadTask and model loader interface: downloads nothing, hands the target file to the callback.
package app.facebook.login

import app.coupon.events.RuleCallback
import java.io.File

class RuleDownloadTask(private val url: String, private val file: File, private val callback: RuleCallback) {
    fun execute() {
        callback.onFile(file)
    }
}

fun interface RuleLoader {
    fun loadRulesFile(file: File)
}
