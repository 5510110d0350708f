// Stand-in for kotlin-reflect's JvmBuiltIns settings computation: the settings of the built-ins it is given (owner module, additional built-ins supported).
package builtinsjvm

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns

class BuiltInsSettingsProvider(val kind: Int, val builtIns: KotlinBuiltIns) : () -> JvmBuiltIns.Settings {
    override fun invoke(): JvmBuiltIns.Settings = JvmBuiltIns.Settings(builtIns.builtInsModule, true)
}
