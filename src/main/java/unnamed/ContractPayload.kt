package unnamed

import com.rallemex.data.models.CsContractModel
import com.rallemex.rallemex.ui.auth.widget.ContractsComponent

/**
 * The contract text shown for this contract type: the membership contract, the privacy policy or
 * the corporate account's privacy contract.
 */
fun ContractsComponent.ContractType.buildPayload(contracts: CsContractModel): String =
    when (this) {
        ContractsComponent.ContractType.CONTRACT -> contracts.customer
        ContractsComponent.ContractType.SECRET_POLICY -> contracts.privacyContract
        ContractsComponent.ContractType.CORPORATE -> contracts.corporateAccountPrivacyContract
    }
