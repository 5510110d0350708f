/*
 * Prepares chat file uploads on the given coroutine scope and then starts the upload through the
 * fragment's view model. Resized files go to the customer upload use case, and the job it returns
 * is registered with the view model.
 */
package com.rallemex.rallemex.cytalia.v2

import app.dalvevo.DalveVoUploadCallback
import app.extensions.orFalse
import app.model6.ChatFilesResponse
import com.rallemex.rallemex.network.usecases.dalvevo.CustomerUploadImageUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class ChatFilesUploadAction(
    private val fragment: DalveVoFragment,
    private val response: ChatFilesResponse?
) {
    suspend fun invoke(scope: CoroutineScope) {
        // The async block is awaited at once, so resizing finishes before the request is built.
        val list: List<CustomerUploadImageUseCase.UploadImageModel>? =
            scope.async {

                fragment.prepareFileList(response?.files)


            }.await()
        val viewModel = fragment.viewModel
        // A null response counts as not showing the dialog.
        val showDialog = response?.isShowDialog.orFalse()
        // The list is null when the response or its files are null, and the request is still sent
        // with it.
        viewModel.addJob(
            viewModel.customerUploadImageUseCase.execute(
                CustomerUploadImageUseCase.Request(
                    list
                ),
                DalveVoUploadCallback(viewModel, showDialog, 0)
            )
        )
    }
}
