package com.base.widget

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import reportdialog.ReportDialogConfig

/** A dialog listing [config]'s items; the position tapped goes to [onItemSelected]. */
class SelectionDialog(val context: Context, val config: ReportDialogConfig) {
    var onItemSelected: ((Int) -> Unit)? = null

    fun show() {
        MaterialAlertDialogBuilder(context)
            .setTitle(config.title)
            .setItems(config.items.toTypedArray()) { _, which -> onItemSelected?.invoke(which) }
            .show()
    }
}
