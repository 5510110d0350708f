// Stand-in for kotlin-reflect's KotlinClassFinder (finds a class's binary metadata by its id), as
// the app's copy of the reflection library names it.
package app.finder

import app.reflect.metadata.MetadataVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId

interface ClassDataFinder {
    fun findClass(classId: ClassId, metadataVersion: MetadataVersion): Result?

    /** A found class: the binary class it wraps. */
    class Result(val delegate: Any?)
}
