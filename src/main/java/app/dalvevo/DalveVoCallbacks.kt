package app.dalvevo

import androidx.lifecycle.Observer
import app.camera.CameraParcelable
import app.camera.PictureResult
import app.camera.VideoResult
import app.model6.InsertMessageModel
import app.solrorex.SellerAskAdapter
import app.ui3.dpToPx
import com.rallemex.rallemex.R
import com.rallemex.rallemex.cytalia.v2.DalveVoFragment
import app.ixmetor.IxmeTorData
import java.io.File

/**
 * The seller chat screen's observers by [kind]: 0 a sent message (the chat list shows the answer's
 * messages and the box empties), 1 a saved rating (the rating menu goes away), 2 the
 * unsupported-format flag (true opens the allowed-formats dialog), 4 a camera result (the picture
 * or video is uploaded).
 */
class DalveVoCallbacks(val fragment: DalveVoFragment, val kind: Int) : Observer<Any?>, (CameraParcelable) -> Any? {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> with(fragment) {
                val model = value as InsertMessageModel? ?: return
                (chatAdapter.value as SellerAskAdapter).setItems(model.messages)
                binding.messageArea.messageEdit.text = null
                binding.askRv.post { binding.askRv.scrollToPosition((binding.askRv.adapter?.itemCount ?: 1) - 1) }
            }
            1 -> {
                fragment.viewModel.viewState.hasRating = true
                fragment.updateMenuVisibility()
            }
            2 -> if (value == true) {
                val dialogData = IxmeTorData()
                dialogData.iconResId = R.drawable.vc_dialog_fail
                dialogData.iconSize = 90.dpToPx()
                dialogData.titleColor = R.color.cod_gray
                dialogData.titleAppearance = R.style.CS_TextAppearance_Bold_15
                dialogData.subtitleText = fragment.requireContext().getString(R.string.chat_with_seller_allowed_image_format_message)
                dialogData.subtitleColor = R.color.cod_gray
                dialogData.closeVisible = true
                IxmeTorData.show(dialogData, fragment)
            }
        }
    }

    override fun invoke(result: CameraParcelable): Any? {
        val uri = when (result) {
            is PictureResult -> result.uri
            is VideoResult -> result.uri
            else -> return null
        }
        fragment.viewModel.uploadFileNames(listOf(File(uri)))
        return null
    }
}
