/*
 * Shows a bottom sheet of ready-made card messages from its view model and hands back the one
 * picked. show() opens it through navigation, passing the typed text as the "message" argument.
 * ReadyUseCardMessagesSheetAdapterHandler handles a pick by storing an OnSelectResult under
 * requestKey and messageKey and closing the sheet. A caller registers setResultListener to receive
 * only the message text.
 */
package com.rallemex.rallemex.ui.checkout.cardMessage.readyUse

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.marker4.OnSelectResult
import com.rallemex.rallemex.R
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallemex.databinding.SheetReadyUseCardMessagesBinding
import app.ui3.setAdapterAndLayoutManager
import readyuse.ReadyUseCardMessagesSheetArgs
import app.marker4.ReadyUseCardMessagesViewModel
import readyuseadapter.ReadyUseCardMessageAdapter
import app.inject.BaseSheet
import viewbinding.viewBindingFragmentWithCallbacks
import java.util.concurrent.TimeUnit

class ReadyUseCardMessagesSheet : BaseSheet(28) {

    /**
     * Internal so that the adapter handler can reach readyUseRv to scroll it.
     */
    internal val binding: SheetReadyUseCardMessagesBinding  by viewBindingFragmentWithCallbacks(SheetReadyUseCardMessagesBinding::bind)

    private val sheetViewModel: ReadyUseCardMessagesViewModel by viewModels()

    // Read by the list observer (rx3 LambdaDispatcher 22), which expands the typed message's category
    val args: ReadyUseCardMessagesSheetArgs by navArgs()

    companion object {
        // Keys of the fragment result that carries the chosen message
        const val requestKey = "ReadyUseCardMessagesSheet_Request"
        const val messageKey = "ReadyUseCardMessagesSheet_Message"

        /** Opens the sheet over [fragment], with the message typed so far. */
        fun show(fragment: Fragment, message: String) {
            fragment.findNavController().navigate(
                R.id.action_global_readyUseCardMessagesSheet,
                bundleOf("message" to message)
            )
        }

        /** Calls [listener] with the text of the message chosen on the sheet, while [fragment] lives. */
        fun setResultListener(fragment: Fragment, listener: (String) -> Unit) {
            // Registered with fragment as lifecycle owner, so the listener is dropped when that
            // fragment is destroyed.
            fragment.parentFragmentManager.setFragmentResultListener(requestKey, fragment) { _, bundle ->
                bundle.classLoader = OnSelectResult::class.java.classLoader
                bundle.getParcelable<OnSelectResult>(messageKey)?.let { listener(it.message) }
            }
        }
    }

    val adapter: ReadyUseCardMessageAdapter by lazy {
        ReadyUseCardMessageAdapter(ReadyUseCardMessagesSheetAdapterHandler(this))
    }

    val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(requireContext())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Holds the enter transition for at most 200 ms, after which it starts even if nothing
        // releases it earlier.
        postponeEnterTransition(200L, TimeUnit.MILLISECONDS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.readyUseRv.setAdapterAndLayoutManager(adapter, layoutManager)
        // Each state the view model emits is passed whole to the adapter. The adapter and
        // layoutManager are lazy fragment fields, first created here.
        sheetViewModel.state.observe(viewLifecycleOwner) { readyUseCardMessageCategory ->
            adapter.readyUseMessages(readyUseCardMessageCategory)
        }
    }
}
