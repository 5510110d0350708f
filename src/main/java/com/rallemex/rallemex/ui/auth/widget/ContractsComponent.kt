package com.rallemex.rallemex.ui.auth.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.rallemex.rallemex.R

/**
 * The contracts block of the login and register forms: its links report the index of the clicked
 * contract to the listener given with setOnClick.
 */
class ContractsComponent(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /** The contract that a click opens; titleRes is the title of the screen that shows it. */
    enum class ContractType(@StringRes val titleRes: Int) {
        CONTRACT(R.string.membership_contract_link),
        SECRET_POLICY(R.string.secret_policy),
        CORPORATE(R.string.contract_privacy)
    }

    private var onClick: ((Int) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    /**
     * block receives the index of the clicked contract.
     */
    fun setOnClick(block: (Int) -> Unit) {
        onClick = block
    }

    companion object {
        /**
         * Forwards a click on the contract at index to the listener of receiver; nothing happens
         * before a listener is set.
         */
        @JvmStatic
        fun onContractClick(receiver: ContractsComponent, index: Int) {
            receiver.onClick?.invoke(index)
        }
    }
}
