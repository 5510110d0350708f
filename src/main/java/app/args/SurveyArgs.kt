/*
 * Carries the survey page address through a navigation Bundle under the key "link". toBundle
 * writes it and fromBundle reads it back, so fromBundle(SurveyArgs(u).toBundle()) equals
 * SurveyArgs(u).
 */
package app.args

import android.os.Bundle

/**
 * The survey screen's argument: the address of the survey page whose content is loaded.
 */
data class SurveyArgs(val url: String) : androidx.navigation.NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("link", url) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SurveyArgs {
            bundle.classLoader = SurveyArgs::class.java.classLoader
            // An absent key and a key holding null both end in IllegalArgumentException.
            require(bundle.containsKey("link")) {
                "Required argument \"link\" is missing and does not have an android:defaultValue"
            }
            val url = bundle.getString("link")
                ?: throw IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value.")
            return SurveyArgs(url)
        }
    }
}
