/*
 * Mutable row item holding the text and styling that RichTextBuilder reads to build its spannable.
 * Equality, hashing and the string form each cover all eight fields.
 */
package app.spans


class TextItem : RowItem {

    /**
     * This must be set before equals, hashCode or toString is called, since each reads it and an
     * unset lateinit throws.
     */
    lateinit var value: CharSequence
    var isBold: Boolean = false
    var isSemiBold: Boolean = false
    /**
     * When set, bold or semibold styling covers the first occurrence of this text instead of the
     * whole value.
     */
    var boldText: String? = null
    var deeplink: String? = null
    var underline: Boolean = false
    var background: BackgroundStyle? = null
    /**
     * -1 means no colour; the builder applies a foreground colour only when this differs from -1.
     */
    var textColor: Int = -1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextItem) return false
        if (this.value != other.value) return false
        if (this.isBold != other.isBold) return false
        if (this.isSemiBold != other.isSemiBold) return false
        if (this.boldText != other.boldText) return false
        if (this.deeplink != other.deeplink) return false
        if (this.underline != other.underline) return false
        if (this.background != other.background) return false
        if (this.textColor != other.textColor) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31 in the order equals compares them. A null boldText,
        // deeplink or background contributes 0 through Kotlin's nullable hashCode, and textColor
        // is added raw.
        var hash = value.hashCode() * 31
        hash = (hash + isBold.hashCode()) * 31
        hash = (hash + isSemiBold.hashCode()) * 31
        hash += boldText.hashCode()
        hash *= 31
        hash += deeplink.hashCode()
        hash *= 31
        hash = (hash + underline.hashCode()) * 31
        hash += background.hashCode()
        hash *= 31
        hash += textColor
        return hash
    }

    override fun toString(): String {
        val sb = StringBuilder("Text")
        sb.append('(')
        sb.append("value=").append(value)
        sb.append(", isBold=").append(isBold)
        sb.append(", isSemiBold=").append(isSemiBold)
        sb.append(", boldText=").append(boldText)
        sb.append(", deeplink=").append(deeplink)
        sb.append(", underline=").append(underline)
        sb.append(", background=")
        sb.append(background)
        sb.append(", textColor=").append(textColor)
        sb.append(')')
        return sb.toString()
    }

}
