/*
 * Per-item consumer that ignores the item and reports loading finished, so each emitted value ends
 * the loader for its type.
 */
package com.rallemex.rallemex.network.usecases.videcard

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.functions.Consumer

class SaveFileHideLoaderOnNextConsumer(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : Consumer<Any> {

    override fun accept(t: Any?) {
        apiHandler.emitLoadingFinished(type)
    }

}
