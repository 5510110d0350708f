package app.helper
// Members of AppHelpers that stay out of the build, moved here so that AppHelpers itself builds:
// renamed copies of library internals that nothing of the app calls (Kotlin reflection's class
// data lookup). This file is not in the build (no list names it).

import app.finder.ClassDataFinder
import app.reflect.descriptor.BinaryClassInfo
import app.reflect.metadata.MetadataVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId

object AppHelpersOut {
        fun findClassData(finder: ClassDataFinder, classId: ClassId, metadataVersion: MetadataVersion): BinaryClassInfo? {
            val result = finder.findClass(classId, metadataVersion);
            // Returns null when no class is found. A delegate of another type throws
            // ClassCastException.
            return result?.delegate as BinaryClassInfo?
        }
}
