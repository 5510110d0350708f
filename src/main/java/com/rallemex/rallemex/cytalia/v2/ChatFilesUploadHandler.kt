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
            // each upload place is matched by name to the picked file, which is read from its path
            val picked = (response as ChatFilesResponse?)?.fileList?.map { f -> f.copy(realPath = (files as List<File>).firstOrNull { it.name == f.name }?.path.orEmpty()) }
            val list = fragment.prepareFileList(picked)
            val viewModel = fragment.viewModel
            viewModel.trackDisposable(viewModel.customerUploadImageUseCase.execute(CustomerUploadImageUseCase.Request(list)) {
                viewModel.sendMessage("", files as List<File>, false)
            })
        }
    }
}
