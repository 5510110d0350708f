/*
 * Action reporting loading finished for its type, run by UploadFileLoaderTransformer on terminate
 * and on dispose.
 */
package com.rallemex.rallemex.network.usecases.videcard

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.functions.Action

class UploadFileHideLoaderAction(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : Action {

    override fun run() = apiHandler.emitLoadingFinished(type)

}
