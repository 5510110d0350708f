package myreviews

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the my-reviews pager: whether it opens on the reviewed tab. A missing value counts
 * as false.
 */
data class MyReviewsPagerFragmentArgs(
    val isTabSelectionPending: Boolean = false,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putBoolean("isTabSelectionPending", isTabSelectionPending) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyReviewsPagerFragmentArgs {
            bundle.setClassLoader(MyReviewsPagerFragmentArgs::class.java.classLoader)
            return MyReviewsPagerFragmentArgs(bundle.getBoolean("isTabSelectionPending", false))
        }
    }
}
