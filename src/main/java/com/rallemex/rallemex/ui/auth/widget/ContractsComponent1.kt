/*
 * Forwards a clicked contract index to ContractsComponent.onContractClick along with the held
 * receiver.
 */
package com.rallemex.rallemex.ui.auth.widget

internal class ContractsComponent1(private val receiver: ContractsComponent) : Function1<Int, Unit>  {

    public override fun invoke(index: Int) {
        ContractsComponent.onContractClick(receiver, index)
    }

}
