// Stand-in for kotlin-reflect's annotation toString: one argument as name=value.
package annotationtext

object EntryFormatter {
    val format: (Map.Entry<*, *>) -> CharSequence = { "${it.key}=${it.value}" }
}
