package com.rallemex.rallemex.cytalia.v2

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.model6.ChatFilesResponse
import com.rallemex.rallemex.network.usecases.dalvevo.CustomerUploadImageUseCase
import kotlinx.coroutines.launch
import java.io.File

/**
 * Uploads the picked images once the server took their names: each is scaled down first
 * (prepareFileList), then the message carrying the file names is sent.
 */
class ChatFilesUploadHandler(val fragment: DalveVoFragment) : Observer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any) {
        val (response, files) = value as Pair<*, *>
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val list = fragment.prepareFileList((response as ChatFilesResponse?)?.fileList)
            val viewModel = fragment.viewModel
            viewModel.trackDisposable(viewModel.customerUploadImageUseCase.execute(CustomerUploadImageUseCase.Request(list)) {
                viewModel.sendMessage("", files as List<File>, false)
            })
        }
    }
}
