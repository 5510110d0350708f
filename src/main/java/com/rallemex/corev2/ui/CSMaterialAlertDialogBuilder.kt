/*
 * Builds Material alert dialogs that record whether a non-empty title and an icon were given, then
 * rework the dialog header once it is shown. The overridden setters fill hasTitle, hasIcon, icon
 * and iconId before delegating to the Material builder. create hands those fields to
 * applyDialogLayout through an on-show listener. When no title was given, that step shows the
 * title template and puts the recorded icon into it. In every case it shows topPanel and wires a
 * view tagged closeIcon to cancel the dialog, showing it only when showClose is true.
 */
package com.rallemex.corev2.ui

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import com.rallemex.rallemex.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

@Keep
class CSMaterialAlertDialogBuilder(
    context: Context, @StyleRes overrideThemeResId: Int, private val showClose: Boolean
) : MaterialAlertDialogBuilder(context, overrideThemeResId) {

    /**
     * Both setIcon overloads set this; the Drawable overload sets it to false when given null,
     * even if an id was set before.
     */
    private var hasIcon = false
    private var hasTitle = false
    private var icon: Drawable? = null
    /**
     * -1 means no id was given; applyDialogLayout uses an id only when it is above 0.
     */
    private var iconId = -1

    companion object {
        @JvmStatic
        private fun cancelDialog(alertDialog: AlertDialog, view: View) {
            // cancel runs any cancel listener and then dismisses the dialog.
            alertDialog.cancel()
        }

        // Adjusts the title area, icon and close button once the dialog is shown.
        private fun applyDialogLayout(
            builder: CSMaterialAlertDialogBuilder, dialog: AlertDialog, dialogInterface: DialogInterface
        ) {

            if (!builder.hasTitle) {
                dialog.window?.findViewById<View>(R.id.title_template)?.visibility = View.VISIBLE
                // Inside this branch hasTitle is false, so the title text is hidden while the
                // template and icon stay visible.
                dialog.window?.findViewById<View>(R.id.alertTitle)?.visibility =
                    if (builder.hasTitle) View.VISIBLE else View.GONE
                dialog.window?.findViewById<View>(R.id.textSpacerNoTitle)?.visibility = View.GONE

                dialog.window?.findViewById<ImageView>(android.R.id.icon)?.let { imageTitle ->
                    if (builder.hasIcon) {
                        // A drawable wins over a resource id when both were set; for example,
                        // setIcon(0) sets hasIcon, but no image is shown because 0 is not above 0.
                        if (builder.icon != null) {
                            imageTitle.setImageDrawable(builder.icon)
                            imageTitle.visibility = View.VISIBLE
                        } else if (builder.iconId > 0) {
                            imageTitle.setImageResource(builder.iconId)
                            imageTitle.visibility = View.VISIBLE
                        }
                    }
                }
            }

            val topPanel = dialog.window?.findViewById<ViewGroup>(R.id.topPanel)
            topPanel?.visibility = View.VISIBLE

            val closeIcon = topPanel?.findViewWithTag<View>("closeIcon")
            closeIcon?.let { icon ->
                icon.visibility = if (builder.showClose) View.VISIBLE else View.GONE
                icon.setOnClickListener { view -> cancelDialog(dialog, view) }
            }
        }
    }

    override fun create(): AlertDialog {
        val dialog = super.create()
        // A Dialog holds one show listener, so a listener set later on the returned dialog
        // replaces this layout step.
        dialog.setOnShowListener { dialogInterface ->
            applyDialogLayout(this, dialog, dialogInterface)
        }
        return dialog
    }

    override fun setIcon(iconId: Int): MaterialAlertDialogBuilder {
        this.iconId = iconId
        this.hasIcon = true
        super.setIcon(iconId)
        return this
    }

    override fun setTitle(titleId: Int): MaterialAlertDialogBuilder {
        // The string is resolved right away, so an id whose text is empty counts as no title.
        hasTitle = context.getString(titleId).isNotEmpty()
        super.setTitle(titleId)
        return this
    }

    override fun setIcon(icon: Drawable?): MaterialAlertDialogBuilder {
        this.icon = icon
        this.hasIcon = icon != null
        super.setIcon(icon)
        return this
    }

    override fun setTitle(title: CharSequence?): MaterialAlertDialogBuilder {
        hasTitle = !title.isNullOrEmpty()
        return super.setTitle(title)
    }
}
