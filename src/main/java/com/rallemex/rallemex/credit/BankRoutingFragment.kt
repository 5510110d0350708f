/*
 * Waiting screen shown before a bank's credit page. It shows the bank logo and a description with
 * the bank name. After three seconds it opens the credit URL through an ACTION_VIEW intent and
 * pops itself off the back stack. The delay runs in the view lifecycle's scope, so leaving the
 * view early cancels the redirect.
 */
package com.rallemex.rallemex.credit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import reporting.ErrorReporter
import app.creditflow.BankRoutingViewModel
import app.inject.InjectableFragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import com.rallemex.databinding.FragmentBankRoutingBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BankRoutingFragment : InjectableFragment(9) {

    private val binding by viewBinding(FragmentBankRoutingBinding::bind)

    private val viewModelDelegate = navArgs<BankRoutingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started, not created: the view (and its lifecycle owner) exists only after onCreate.
        lifecycleScope.launchWhenStarted {
            viewLifecycleOwner.lifecycleScope.launch {
                delay(3000)
                // If starting the activity throws, for instance when no app can handle the URL,
                // the error is reported and the pop is skipped, so this screen stays shown.
                runCatching {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(viewModelDelegate.value.credit.creditUrl)
                        )
                    )
                    findNavController().popBackStack(R.id.bankRouting, true)
                }.onFailure { ErrorReporter.instance().report(it) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModelDelegate.value.credit) {
            binding.bankLogo.loadImage(bankLogo)
            binding.bankText.text = getString(R.string.bank_routing_desc, bankName)
        }
    }

    override fun getScreenName(): String? = null
}
