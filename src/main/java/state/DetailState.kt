/*
 * Holds one optional method signature and reports a class-wide ExtensionTypeKey.
 */
package state

import app.reflect.extensions.DetailType
import app.reflect.extensions.ExtensionTypeKey
import signatures.MethodSignature

class DetailState() : DetailType {
  /**
   * Null until assigned.
   */
  var `data`: MethodSignature? = null

  override val kClass: ExtensionTypeKey
    get() = DetailState.kClass

  companion object {
    /**
     * All instances return this single key.
     */
    val kClass: ExtensionTypeKey = ExtensionTypeKey(DetailState::class)
  }
}
