package com.skydoves.balloon

import android.os.Bundle
import com.rallemex.shared.managers.AuthResult
import productwidgets.ProductWidgetHost
import reporting.ReportSection

/**
 * Not part of the balloon library: the app's own result callbacks, shrunk under this name.
 * [kind] 3 is a fragment-result listener for the sign-in answer of the process [first]; it hands
 * the AuthResult to the callback [second]. [kind] 6 takes the reason position chosen in the
 * product page's report dialog ([first] the page, [second] the section).
 */
class D(val kind: Int, val first: Any?, val second: Any?) : (String, Bundle) -> Unit, (Any?) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val result = AuthResult.fromBundle(bundle)
        (second as (Any?) -> Any?).invoke(renvivo.AuthResult(result.isLogged, result.processingName))
    }

    override fun invoke(position: Any?) {
        val section = second as ReportSection
        (first as ProductWidgetHost?)?.reportError(section, section.reasons[position as Int])
    }
}
