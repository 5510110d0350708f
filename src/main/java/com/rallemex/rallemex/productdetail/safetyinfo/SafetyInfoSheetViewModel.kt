/*
 * Loads safety information for one product as soon as the view model is created and exposes it as
 * read-only UiState LiveData. The state starts with an empty list until the use case answers.
 */
package com.rallemex.rallemex.productdetail.safetyinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.rallemex.rallemex.network.usecases.products.ProductSafetyInfoGetUseCase
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.extension.update
import com.rallemex.corev2.ui.CSViewModel
import com.seltavel.codex.models.SafetyInfo

class SafetyInfoSheetViewModel(
    private val productSafetyInfoGetUseCase: ProductSafetyInfoGetUseCase,
    savedStateHandle: SavedStateHandle
) : CSViewModel() {

    data class UiState(val safetyInfoList: List<SafetyInfo> = emptyList())

    private val _uiState = MutableLiveData(UiState())
    val uiState = _uiState.toLiveData()

    /**
     * Declared before the init block, so it is set when loadSafetyInfo runs; a missing or null
     * productId throws here and the view model is not built.
     */
    private val arg = SafetyInfoSheetArgs.fromSavedStateHandle(savedStateHandle = savedStateHandle)

    init {
        loadSafetyInfo()
    }

    private fun loadSafetyInfo() {
        attach(
            productSafetyInfoGetUseCase.execute(ProductSafetyInfoGetUseCase.Request(productId = arg.productId)) {
                _uiState.update { state -> state.copy(safetyInfoList = it.safetyInfo) }
            }
        )
    }

}
