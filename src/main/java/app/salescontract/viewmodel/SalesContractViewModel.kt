package app.salescontract.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.ui3.distinctUntilChanged
import com.rallemex.rallemex.network.usecases.checkout.SalesContractGetUseCase

class SalesContractViewModel(private val salesContractGetUseCase: SalesContractGetUseCase) : DisposableViewModel() {
    private val _resultLiveData = MutableLiveData<SalesContractData?>()
    /**
     * Exposes the result filtered through distinctUntilChanged, so repeated equal values are not
     * delivered again.
     */
    val resultFlow = _resultLiveData.distinctUntilChanged()
}
