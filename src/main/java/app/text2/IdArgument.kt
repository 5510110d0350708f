package app.text2

import android.os.Bundle
import directions.BasketItem

/**
 * Carries only an action id; the arguments are always the shared empty Bundle.
 */
class IdArgument(val id : Int) : BasketItem {
	override fun getArguments(): Bundle = Bundle.EMPTY
	override fun getActionId() = this.id

}
