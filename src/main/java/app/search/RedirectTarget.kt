/*
 * Immutable redirect link with optional source and vertical; ActionConsumer fills source with the
 * click label.
 */
package app.search

class RedirectTarget {
    val redirectLink: String
    val source: String?
    val vertical: String?

    constructor(redirectLink: String, source: String?, vertical: String?) {
        this.redirectLink = redirectLink
        this.source = source
        this.vertical = vertical
    }
}
