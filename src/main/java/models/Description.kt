package models

/** A description text with an optional link line under it (ActionHandler kind 18 writes both into a paragraph). */
class Description(private val text: String?, val link: Link?) {
    fun getTextValue(): String? = text

    class Link(val text: String?)
}
