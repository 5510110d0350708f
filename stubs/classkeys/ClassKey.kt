// Stand-in for kotlin-reflect's built-in class lookup key: the class's name.
package classkeys

import kotlin.reflect.jvm.internal.impl.name.FqName

class ClassKey(val name: FqName)
