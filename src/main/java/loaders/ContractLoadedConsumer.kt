package loaders

import com.rallemex.data.models.CsContractModel
import com.rallemex.rallemex.ui.auth.widget.ContractsComponent
import io.reactivex.functions.Consumer
import ui.dialog.UserInfoViewModel

/**
 * Keeps the contracts the server returned on the user-info view model, then opens the one that
 * was asked for. [kind] names the place that waits for them (15: UserInfoViewModel.openContract).
 */
class ContractLoadedConsumer(
    val kind: Int,
    val viewModel: UserInfoViewModel,
    val type: ContractsComponent.ContractType
) : Consumer<CsContractModel> {
    override fun accept(contracts: CsContractModel) {
        viewModel.contract = contracts
        viewModel.openContract(type)
    }
}
