/*
 * A base bottom-sheet dialog fragment that inflates a given layout and configures the sheet from
 * overridable flags. onCreateDialog sets cancelling, soft-input resizing, dragging and expansion
 * on the dialog's behavior. onViewCreated then runs on the created view. Unless useFullHeight is
 * true, it adds a top margin and runs BottomSheetDialogHelper. It can also add a top line and lets
 * a tap on the outer container dismiss the sheet.
 */
package com.rallemex.corev2.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import androidx.lifecycle.viewmodel.CreationExtras
import com.rallemex.corev2.extension.addTopLine
import com.rallemex.corev2.extension.dip
import com.rallemex.corev2.extension.doOnLaidOut
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import unnamed.BottomSheetDialogHelper
import unnamed.ScopeOwner
import unnamed.withCreationCallback

@AndroidEntryPoint
abstract class CoreBottomSheetDialogFragment(
    private val contentLayoutId: Int
) : BottomSheetDialogFragment(), ScopeOwner.BottomSheet {
    open val headerId = 0
    open val useHeader = false
    open val useLine = false

    open fun screenName() : String? {
        return null
    }

    @SuppressLint("RestrictedApi", "VisibleForTests")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        bottomSheetDialog.apply {
            // The single isCancelable value controls both back-press cancelling and cancelling on
            // an outside touch.
            setCancelable(isCancelable)
            setCanceledOnTouchOutside(isCancelable)

            if (isResizeable) {
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }

            behavior.apply {
                // A peek height larger than any content and a near-zero half-expanded ratio leave
                // no partial resting position, and skipCollapsed moves straight between expanded
                // and hidden.
                skipCollapsed = true
                peekHeight = Int.MAX_VALUE
                halfExpandedRatio = 0.0001f

                if (useFullHeight()) {
                    state = BottomSheetBehavior.STATE_EXPANDED
                }

                // The qualified this is required because the behavior has its own isDraggable,
                // which an unqualified name would read.
                isDraggable = this@CoreBottomSheetDialogFragment.isDraggable
            }
        }

        return bottomSheetDialog
    }

    open val isDraggable: Boolean
        get() = true

    open val isResizeable: Boolean
        get() = true

    open fun useFullHeight(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return when {
            // A layout id of 0 means no layout, so the superclass decides the view.
            contentLayoutId != 0 -> inflater.inflate(contentLayoutId, container, false)
            else -> super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!useFullHeight()) {
            // The sheet is taken to be the content view's grandparent, and the cast throws if the
            // hierarchy differs.
            val bottomSheet = view.parent.parent as View
            // Leave a 59dp gap above the sheet once it has been laid out
            bottomSheet.doOnLaidOut {
                val marginLayoutParams = bottomSheet.layoutParams as MarginLayoutParams
                val height = dip(59)
                // Only the top margin changes, and the other three margins keep their current
                // values.
                marginLayoutParams.setMargins(marginLayoutParams.leftMargin, height, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin)
                // Assigning layoutParams back makes the view lay out again with the new margin.
                bottomSheet.layoutParams = marginLayoutParams
            }
        }

        // The line is drawn only when no header is used and the sheet is not full height.
        if (useLine && !useHeader && !useFullHeight()) {
            requireDialog()
                .addTopLine(requireView())
        }

        // This container id comes from the Material library. dismissAllowingStateLoss avoids
        // failing if the tap comes after the state has been saved.
        requireDialog().findViewById<ViewGroup>(R.id.container)
            ?.setOnClickListener {
                if (isCancelable) dismissAllowingStateLoss()
            }

        if (!useFullHeight()) BottomSheetDialogHelper.setup(requireDialog())
    }

    /**
     * Passes this fragment through withCreationCallback into the extras used when creating view
     * models.
     */
    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return super.getDefaultViewModelCreationExtras().withCreationCallback(this)
    }
}
