/*
 * Wraps a list of bank items as a single response payload.
 */
package com.rallemex.rallemex.network.model

data class Banks(val banks: List<BankItem>)
