/*
 * Holds a mutable list of arbitrary items and reports a class-wide ExtensionTypeKey.
 */
package state

import app.reflect.extensions.ChildListType
import app.reflect.extensions.ExtensionTypeKey

class ChildListState() : ChildListType {
  val items: ArrayList<Any?> = ArrayList()

  override val kClass: ExtensionTypeKey
    get() = ChildListState.kClass

  companion object {
    /**
     * Created once, so every instance returns the same key.
     */
    val kClass: ExtensionTypeKey = ExtensionTypeKey(ChildListState::class)
  }
}
