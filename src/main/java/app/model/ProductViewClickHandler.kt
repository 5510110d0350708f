/*
 * Opens a link from a product view click. It finds the NavController that hosts the product view
 * and passes protoFields to openLink, and both selector values take exactly these steps.
 */
package app.model

import android.view.View
import app.text2.openLink
import com.rallemex.rallemex.ui.shared.view.SimpleProductView
import androidx.navigation.Navigation

internal class ProductViewClickHandler(val productView: SimpleProductView, val protoFields: String, val selector: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        // Only the type of the clicked view is checked; it is not used afterwards.
        p1 as View
        when(selector) {
            0 -> {
                // The lookup starts at the product view, not the clicked view, and throws
                // IllegalStateException if no NavController hosts it.
                val dispatcher = Navigation.findNavController(productView)
                val productId = protoFields

                dispatcher.openLink(productId)
            }
            else -> {
                val dispatcher = Navigation.findNavController(productView)
                val productId = protoFields

                dispatcher.openLink(productId)
            }
        }
    }
}
