/*
 * Turns one BoldTextModel into styled rich text, with kind choosing the receiver and the step to
 * run. Kind 1 is the entry point: it builds a RichTextBuilder and creates new renderers with kind
 * 2 for the title row and kind 0 for the body text. The title step only runs when titleAlias is
 * non-empty. Each kind casts the receiver to a fixed type, so a receiver of the wrong type throws
 * ClassCastException.
 */
package app.adapter

import app.alerter.LegalPermissionUtils
import app.helpers.TextHelper
import app.inject.UiCallbacks
import app.model6.BoldTextModel
import app.spans.Row
import app.spans.RichTextBuilder
import app.spans.TextItem
import com.rallemex.rallemex.R

class ProductInfoRenderer(
	val item: BoldTextModel,
	val kind: Int
) : Function1<Any, Unit> {
	override operator fun invoke(receiver: Any) {
		// Kind 0 styles a TextItem, kind 1 builds the whole block, and any other value (only 2 is
		// used here) fills a title Row.
		when (kind) {
			0 -> (receiver as TextItem).apply {
				isSemiBold = true
				text = item.text
				textColor = LegalPermissionUtils.getLocalizedString(R.color.grey_neg_100)
			}

			1 -> (receiver as RichTextBuilder).apply {
				val row = Row()
				// This check is what keeps the titleAlias!! in the else branch from throwing; a
				// null or empty alias skips the title group entirely.
				if (!item.titleAlias.isNullOrEmpty()) {
					addGroupWithBlock(ProductInfoRenderer(item, 2))
				}
				row.apply {
					// A null textAlias becomes an empty string, so the body row is still added.
					TextHelper.addText(this, item.textAlias ?: "", ProductInfoRenderer(item, 0))
				}
				line(row)
			}

			else -> (receiver as Row).apply {
				TextHelper.addText(this, item.titleAlias!!, UiCallbacks(27))
				TextHelper.appendString(this, " ")
				TextHelper.addImage(this, R.drawable.vc_flash_emoji)
			}
		}
	}
}
