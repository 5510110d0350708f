/*
 * Wraps the list of credit headers as a single view-state value.
 */
package com.rallemex.rallemex.network.model

data class CreditHeaderViewState(val headerList: List<CreditHeader>)
