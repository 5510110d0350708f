// Stand-in for kotlin-reflect's mock interface's member scope (empty).
package builtinsjvm

import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class SyntheticMemberScope(val storage: StorageManager, val owner: Any?)
