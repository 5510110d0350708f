package app.torvitra

/**
 * A customization form input: a [Text] field or a [Dropdown]. id is kind plus detailId as Long,
 * so a text and a dropdown of the same kind and detail share it.
 */
sealed class FormField(val id: Long) {
    abstract val kind: Int
    abstract val detailId: Int
    abstract val required: Boolean
    abstract val placeholder: String
    abstract val name: String

    /** The most characters a field takes; only text fields limit it. */
    open val characterCount: Int get() = 0
}
