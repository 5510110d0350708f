package app.links

import android.view.View
import androidx.navigation.Navigation
import app.text2.Futures

/** Opens a link tapped in a text through the app's link routing; [kind] tells which text it came from. */
class LinkClickHandler(val kind: Int) {
    fun open(view: View, link: String) {
        Futures.navigateByLink(Navigation.findNavController(view), link)
    }
}
