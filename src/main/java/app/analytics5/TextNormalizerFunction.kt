/*
 * Exposes the tracker's replaceTurkishCharacters extension as a String-to-String function, and
 * every variant, including values outside 0 to 2, applies the same replacement.
 */
package app.analytics5


class TextNormalizerFunction(private val normalizer: EcommerceEventTracker, private val variant: Int) : Function1<String, String> {
    override fun invoke(text: String): String {
        return when (variant) {
            0 -> with(normalizer) { text.replaceTurkishCharacters() }
            1 -> with(normalizer) { text.replaceTurkishCharacters() }
            2 -> with(normalizer) { text.replaceTurkishCharacters() }
            else -> with(normalizer) { text.replaceTurkishCharacters() }
        }
    }
}
