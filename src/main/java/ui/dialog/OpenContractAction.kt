/*
 * Pairs a contract type with the payload text built for it.
 */
package ui.dialog

import com.rallemex.rallemex.ui.auth.widget.ContractsComponent

data class OpenContractAction(
    val contractType: ContractsComponent.ContractType,
    val payload: String
)
