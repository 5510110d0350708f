package com.rallemex.rallemex.network.usecases.widget

/**
 * Default requests use analytics state, External ones carry their own codes, and each defaults to
 * six items.
 */
sealed class WidgetRequest(
    val itemCount: Int,
    val types: WidgetTypes
) {
    data class Default(
        val count: Int = 6) : WidgetRequest(count, WidgetTypes.DEFAULT)

    data class External(val codes: List<String>, val count: Int = 6) :
        WidgetRequest(count, WidgetTypes.EXTERNAL)
}
