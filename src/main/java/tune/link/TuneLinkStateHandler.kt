/*
 * Reacts to values for the tune link screen, with mode deciding how the argument is read. Modes 0
 * and 1 take a String and clear the error on the name field or the offer field. Mode 2 fills the
 * offer drop-down from an OffersResponse, and any other mode shows the result of creating a link.
 * Each mode casts the argument to its own type, so a handler must only receive values its mode
 * expects.
 */
package tune.link

import android.view.View
import app.model6.CreateAdjustLinkResponse
import app.model6.OffersResponse
import com.rallemex.rallemex.R
import com.rallemex.rallemex.tune.TuneLinkCreateFragment
import com.rallemex.data.models.KeyValue
import java.util.Optional

class TuneLinkStateHandler(
    val fragment: TuneLinkCreateFragment,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // Any String clears the name error, whatever its content.
                val string = p1 as String
                fragment.binding.lblNameError.isErrorEnabled = false
            }
            1 -> {
                val string = p1 as String
                fragment.binding.lblError.isErrorEnabled = false
            }
            2 -> {
                val offersResponse = p1 as OffersResponse
                val message: String = offersResponse.component1()
                // The error label shows only for a non-empty message; an empty one hides it and
                // sets empty text.
                fragment.binding.lblCreateLinkError.visibility = if (message.isNotEmpty()) View.VISIBLE else View.GONE
                fragment.binding.lblCreateLinkError.text = message
                val offers = offersResponse.component2()
                // Each key is the offer's position in the list and each label is its component3,
                // so a key maps back by index.
                fragment.binding.dropDown.setItems(
                    offers.mapIndexed { index, offer -> KeyValue(index, offer.component3()) }
                )
                // An existing key is used as an index into the new list, so a shorter list makes
                // this throw IndexOutOfBoundsException; the found offer is bound with true.
                val keyIndex = fragment.binding.dropDown.key
                if (keyIndex != null) {
                    offers[keyIndex.toInt()].also { offer ->
                        fragment.bindState(offer, true)
                    }
                }

                // Later picks match by label, not index: the first offer with an equal component3
                // wins, first throws NoSuchElementException if none matches, and the offer is
                // bound with false.
                fragment.binding.dropDown.onItemSelected = { keyLabel ->
                    offers.first { keyLabel.component2() == it.component3() }.also { offer ->
                        fragment.bindState(offer, false)
                    }
                }
            }
            else -> {
                val createAdjust = p1 as Optional<CreateAdjustLinkResponse?>
                // An empty Optional becomes null here, which skips the block below.
                val adjustLinkResponse = createAdjust.orElseGet { null }
                adjustLinkResponse?.also {
                    // Success resets the share label, shows the copy/share area and fills in the
                    // URL; failure puts errorText on the name field.
                    if (it.isSuccessful) {
                        fragment.binding.lblShare.text = fragment.getString(R.string.notification_btn_text_copy)
                        fragment.binding.lytCopyShare.visibility = View.VISIBLE
                        fragment.binding.lblLinkCode.text = it.urlValue
                    } else {
                        fragment.binding.lblNameError.error = it.errorText
                    }
                }
            }
        }
    }
}
