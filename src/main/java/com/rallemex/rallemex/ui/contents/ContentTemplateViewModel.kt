/*
 * Loads the content template for one type and publishes it. loadContentTemplate() runs the use
 * case, each result replaces the value seen through contentTemplate, and the subscription is
 * handed to attach().
 */
package com.rallemex.rallemex.ui.contents

import com.rallemex.rallemex.network.usecases.contents.ContentTemplateUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.ui.CSViewModel
import app.model6.ContentTemplate
import com.seltavel.codex.models.ContentTemplateType
import unnamed.LiveDataHolder

class ContentTemplateViewModel(private val contentTemplateUseCase: ContentTemplateUseCase) : CSViewModel() {
    private val contentTemplateMutable = LiveDataHolder<ContentTemplate>()
    val contentTemplate = contentTemplateMutable.toLiveData()

    fun loadContentTemplate(type: ContentTemplateType) {
        attach(contentTemplateUseCase.execute(ContentTemplateUseCase.Request(type), { contentTemplateMutable.setThreadingValue(it) }))
    }
}
