/*
 * Carries no data; it only identifies itself by an ExtensionTypeKey.
 */
package state

import app.reflect.extensions.ExtensionTypeKey
import app.reflect.extensions.MarkerType

class MarkerState() : MarkerType {

  override val kClass: ExtensionTypeKey
    get() = MarkerState.kClass

  companion object {
    /**
     * One key is shared by every instance.
     */
    val kClass: ExtensionTypeKey = ExtensionTypeKey(MarkerState::class)
  }
}
