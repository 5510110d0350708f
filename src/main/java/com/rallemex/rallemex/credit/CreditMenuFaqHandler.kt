/*
 * Menu callback for the credit screen that opens sytaNexFragment with the isCreditFaq flag set to
 * true, passing no navigation options or extras.
 */
package com.rallemex.rallemex.credit

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.rallemex.rallemex.R

internal class CreditMenuFaqHandler(
    private val receiver: CreditFragment
) : () -> Unit {

    override fun invoke() {
        with(receiver) {
            findNavController().navigate(
                R.id.sytaNexFragment,
                Bundle().apply { putBoolean("isCreditFaq", true) },
                null,
                null
            )
        }
    }
}
