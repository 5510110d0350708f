package app.salescontract.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.ui3.distinctUntilChanged
import com.rallemex.rallemex.network.usecases.checkout.SalesContractGetUseCase
import app.model6.ContractModel

class SalesContractViewModel(private val salesContractGetUseCase: SalesContractGetUseCase) : DisposableViewModel() {
    private val _resultLiveData = MutableLiveData<List<ContractModel>?>()
    /**
     * Exposes the result filtered through distinctUntilChanged, so repeated equal values are not
     * delivered again.
     */
    val resultFlow = _resultLiveData.distinctUntilChanged()

    // The contract sheet runs the use case and hands its result to the live data itself.
    val useCase: SalesContractGetUseCase get() = salesContractGetUseCase
    val resultLiveData: MutableLiveData<List<ContractModel>?> get() = _resultLiveData
}
