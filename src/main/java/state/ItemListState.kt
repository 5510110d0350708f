/*
 * Holds a mutable list of items, starting with zero capacity, under a shared key.
 */
package state

import app.reflect.extensions.ExtensionTypeKey
import app.reflect.extensions.ItemListType

class ItemListState() : ItemListType {
  val items: ArrayList<Any?> = ArrayList(0)

  override val kClass: ExtensionTypeKey
    get() = ItemListState.kClass

  companion object {
    /**
     * Built once from the class and shared by all instances.
     */
    val kClass: ExtensionTypeKey = ExtensionTypeKey(ItemListState::class)
  }
}
