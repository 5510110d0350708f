/*
 * Reports the end of loading for one loading type whenever it receives an item, whatever the item
 * is.
 */
package com.rallemex.rallemex.network.usecases.reminder

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState

internal class LoaderHideConsumer(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : (Any) -> Unit {

    override fun invoke(t: Any) {
        apiHandler.emitLoadingFinished(type)
    }
}
