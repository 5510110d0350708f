/*
 * Holds three nullable lists of contract entries, one list per contract kind.
 */
package com.seltavel.codex.models

data class SalesContractModel(
    var disclaimer: List<ContractModel>?,
    var distanceSalesContract: List<ContractModel>?,
    var subscriptionContract: List<ContractModel>?
)
