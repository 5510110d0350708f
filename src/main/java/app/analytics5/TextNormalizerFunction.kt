package app.analytics5


/**
 * Every variant calls replaceTurkishCharacters, so the variant value never changes the result.
 */
class TextNormalizerFunction(private val normalizer: EcommerceEventTracker, private val variant: Int) : Function1<String, String> {
    override fun invoke(text: String): String {
        return when (variant) {
            0 -> normalizer.replaceTurkishCharacters(text)
            1 -> normalizer.replaceTurkishCharacters(text)
            2 -> normalizer.replaceTurkishCharacters(text)
            else -> normalizer.replaceTurkishCharacters(text)
        }
    }
}
