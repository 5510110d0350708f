/*
 * Kind 0 passes value, quantity and a BrazeUser to af; every other kind fills a U's id and
 * quantity and returns Unit.
 */
package app.dispatch

import com.braze.BrazeUser
import com.braze.ui.UserJavascriptInterfaceBase
import com.segment.analytics.kotlin.core.utilities.B
import app.json2.U

class AttributeCallback2(
    val value: String?,
    val quantity: Int?,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> UserJavascriptInterfaceBase.af(value, quantity, input as BrazeUser)
        else -> {
            (input as U).apply {
                // A null value is written as the empty string, and a null quantity is written as
                // 1.
                b("id", B.g(value.orEmpty()))
                b("quantity", B.g(quantity ?: 1))
            }
            Unit
        }
    }
}
