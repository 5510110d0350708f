package app.listeners

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.model6.ChatInfoModel
import app.navigation.navigateByUrl

/** The seller chat's order summary: a click opens the chat's product link ([kind] names the click). */
class SharedClickListener(val kind: Int, val fragment: Fragment, val chatInfo: ChatInfoModel?) : View.OnClickListener {
    override fun onClick(v: View) {
        val link = chatInfo?.linkValue
        if (!link.isNullOrEmpty()) fragment.findNavController().navigateByUrl(link)
    }
}
