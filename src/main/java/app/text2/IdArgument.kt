/*
 * BasketItem whose action id is the given id and whose arguments are the shared empty Bundle.
 */
package app.text2

import android.os.Bundle
import app.navigation.BasketItem

class IdArgument(val id : Int) : BasketItem {
	override val arguments: Bundle get() = Bundle.EMPTY
	override val actionId get() = this.id

}
