/*
 * Holds an enabled flag and a list of entries, with equality by value over both.
 */
package state

import app.reflect.extensions.ExtensionTypeKey
import app.reflect.extensions.FlagType

class FlagState() : FlagType {
  var enabled: Boolean = false

  val entries: ArrayList<Any?> = ArrayList()

  override val kClass: ExtensionTypeKey
    get() = FlagState.kClass

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requires the exact same runtime class, so subclass instances never compare equal.
    if (other?.javaClass != this.javaClass) return false
    other as FlagState
    if (enabled != other.enabled) return false
    // Lists compare element by element, in order.
    if (entries != other.entries) return false
    return true
  }

  override fun hashCode(): Int {
    var result = enabled.hashCode()
    // Combines both fields with 31, so equal objects hash alike.
    result = 31 * result + entries.hashCode()
    return result
  }

  companion object {
    val kClass: ExtensionTypeKey = ExtensionTypeKey(FlagState::class)
  }
}
