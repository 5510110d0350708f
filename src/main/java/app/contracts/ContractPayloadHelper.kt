package app.contracts

import com.rallemex.data.models.CsContractModel
import com.rallemex.rallemex.ui.auth.widget.ContractsComponent

/**
 * Picks the contract text that an auth screen opens for a contract type: the membership contract,
 * the privacy policy or the corporate account privacy contract.
 */
object ContractPayloadHelper {

    @JvmStatic
    fun build(contractType: ContractsComponent.ContractType, contracts: CsContractModel?): String =
        when (contractType) {
            ContractsComponent.ContractType.CONTRACT -> contracts?.customer
            ContractsComponent.ContractType.SECRET_POLICY -> contracts?.privacyContract
            ContractsComponent.ContractType.CORPORATE -> contracts?.corporateAccountPrivacyContract
        }.orEmpty()
}
