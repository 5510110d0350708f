/*
 * Ignores each uploaded item and reports loading finished for its type, so the loader ends once a
 * response arrives.
 */
package com.rallemex.rallemex.network.usecases.videcard

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.functions.Consumer

class UploadFileHideLoaderOnNextConsumer(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : Consumer<Any> {

    override fun accept(t: Any?) {
        apiHandler.emitLoadingFinished(type)
    }

}
