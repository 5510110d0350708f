/*
 * Wraps a DetailUIModel MutableLiveData as a plain function, so each model passed in is pushed
 * through setThreadingValue.
 */
package com.rallemex.rallemex.productdetail

import androidx.lifecycle.MutableLiveData
import com.rallemex.corev2.extension.setThreadingValue

internal class DetailUiModelSetter(
    private val liveData: MutableLiveData<ProductDetailViewModel.DetailUIModel>
) : (ProductDetailViewModel.DetailUIModel) -> Unit {

    override fun invoke(model: ProductDetailViewModel.DetailUIModel) {
        liveData.setThreadingValue(model)
    }
}
