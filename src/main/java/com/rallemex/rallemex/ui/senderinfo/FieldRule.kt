package com.rallemex.rallemex.ui.senderinfo

import android.content.Context
import android.view.View
import validation.PaymentFieldRenderer

/**
 * A rule decided by the screen: the field is valid while [validValueProvider] says so (e.g. a
 * dropdown has a selection); otherwise [invalidMessageResId] is shown.
 */
class FieldRule(
    private val invalidMessageResId: Int,
    private val validValueProvider: () -> Boolean
) : PaymentFieldRenderer() {

    override fun resolveLabel(context: Context): String = context.getString(invalidMessageResId)

    override fun acceptsView(view: View): Boolean = validValueProvider()
}
