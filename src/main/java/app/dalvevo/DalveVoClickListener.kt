package app.dalvevo

import android.view.View
import com.rallemex.library.camera.presenter.capture.Config
import com.rallemex.rallemex.cytalia.v2.DalveVoFragment

/** The seller chat screen's buttons by [kind]: 0 sends the typed message, 1 opens the camera for an image. */
class DalveVoClickListener(val fragment: DalveVoFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val message = fragment.binding.messageArea.messageEdit.text?.toString()?.trim().orEmpty()
                // The menu is evaluated again with the next chat info, as the chat may exist now.
                if (message.isNotEmpty()) fragment.viewModel.sendMessage(message, emptyList(), false)
            }
            1 -> fragment.cameraLauncher.launch(Config())
        }
    }
}
