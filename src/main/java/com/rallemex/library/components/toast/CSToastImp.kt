/*
 * Shows a top-anchored toast card in the activity resolved from the ToastAction scope. Two lazy
 * properties hold the state: the alerter is built on first use, and the view binding is built from
 * that alerter's layout container, so the first binding access also creates the alerter. show
 * turns the message and type into a ToastViewState, setState copies it into the bound views, and
 * the same alerter is then shown again on each call. A scope that is a SubAction fails with an
 * error as soon as the alerter is first needed.
 */
package com.rallemex.library.components.toast

import alerts.AlertBuilder
import android.content.res.Resources
import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.view.isVisible
import com.rallemex.rallemex.R
import com.google.android.gms.internal.measurement.FE
import helper.DialogHelper
import ui.toast.ToastAction
import ui.toast.ToastViewState
import scopes.SubAction
import viewbinding.ToastViewBinding

@Keep
class CSToastImp(private val scope: ToastAction) {

    private val alerter: AlertBuilder by createAlerter()

    private val binding: ToastViewBinding by bind()

    fun bind(): Lazy<ToastViewBinding> = lazy {
        // Fails with an error when the alert or its container is missing, so the binding is never
        // built on an empty container.
        val layoutContainer = alerter.alert?.layoutContainer ?: error("Not found getLayoutContainer ")
        // On Android Q and later, this takes the cutout's safe top inset from the activity's decor
        // view. On older versions, or when there is no cutout, it is 0.
        val rs = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            DialogHelper.activity(scope).window.decorView.rootWindowInsets.displayCutout?.safeInsetTop
            ?: 0
        } else {
            0
        }
        fun padding(id: Int): Int = layoutContainer.context.resources.getDimensionPixelSize(id)
        // Moves the alert below the status bar, taking the display cutout into account
        (layoutContainer.parent as? ViewGroup)?.apply {
            val s = Resources.getSystem()
            val resourceId = s.getIdentifier("status_bar_height", "dimen", "android")
            // For example, with a 63px status bar, 28px grid_3_half, 16px negative margin and a
            // 80px cutout inset, top is 63 + 28 - 16 - 40 = 35. Only half the cutout is
            // subtracted.
            val top = s.getDimensionPixelSize(resourceId) + padding(R.dimen.grid_3_half) - padding(R.dimen.alerter_alert_negative_margin_top) - (rs / 2)
            setPadding(paddingLeft, top, paddingRight, paddingBottom)
        }
        // The toast layout's views are bound from this container, so the layout inflated into the
        // alert must supply them.
        ToastViewBinding.bind(layoutContainer)
    }

    private fun createAlerter(): Lazy<AlertBuilder> = lazy {
        val value = scope
        if (value is SubAction) {
            error("${value::class.java.canonicalName.orEmpty()} not handled.")
        }
        // The builder is set up for top gravity, without tap dismissal, with no elevation and with
        // fade animations. Swipe dismissal is added later per state.
        FE.e(DialogHelper.activity(value), null, R.layout.libraries_content_top_alert).apply {
            setContentGravity(Gravity.TOP)
            setLayoutGravity(Gravity.TOP)
            setupDefaults()
            setDismissable(false)
            setElevation(0f)
            setEnterAnimation(R.anim.fade_in)
            setExitAnimation(R.anim.fade_out)
        }
    }

    /**
     * The ToastViewState's backgroundColor is a color resource id resolved through getColor.
     * lineColor is used as a drawable resource for the icon.
     */
    private fun setState(state: ToastViewState) = binding.run {
        val context = binding.root.context
        card.setCardBackgroundColor(context.getColor(R.color.white))
        iconBackground.setBackgroundColor(context.getColor(state.backgroundColor))
        icon.setImageResource(state.lineColor)
        icon.imageTintList = null
        title.text = state.text
        title.isVisible = state.text.isNotEmpty()
        title.setTextColor(context.getColor(R.color.grey_700))
        title.isVisible = state.text.isNotEmpty()
        subtitle.text = state.description
        subtitle.isVisible = state.description.isNotEmpty()
        // Swipe-to-dismiss is only ever turned on here, never off, and it applies to the shared
        // alerter.
        if(state.cancellable)alerter.enableSwipeToDismiss()
    }

    fun show(message: Any, desc: String, type: CSToast.Type, isCancellable:Boolean,customIconId:Int?) {
        // A String is used as is, and an Int is read as a string resource id. Any other value
        // gives an empty body, which hides the title in setState.
        val body = when(message){
            is String -> message
            is Int -> DialogHelper.activity(scope).getString(message)
            else ->""
        }

        val c = when (type) {
            // Each type pairs an icon drawable with a color resource. ERROR and DANGER share red_0
            // but use different icons.
            CSToast.Type.ERROR -> ToastViewState(body,  desc, R.drawable.vc_solid_allert_icons_error,isCancellable, R.color.red_0)
            CSToast.Type.WARNING -> ToastViewState(body, desc, R.drawable.vc_solid_allert_icons_exclamation_orange,isCancellable, R.color.orange_0)
            CSToast.Type.DANGER -> ToastViewState( body, desc, R.drawable.vc_solid_allert_icons_danger,isCancellable, R.color.red_0)
            CSToast.Type.SUCCESS -> ToastViewState(body, desc, R.drawable.vc_solid_allert_icons_success_green,isCancellable, R.color.green_500)
        }.let {
            // A custom icon replaces only the drawable. The text, description, cancellable flag
            // and color carry over from the type's state.
            if (customIconId != null) ToastViewState(it.text, it.description, customIconId, it.cancellable, it.backgroundColor)
            else it
        }
        setState(c)
        alerter.show()
    }
}
