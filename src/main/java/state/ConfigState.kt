/*
 * Holds an optional field reference and three optional method signatures, identified by a shared
 * ExtensionTypeKey.
 */
package state

import app.reflect.extensions.ConfigType
import app.reflect.extensions.ExtensionTypeKey
import signatures.FieldRef
import signatures.MethodSignature

class ConfigState() : ConfigType {
  /**
   * Every reference stays null until a caller assigns it.
   */
  var header: FieldRef? = null

  var primary: MethodSignature? = null

  var secondary: MethodSignature? = null

  var tertiary: MethodSignature? = null

  override val kClass: ExtensionTypeKey
    get() = ConfigState.kClass

  companion object {
    /**
     * Created once and shared by all instances.
     */
    val kClass: ExtensionTypeKey = ExtensionTypeKey(ConfigState::class)
  }
}
