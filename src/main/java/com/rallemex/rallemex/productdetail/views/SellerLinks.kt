package com.rallemex.rallemex.productdetail.views

import android.content.Context
import app.alerter.UrlUtils
import dialog.alertDialog

/** A seller's store link, opened by [load]. */
class StorePath(val link: String) {
    fun load(context: Context) = UrlUtils.openInBrowser(context, link)
}

fun String.toPath() = StorePath(this)

/** The text an info popup shows. */
class MDataModel(val data: String)

/** Shows seller info popups. */
class ContainerLoader(val context: Context) {
    fun load(dataModel: MDataModel) = context.alertDialog { message = dataModel.data }
}
