package com.rallemex.rallemex.ui.cytalia

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// Reloads the questions when the filter screen reports that a reload is needed
class ReloadOnResultListener(private val fragment: ProductQuestionsAndAnswersFragment) :
    Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) {
        // A missing key reads as false, so only an explicit reload flag restarts loading.
        val mayReload = bundle.getBoolean("CytaLiaFilterFragment_Reload", false)
        if (mayReload) {
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.clearQuestions()
                fragment.viewModel.loadQuestions(1, null)
            }
        }
    }

}
