/*
 * RxJava Action that marks loading of the given type as finished; ObservableLoaderTransformer uses
 * it for both termination and disposal.
 */
package com.rallemex.rallemex.network.usecases.cytalia

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.functions.Action

class HideLoaderOnTerminate(private val apiHandler: ApiHandler,private val type: LoadingState.Type): Action {
    override fun run() {
        apiHandler.emitLoadingFinished(type)
    }
}
