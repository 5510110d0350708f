package thanks

import androidx.navigation.fragment.findNavController
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.checkout.thanks.ThanksFragment

/**
 * Opens the video card screen from the thanks page, where an order without a video message gets
 * one recorded; [arTime] is the longest message the order allows, [kind] the caller's entry (0 the
 * video card row).
 */
class VideoCardRecordAction(private val fragment: ThanksFragment, val arTime: Long, val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigate(R.id.videoCardFragment)
    }
}
