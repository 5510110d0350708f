/*
 * Writes the loyalty greeting into rich text: a row holding "Merhaba", the customer's name and a
 * greeting image.
 */
package loyalty.state

import app.model6.LoyaltyInfoResponse
import app.spans.Row
import app.spans.RichTextBuilder
import com.rallemex.rallemex.R
import richtext.appendImage
import richtext.appendText

class LoyaltyGreetingAction(
    private val user: LoyaltyInfoResponse,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(receiver: Any?) {
        // Mode 0 expects a RichTextBuilder and adds a row whose content comes from a mode-1 copy
        // of this action. Any other mode expects a Row, so a wrong receiver throws
        // ClassCastException.
        when(mode){
            0 -> {
                (receiver as RichTextBuilder).row(LoyaltyGreetingAction(user, 1))
            } else -> {
                with(receiver as Row) {
                    appendText("Merhaba ${user.customerNameValue}" + "  ")
                    appendImage(R.drawable.vc_img_loyalty_greeting)
                }
            }
        }

    }
}
