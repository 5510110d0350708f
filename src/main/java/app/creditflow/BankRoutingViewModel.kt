/*
 * Carries the chosen credit between screens through a Bundle: toBundle stores it as a Parcelable,
 * and fromBundle reads it back, throwing IllegalArgumentException when the key is absent or its
 * value is null.
 */
package app.creditflow

import android.os.Bundle
import androidx.navigation.NavArgs
import com.rallemex.rallemex.network.model.Credit

/**
 * The bank routing screen's argument: the chosen credit offer, put under "credit" by
 * ActionGlobalBankRouting.
 */
data class BankRoutingViewModel(val credit: Credit) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("credit", credit) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BankRoutingViewModel {
            // This is set before reading so that the Credit parcelable is unparcelled with this
            // app's class loader.
            bundle.classLoader = BankRoutingViewModel::class.java.classLoader
            if (!bundle.containsKey("credit")) {
                throw IllegalArgumentException("Required argument \"credit\" is missing and does not have an android:defaultValue")
            }
            @Suppress("DEPRECATION")
            val credit = bundle.getParcelable<Credit>("credit")
                ?: throw IllegalArgumentException("Argument \"credit\" is marked as non-null but was passed a null value.")
            return BankRoutingViewModel(credit)
        }
    }
}
