package myreviews

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the my-reviews pager: whether it opens on the reviewed tab, under the key the
 * my-reviews link sets ("isShowReviewedReviewsPage"). A missing value counts as false.
 */
data class MyReviewsPagerFragmentArgs(
    val isTabSelectionPending: Boolean = false,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putBoolean("isShowReviewedReviewsPage", isTabSelectionPending) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyReviewsPagerFragmentArgs {
            bundle.setClassLoader(MyReviewsPagerFragmentArgs::class.java.classLoader)
            return MyReviewsPagerFragmentArgs(bundle.getBoolean("isShowReviewedReviewsPage", false))
        }
    }
}
