/*
 * A sealed hierarchy of text entries for order details: either a plain title/text pair, or an
 * expandable entry that nests further entries as children and tracks whether it is expanded.
 */
package com.seltavel.codex.models

sealed class OrderDetailTextViewType {
    data class Text(
        private var title: String,
        private var text: String,
    ) : OrderDetailTextViewType()

    data class ExpandableText(
        private var children: List<OrderDetailTextViewType>,
        private var title: String,
        private var text: String,
        private var expanded: Boolean
    ) : OrderDetailTextViewType()
}
