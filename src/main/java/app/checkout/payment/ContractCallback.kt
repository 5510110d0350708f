package app.checkout.payment

import com.rallemex.data.models.CsContractModel
import com.rallemex.rallemex.ui.checkout.payment.PaymentViewModel
import io.reactivex.functions.Consumer

/** Hands a loaded contract to the payment screen: [kind] 0 shows its personal data text, 1 the sales contract. */
class ContractCallback(private val kind: Int, private val viewModel: PaymentViewModel) : Consumer<CsContractModel> {
    override fun accept(contract: CsContractModel) {
        viewModel.showContract(kind, contract)
    }
}
