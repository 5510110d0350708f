/*
 * Shows a short alert at the top of the screen for an activity, fragment or dialog scope, built
 * with an Alerter. `show()` turns a message and type into a `ViewState`. `setState()` writes that
 * state into the `ToastBinding` views, and then the alerter is shown. Both `alerter` and `binding`
 * are created lazily on the first `show()`. The alerter must exist before the binding, because the
 * binding is taken from the alerter's layout container.
 */
package com.base.utility

import android.os.Build
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.rallemex.rallemex.R
import com.rallemex.corev2.extension.statusBarHeight
import com.rallemex.corev2.extension.toColor
import unnamed.AlertPresenter
import unnamed.Alerter
import unnamed.CSToast
import unnamed.Scope
import unnamed.ToastBinding

@Keep
class CSToastImp(private val scope: Scope) : CSToast, AlertPresenter {

    /**
     * Holds everything `setState()` needs. An `iconTint` of -1 leaves the icon untinted, and an
     * empty `text` or `desc` hides that view.
     */
    data class ViewState(
        @DrawableRes val icon: Int = -1,
        @ColorRes val iconTint: Int = -1,
        @ColorRes val lineColor: Int = android.R.color.white,
        @ColorRes val backgroundColor: Int = android.R.color.white,
        val text: String,
        @ColorRes val textColor: Int = R.color.grey_700,
        val isCancellable: Boolean = true,
        val desc: String = ""
    )

    class Factory : CSToast.Factory, AlertPresenter.Factory {
        override fun create(scope: Scope): CSToast {
            return CSToastImp(scope)
        }

        /** An activity that is no Scope itself shows the alert as its activity scope. */
        override fun create(scope: Any): AlertPresenter {
            // Any other object is cast to `AppCompatActivity`, so passing something that is
            // neither a `Scope` nor such an activity throws `ClassCastException`.
            return CSToastImp(scope as? Scope ?: object : Scope.Activity {
                override val activityScope = scope as AppCompatActivity
            })
        }
    }

    /**
     * Reading `binding` first reads `alerter`, so the first access creates the alerter and then
     * inflates the binding from it.
     */
    private val alerter: Alerter by createAlerter()
    private val binding: ToastBinding by bind()

    private fun createAlerter(): Lazy<Alerter> {
        return lazy {
            // A dialog scope attaches the alert to the dialog's own window, while activity and
            // fragment scopes use the activity.
            val alerter = when (scope) {
                is Scope.Activity -> Alerter.create(scope.activityScope, R.layout.content_top_alert_new)
                is Scope.Fragment -> Alerter.create(scope.activityScope, R.layout.content_top_alert_new)
                is Scope.Dialog -> Alerter.create(scope.dialogScope.requireDialog(), R.layout.content_top_alert_new)
            }
            alerter.setHeight(48)
                .setWidth(48)
                .setBackgroundColorRes(android.R.color.transparent)
                .setDismissible(false)
                .setBackgroundAlpha(0f)
                .setEnterAnimation(com.rallemex.corev2.R.anim.fade_in)
                .setExitAnimation(com.rallemex.corev2.R.anim.fade_out)
        }
    }

    fun bind() = lazy {
        // Throws if the alerter has no layout container, so the binding can only be built once the
        // alerter exists.
        val container = alerter.layoutContainer ?: throw IllegalStateException("Not found getLayoutContainer ")

        fun em(@DimenRes dimen: Int) = container.context.resources.getDimensionPixelSize(dimen)

        // On API 29 and above, this reads the top safe inset of the display cutout. Older versions
        // use 0.
        val insets =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) scope.activityScope.window.decorView.rootWindowInsets.displayCutout?.safeInsetTop ?: 0
            else 0

        // Push the alert below the status bar, taking half of the display cutout into account
        (container.parent as? ViewGroup)?.also {
            // For example, a 72 px status bar, a grid_3_half of 36 px, a negative margin of 12 px
            // and a 80 px cutout give 72 + 36 − 12 − 40 = 56 px of top padding.
            val top = statusBarHeight + em(R.dimen.grid_3_half) - em(com.rallemex.corev2.R.dimen.alerter_alert_negative_margin_top) - (insets / 2)
            it.setPadding(it.paddingLeft, top, it.paddingRight, it.paddingBottom)
        }

        ToastBinding.bind(container)
    }

    private fun setState(state: ViewState) {
        with(binding) {
            root.context.also { context ->
                card.setCardBackgroundColor(context.getColor(state.backgroundColor))
                line.setBackgroundColor(toColor(state.lineColor, context))

                icon.setImageResource(state.icon)
                // An `iconTint` of -1 clears any tint left over from an earlier alert.
                icon.imageTintList = if (state.iconTint == -1) null else context.getColorStateList(state.iconTint)

                text.text = state.text
                text.isVisible = state.text.isNotEmpty()
                text.setTextColor(context.getColor(state.textColor))
                text.isVisible = state.text.isNotEmpty()

                desc.text = state.desc
                desc.isVisible = state.desc.isNotEmpty()

            }
        }
        // A cancellable state dismisses the alerter before `show()` shows it again. A
        // non-cancellable one leaves it as it is.
        if (state.isCancellable) alerter.dismiss()
    }

    override fun show(message: Any, desc: String, type: CSToast.Type, isCancellable: Boolean, customIconId: Int?) {
        // An `Int` is treated as a string resource. Any type other than `String` or `Int` gives
        // empty text, which hides the text view.
        val messageParsed: String = when (message) {
            is String -> message
            is Int -> {
                scope.activityScope.getString(message)
            }
            else -> ""
        }
        var state = ViewState(isCancellable = isCancellable, text = messageParsed, desc = desc)
        // The type picks the icon and line colour. Error and Danger share the same red line.
        state = when (type) {
            CSToast.Type.Success -> state.copy(icon = R.drawable.vc_solid_allert_icons_success_green, lineColor = R.color.green_500)
            CSToast.Type.Warning -> state.copy(icon = R.drawable.vc_solid_allert_icons_exclamation_orange, lineColor = R.color.orange_0)
            CSToast.Type.Error -> state.copy(icon = R.drawable.vc_solid_allert_icons_error, lineColor = R.color.red_0)
            CSToast.Type.Danger -> state.copy(icon = R.drawable.vc_solid_allert_icons_danger, lineColor = R.color.red_0)
        }
        // A custom icon replaces only the type's icon, and the type's line colour is kept.
        if (customIconId != null)
            setState(state.copy(icon = customIconId))
        else
            setState(state)
        alerter.show()
    }

    /** An alert of the screens' errors: its title on the first line, its message below. */
    override fun show(title: String?, message: String?, type: AlertPresenter.Type) {
        // The title goes into the main text and the message into the description. Null values
        // become empty, so their views are hidden. Every type other than Success is shown as
        // Error.
        show(title.orEmpty(), message.orEmpty(), if (type == AlertPresenter.Type.Success) CSToast.Type.Success else CSToast.Type.Error)
    }
}
