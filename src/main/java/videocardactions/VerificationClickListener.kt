package videocardactions

import android.content.DialogInterface
import com.rallemex.rallemex.ui.videocard.VideoCardFragment
import databinding.SingleInputBinding

/** The video card verification dialog's confirm button: hands the typed title to [onConfirm]. */
class VerificationClickListener(
    val fragment: VideoCardFragment,
    val onConfirm: (Any?) -> Any?,
    val binding: SingleInputBinding,
    val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        onConfirm(binding.input.text.toString())
    }
}
