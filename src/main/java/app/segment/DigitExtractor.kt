package app.segment

/**
 * The digits of a category name, in order (for example "Roses 12-3" gives "123"); null for a null
 * name or one without digits.
 */
object DigitExtractor {
    @JvmStatic
    fun extract(text: String?): String? = text?.filter { it.isDigit() }?.ifEmpty { null }
}
