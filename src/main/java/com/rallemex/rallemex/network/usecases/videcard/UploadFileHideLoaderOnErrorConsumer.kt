/*
 * Ignores the possibly-null throwable and only reports loading finished for its type when the
 * upload stream errors.
 */
package com.rallemex.rallemex.network.usecases.videcard

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.functions.Consumer

class UploadFileHideLoaderOnErrorConsumer(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        apiHandler.emitLoadingFinished(type)
    }

}
