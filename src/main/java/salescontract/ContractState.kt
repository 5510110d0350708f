package salescontract

import android.os.Bundle
import androidx.navigation.NavArgs
import com.rallemex.rallemex.ui.contract.ContractArg

/** The contract sheet's arguments: which contract of which order (ContractSheetAction's "data"). */
data class ContractState(val contractArg: ContractArg) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("data", contractArg) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContractState {
            bundle.classLoader = ContractState::class.java.classLoader
            @Suppress("DEPRECATION")
            val contractArg = bundle.getParcelable<ContractArg>("data")
                ?: throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            return ContractState(contractArg)
        }
    }
}
