/*
 * Holds one key and value plus a selector, so a single function object can later apply that pair
 * to whatever receiver is passed to invoke. Selectors 0 to 3 hand the pair and a Braze user to
 * static helpers, selector 4 writes it into an event property builder, and every other selector
 * adds it to an order-info state builder.
 */
package app.dispatch

import com.braze.BrazeUser
import com.braze.ui.UserJavascriptInterfaceBase
import com.braze.ui.actions.brazeactions.steps.AddToCustomAttributeArrayStep
import com.rallemex.shared.managers.AnalyticsManager
import eventprops.EventPropertyBuilder
import orderinfo.OrderInfoSection
import orderinfo.OrderInfoStateBuilder
import orderinfohelpers.OrderInfoRows

import java.util.ArrayList

/**
 * Callback over a key/value pair; [selector] picks the body that [invoke] runs.
 */
class AttributeCallback(
    @JvmField val key: String?,
    @JvmField val value: String?,
    @JvmField val selector: Int,
) : (Any?) -> Any? {

    override fun invoke(argument: Any?): Any? {
        return when (selector) {
            0 -> UserJavascriptInterfaceBase.i(key, this.value, argument as BrazeUser?)
            1 -> UserJavascriptInterfaceBase.h(key, this.value, argument as BrazeUser?)
            2 -> UserJavascriptInterfaceBase.d(key, this.value, argument as BrazeUser?)
            3 -> AddToCustomAttributeArrayStep.a(key, this.value, argument as BrazeUser?)
            4 -> {
                AnalyticsManager.putProperty(key, this.value, argument as EventPropertyBuilder?)
                Unit
            }
            else -> {
                // Every selector outside 0 to 4 lands here, so the argument must be a non-null
                // OrderInfoStateBuilder or the cast throws. The pair becomes rows of a new, empty
                // section, and only then is that section appended to the builder's list.
                val builder = argument as OrderInfoStateBuilder
                val section = OrderInfoSection(ArrayList())
                OrderInfoRows.add(section, key, this.value)
                builder.sections.add(section)
                Unit
            }
        }
    }
}
