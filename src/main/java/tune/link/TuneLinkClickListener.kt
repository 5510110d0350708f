/*
 * One click handler whose mode picks among three actions on the tune link screen. Mode 0 checks
 * the form and requests a new link, mode 1 copies the shown link code to the clipboard, and any
 * other mode shares it through a chooser. The answer to mode 0's request is handed to a
 * LiveDataObserver on viewModel.link, not back to this class.
 */
package tune.link

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.tune.CreateAdjustLinkUseCase
import com.rallemex.rallemex.tune.TuneLinkCreateFragment
import observers.LiveDataObserver

class TuneLinkClickListener(
    val fragment: TuneLinkCreateFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when (mode) {
            0 -> {

                val offerId: Int? = fragment.offerId
                // With no selected offer nothing is sent; the error appears on lblError instead.
                if (offerId == null) {
                    fragment.binding.lblError.error = fragment.getString(R.string.required_select_offer)
                    return
                }

                // The text is required only when showShare is true; otherwise an empty text passes
                // and becomes the link URL.
                if (fragment.showShare && fragment.binding.entryText.text.toString().isEmpty()) {
                    fragment.binding.lblNameError.error = fragment.getString(R.string.valid_require_field)
                    return
                }

                fragment.linkUrl = fragment.binding.entryText.text.toString()
                // The cast requires the fragment's viewModel to hold a TuneLinkViewModel. The
                // request is built straight from the use case rather than through createLink, and
                // the !! below throws if linkUrl reads back null.
                val viewModel = fragment.viewModel.value as TuneLinkViewModel
                val linkUrl: String? = fragment.linkUrl
                viewModel.trackDisposable(
                    viewModel.createLinkUseCase.subscribeTo(
                        CreateAdjustLinkUseCase.Request(offerId, linkUrl!!),
                        LiveDataObserver(viewModel.link, 7)
                    )
                )
            }
            1 -> {
                val clipboard = fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The label "linkCode" only describes the clip; the copied text is whatever
                // lblLinkCode currently shows.
                val clip = ClipData.newPlainText("linkCode", fragment.binding.lblLinkCode.text.toString())

                clipboard.setPrimaryClip(clip)
                // Replaces the share label's text to confirm the copy.
                fragment.binding.lblShare.text = fragment.getString(R.string.copied)
            }
            else -> {
                // requireContext throws if the fragment is not attached. The chooser sends the app
                // name as subject and the shown link code as body.
                val context = fragment.requireContext()
                val content = fragment.binding.lblLinkCode.text.toString()
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"

                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
                sharingIntent.putExtra(Intent.EXTRA_TEXT, content)
                context.startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.menu_share)))
            }
        }
    }
}
