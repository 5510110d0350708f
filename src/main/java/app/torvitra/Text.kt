/*
 * Holds one free-text form field with its character limit and current value; the FormField id is
 * kind plus detailId.
 */
package app.torvitra

data class Text(
    override val kind: Int,
    override val detailId : Int,
    override val required: Boolean,
    override val characterCount: Int,
    override val placeholder: String,
    override val name: String,
    var value: String?,
    var hasError:Boolean = false
) : FormField(id = kind.toLong() + detailId)
