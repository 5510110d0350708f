/*
 * Wires the complaint screen to ValleTixViewModel. The order id is parsed from the navigation
 * arguments into the view model's state. Uploaded pictures are listed in a horizontal RecyclerView
 * whose remove callback goes back to the view model. The submit button sends the typed fields
 * together with the listed pictures' names. Results arrive as LiveData observed with the view's
 * lifecycle, so observers stop when the view is destroyed.
 */
package com.rallemex.rallemex.ui.valletix

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ValleTixBinding
import app.inject.InjectableFragment
import app.valletix.flow.OnRemoveImage
import app.valletix.flow.ValleTixFragmentArgs
import app.wallet.DialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.rallemex.rallemex.R
import complaint.image.ComplaintImageAdapter
import viewbinding.viewBindingFragmentWithCallbacks
import kotlin.reflect.KProperty

/**
 * The complaint form of an ordered product: name, phone, message and the uploaded pictures are
 * sent for the order product named by the oid argument; the shop's answer is shown in a dialog
 * whose button leaves the screen.
 */
class ValleTixFragment : InjectableFragment(13) {

    override fun getScreenName(): String? = null

    val viewModel by viewModels<ValleTixViewModel>()

    val binding by viewBindingFragmentWithCallbacks(ValleTixBinding::bind)

    private val adapter by lazy { ComplaintImageAdapter { viewModel.onAction(OnRemoveImage(it)) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument, or an oid that is not a whole number such as "12a", leaves orderId
        // at 0. The id is set before the click listener exists, so submitComplaint reads the
        // parsed value.
        viewModel.state.orderId = arguments?.let { ValleTixFragmentArgs.fromBundle(it).oid }?.toIntOrNull() ?: 0

        binding.uploadedImages.layoutManager = createLinearLayoutManager(false)
        binding.uploadedImages.adapter = adapter
        // Each emission replaces the adapter's whole list. The submit handler below reads
        // adapter.currentList, so only the pictures shown at that moment are sent.
        viewModel.uploadResponsesEvent.observe(viewLifecycleOwner) { adapter.submitList(it) }

        viewModel.messageEvent.observe(viewLifecycleOwner) { message ->
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.warning_okay, DialogClickListener(1, this))
                .show()
        }

        binding.submitButton.setOnClickListener {
            viewModel.submitComplaint(
                binding.nameInput.text.toString(),
                binding.messageInput.text.toString(),
                binding.phoneInput.text.toString(),
                adapter.currentList.map { it.BasePictureName }
            )
        }
    }

    /**
     * HORIZONTAL lays the pictures out in one scrolling row; passing false for reverseLayout keeps
     * the first picture at the start.
     */
    fun createLinearLayoutManager(reverseLayout: Boolean) =
        LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, reverseLayout)

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf()
    }
}
