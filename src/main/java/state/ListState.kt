/*
 * Holds a mutable item list and exposes it read-only through asList.
 */
package state

import app.reflect.extensions.ExtensionTypeKey
import app.reflect.extensions.ListType

class ListState() : ListType {
  val items: ArrayList<Any?> = ArrayList(0)

  /**
   * Returns the backing list itself, so later changes to items show through it.
   */
  fun asList(): List<Any?> = items

  override val kClass: ExtensionTypeKey
    get() = ListState.kClass

  companion object {
    val kClass: ExtensionTypeKey = ExtensionTypeKey(ListState::class)
  }
}
