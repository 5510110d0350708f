package com.rallemex.rallemex.network.constants

import java.util.Locale

class Constants {
    companion object {
        /**
         * Turkish locale, for case conversion where dotted and dotless i must follow Turkish
         * rules.
         */
        val LANGUAGE_TAG_TR: Locale = Locale.forLanguageTag("tr")
    }
}
