/*
 * Picks the one extension registered for a given type key from a collection.
 */
package app.reflect.extensions

object ExtensionResolver {

    fun findExtension(
        extensions: Collection<Extension>,
        key: ExtensionTypeKey
    ): Extension {
        var result: Extension? = null

        for (element in extensions) {
            if (element.key != key) continue
            if (result == null) {
                result = element
            } else {
                // A second match ends the scan at once, so later duplicates are never examined.
                throw IllegalStateException("Multiple extensions handle the same extension type: $key")
            }
        }

        return checkNotNull(result) {
            "No extensions handle the extension type: $key"
        }
    }
}
