/*
 * Builds rich text for one message item in two modes. Mode 0 adds a styled title row to a
 * RichTextBuilder and, if a description exists, a group whose block is a mode 1 copy of this
 * action. Mode 1 appends the description, converted from HTML, to a Row.
 */
package app.refund

import addressselect.UiActionHandler
import app.text2.TextHelper
import app.model6.MessageModel
import richtext.RichTextRows
import app.spans.RichTextBuilder
import app.spans.Row
import java.util.ArrayList

class ItemParagraphAction(
    val item: MessageModel,
    val mode: Int,
) : (Any?) -> Any {

    override fun invoke(o: Any?): Any {
        val item = this.item
        when (this.mode) {
            0 -> {
                val richTextBuilder = o as RichTextBuilder
                // An empty title adds no row.
                if (item.title.length > 0) {
                    val row = Row(ArrayList())
                    RichTextRows.addStyledText(row, item.title, UiActionHandler(23))
                    richTextBuilder.items.add(row)
                }
                if (item.description.length > 0) {
                    richTextBuilder.addGroupWithBlock(ItemParagraphAction(item, 1))
                }
                return Unit
            }
            else -> {
                val row = o as Row
                RichTextRows.addText(row, TextHelper.htmlToText(item.description))
                return Unit
            }
        }
    }
}
