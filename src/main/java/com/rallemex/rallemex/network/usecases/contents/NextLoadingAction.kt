/*
 * onNext callback for LoadingTransformer: every emitted CsContractModel, whatever its content,
 * makes ApiHandler emit loading finished for the set type, before the stream itself completes.
 */
package com.rallemex.rallemex.network.usecases.contents

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.data.models.CsContractModel

class NextLoadingAction(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : (CsContractModel) -> Unit {
    override fun invoke(tApiResponse: CsContractModel) {
        hideLoading()
    }

    private fun hideLoading() {
        apiHandler.emitLoadingFinished(type)
    }
}
