/*
 * Shows a content template as HTML in a bottom sheet, fetched by the template type given in the
 * navigation arguments. onCreate holds back the enter transition for at most one second.
 * onViewCreated starts the use-case subscription, which writes each result into the view model's
 * mutable template. It also observes that template and loads its HTML into the web view. An API
 * error shows the alert and then closes the sheet.
 */
package com.rallemex.rallemex.ui.contents

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.inject.BaseSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import api.error.ApiError
import com.rallemex.rallemex.network.usecases.contents.ContentTemplateUseCase
import com.rallemex.databinding.SheetContentTemplateBinding
import java.util.concurrent.TimeUnit
import contenttemplate.ContentTemplateArgs
import content.template.ContentTemplateViewModel
import app.model6.ContentTemplate
import io.reactivex.functions.Consumer

class ContentTemplateSheet : BaseSheet(25) {

    val binding by viewBinding(SheetContentTemplateBinding::bind)

    private val viewModel by viewModels<ContentTemplateViewModel>()
    private val templateArgs by navArgs<ContentTemplateArgs>()

    override fun isAnimationDisabled(): Boolean = false

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        postponeEnterTransition(
            1000L,
            TimeUnit.MILLISECONDS
        )
    }

    /**
     * Before the first result arrives the template value is null, so the header keeps its current
     * title.
     */
    override fun onResume() {
        super.onResume()
        (viewModel.template.value as ContentTemplate?)?.title?.let(::setHeaderTitle)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        val args = templateArgs
        // This runs on every view creation, so a recreated view sends the request again.
        viewModel.trackDisposable(
            viewModel.useCase.subscribeTo(
                ContentTemplateUseCase.Request(
                    type = args.templateType
                ),
                Consumer { viewModel.mutableTemplate.value = it }
            )
        )
        viewModel.template.observe(
            viewLifecycleOwner
        ) { template ->
            binding.webView.loadDataWithBaseURL(null, (template as ContentTemplate).html, "text/html", "UTF-8", null)
        }
    }

    override fun showAlert(
        it: ApiError
    ) {
        super.showAlert(
            it
        )
        // Dismissing after the alert keeps the sheet from staying open with no content.
        dismiss()
    }
}
