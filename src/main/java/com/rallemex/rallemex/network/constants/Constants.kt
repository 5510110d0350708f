package com.rallemex.rallemex.network.constants

import java.util.Locale

class Constants {
    companion object {
        /**
         * Turkish locale, for case conversion where dotted and dotless i must follow Turkish
         * rules.
         */
        val LANGUAGE_TAG_TR: Locale = Locale.forLanguageTag("tr")

        /** Review counts above this show as "999+" on product cards. */
        const val MAX_REVIEW_COUNT_FOR_VISIBILITY = 999
    }
}
