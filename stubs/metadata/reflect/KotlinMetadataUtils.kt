// Stand-in for the Kotlin metadata library's type renderer (a renamed library internal): renders
// a type by its string form.
package metadata.reflect

object KotlinMetadataUtils {
    @JvmStatic
    fun renderType(type: Any): String = type.toString()
}
