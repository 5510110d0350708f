package com.rallemex.rallemex.ui.auth.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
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

    /** One link line per contract type, in the order of ContractType; a tap reports its index. */
    private val contractLines = ContractType.values().mapIndexed { index, type ->
        TextView(context).apply {
            setText(type.titleRes)
            setOnClickListener { ContractsComponent2(this@ContractsComponent).invoke(index) }
        }
    }

    init {
        orientation = VERTICAL
        contractLines.forEach(::addView)
    }

    /** Shows or hides the privacy policy line (SECRET_POLICY). */
    fun setHasPrivacyPolicyContractVisible(visible: Boolean) {
        contractLines[ContractType.SECRET_POLICY.ordinal].isVisible = visible
    }

    /** Shows or hides the terms of service line, the membership contract (CONTRACT). */
    fun setHasTermsOfServiceContractVisible(visible: Boolean) {
        contractLines[ContractType.CONTRACT.ordinal].isVisible = visible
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
