package com.rallemex.rallemex.ui.checkout.cardMessage.readyUse

import android.os.Bundle
import android.view.View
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

    internal val binding: SheetReadyUseCardMessagesBinding  by viewBindingFragmentWithCallbacks(SheetReadyUseCardMessagesBinding::bind)

    private val sheetViewModel: ReadyUseCardMessagesViewModel by viewModels()

    // Declared but never read
    private val args: ReadyUseCardMessagesSheetArgs by navArgs()

    /**
     * The handler uses these keys to compose the result. A listener must register with requestKey
     * and read messageKey.
     */
    companion object {
        // Keys of the fragment result that carries the chosen message
        const val requestKey = "ReadyUseCardMessagesSheet_Request"
        const val messageKey = "ReadyUseCardMessagesSheet_Message"
    }

    val adapter: ReadyUseCardMessageAdapter by lazy {
        // The handler holds this sheet so it can reach the binding and the nav controller.
        ReadyUseCardMessageAdapter(ReadyUseCardMessagesSheetAdapterHandler(this))
    }

    val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(requireContext())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the transition is never started explicitly, it starts anyway after 200 ms.
        postponeEnterTransition(200L, TimeUnit.MILLISECONDS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.readyUseRv.setAdapterAndLayoutManager(adapter, layoutManager)
        // Each state emission is handed to the adapter in full.
        sheetViewModel.state.observe(viewLifecycleOwner) { readyUseCardMessageCategory ->
            adapter.readyUseMessages(readyUseCardMessageCategory)
        }
    }
}
