/*
 * Lets the user pick an offer from a drop-down, create a link for it through the view model, and
 * then copy or share the resulting URL. The offers LiveData fills the drop-down and binds the
 * first offer, and bindState records the bound offer's id in offerId. The create button looks that
 * id up in the current offer list. The linkState observer then shows the URL and keeps it in
 * linkUrl, which the copy and share actions read. Editing the custom URL hides the copy and share
 * row and drops linkUrl.
 */
package com.rallemex.rallemex.tune

import app.viewholders.CallbackDispatcher
import com.rallemex.data.models.KeyValue
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.viewModels
import app.products.filter.GeneratedFragmentBase
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import databinding.FragmentTuneLinkCreateBinding
import java.util.Optional
import app.ui3.setOrPostValue
import app.model6.Offer
import navigation.NavigationHelper
import app.text.TextChangeWatcher
import tune.link.TuneLinkViewModel

class TuneLinkCreateFragment : GeneratedFragmentBase(4) {

    override fun getScreenName(): String = "Influencer Link Add"

    private val binding by viewBinding(FragmentTuneLinkCreateBinding::bind)

    private val viewModel: TuneLinkViewModel by viewModels()

    /**
     * Set only by bindState. While it is null, the create button does nothing.
     */
    private var offerId: Int? = null
    /**
     * Set only by the linkState observer and cleared when the custom URL changes. Copy and share
     * do nothing while it is null.
     */
    private var linkUrl: String? = null
    private var showShare = false

    /**
     * Nothing happens if the offer list has not loaded, if no offer is bound yet, or if no offer
     * with the bound id is in the current list.
     */
    private val createLinkListener = View.OnClickListener {
        val lf = viewModel.offers.value
        if (lf != null) {
            offerId?.also { oi ->
                lf.offers.find { it.id == oi }?.also { offer ->
                    viewModel.createLink(offer)
                }
            }
        }
    }

    /**
     * Copies the URL as plain text with no label. If the clipboard service lookup returns null,
     * nothing is copied.
     */
    private val copyListener = View.OnClickListener { view: View ->
        linkUrl?.also { link ->
            view.context.getSystemService(ClipboardManager::class.java)
                ?.setPrimaryClip(ClipData.newPlainText(null, link))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call, onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_link_create, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returning true marks the item as handled, so the call does not fall through to the
            // base class.
            R.id.action_sss -> {
                NavigationHelper.findNavController(this).navigate(R.id.sytaNexFragment, null, null, null)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            btnCreateLink.setOnClickListener(createLinkListener)
            lytCopy.setOnClickListener(copyListener)
            icnShare.setOnClickListener {
                linkUrl?.also { link ->
                    val shareIntent = Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, link)
                    // The chooser has no title and lets the user pick the receiving app.
                    startActivity(Intent.createChooser(shareIntent, null))
                }
            }
            edtCustomUrl.addTextChangedListener(
                TextChangeWatcher(0) {
                    // A changed custom URL invalidates the previously created link
                    lytCopyShare.visibility = View.GONE
                    linkUrl = null
                    Unit
                }
            )
            offerDropDown.addTextChangedListener(
                TextChangeWatcher(0) {
                    // The create button is enabled only while the drop-down shows some text.
                    btnCreateLink.isEnabled = !offerDropDown.text.isNullOrEmpty()
                    Unit
                }
            )

            viewModel.offers.observe(viewLifecycleOwner) { offerList ->
                // The drop-down lists the offers by index; a pick selects that offer.
                offerDropDown.setItems(offerList.offers.mapIndexed { index, offer -> KeyValue(index, offer.name) })
                offerDropDown.onItemSelected = { CallbackDispatcher(21, this@TuneLinkCreateFragment, offerList.offers).invoke(it) }
                // An empty list leaves the earlier offerId and shown link untouched. Otherwise the
                // first offer is bound with reset set to false, which clears any earlier link.
                offerList.offers.firstOrNull()?.also { offer ->
                    offerDropDown.selectModel(KeyValue(0, offer.name), false)
                    bindState(offer, false)
                }
            }
            viewModel.linkState.observe(viewLifecycleOwner) { link ->
                // A cleared link (no value) leaves the copy and share row hidden.
                val url = link.orElse(null)?.url ?: return@observe
                linkUrl = url
                txtUrl.text = url
                txtInfo.visibility = View.GONE
                lytCopyShare.visibility = View.VISIBLE
            }
        }
    }

    /** Shows [offer] as the selected one (the offer list's pick). */
    fun selectOffer(offer: Offer, reset: Boolean) = bindState(offer, reset)

    /**
     * Applies the selected offer; unless [reset] is set, the custom URL, the created link
     * and the copy state are cleared first.
     */
    private fun bindState(offer: Offer, reset: Boolean) {
        with(binding) {
            if (!reset) {
                edtCustomUrl.setText("")
                txtUrl.text = ""

                txtCopy.text = getString(R.string.notification_btn_text_copy)

                lytCopyShare.visibility = View.GONE

                // Publishes an empty Optional as the current link.
                viewModel.link.setOrPostValue(Optional.ofNullable(null))
            }

            // Both fields are overwritten on every call, whether or not the earlier state was
            // cleared above.
            showShare = offer.createCustomUrl
            offerId = offer.id

            // The custom URL field is shown only for offers whose createCustomUrl is true.
            lytCustomUrl.visibility = when (offer.createCustomUrl) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        }
    }
}
