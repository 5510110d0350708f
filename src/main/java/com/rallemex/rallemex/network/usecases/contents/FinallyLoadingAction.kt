/*
 * doFinally action for LoadingTransformer that emits loading finished for its type once the stream
 * completes, fails or is disposed.
 */
package com.rallemex.rallemex.network.usecases.contents

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.functions.Action

class FinallyLoadingAction(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : Action {
    override fun run() {
        apiHandler.emitLoadingFinished(type)
    }
}
