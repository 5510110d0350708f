/*
 * Shows top-of-screen error, success and warning banners through one Alerter, restyling its single
 * layout before each show. The alerter and its binding are both lazy, so the first show call
 * builds them and later calls reuse them. Colours are resolved from the activity at construction.
 * The nested factory decides whether a bottom sheet fragment's banner may attach to its dialog or
 * must attach to the activity.
 */
package com.base.utility

import android.app.Activity
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import com.rallemex.rallemex.R
import com.rallemex.corev2.extension.color
import com.rallemex.corev2.extension.dip
import com.rallemex.corev2.extension.take
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.AlertLayoutBinding
import unnamed.Alerter
import unnamed.TopAlerter

@Keep
class TopAlerterImp(
    val fragment: Fragment?,
    val activity: Activity,
    val forceActivity: Boolean = false,
    private val useNewDesign: Boolean = false
) : TopAlerter {

    /**
     * All colours are read eagerly during construction, so the activity's resources must be usable
     * by then.
     */
    private val colorApple =
        getColor(com.rallemex.rallemex.R.color.green_0)

    private val colorRed =
        getColor(com.rallemex.rallemex.R.color.cs_red)

    private val colorGreen =
        getColor(com.rallemex.rallemex.R.color.mainColorGreen)

    private val colorFairPink =
        getColor(com.rallemex.rallemex.R.color.cs_fair_pink)

    private val colorTara =
        getColor(com.rallemex.rallemex.R.color.green_pos_20)

    private val colorGrey700 =
        getColor(com.rallemex.rallemex.R.color.grey_0)

    private val colorWhite =
        getColor(com.rallemex.rallemex.R.color.white)

    private val colorOrange =
        getColor(com.rallemex.rallemex.R.color.orange_0)

    val alerter by lazy {
        // useNewDesign selects which of the two layouts is inflated.
        val res = useNewDesign.take(
            com.rallemex.rallemex.R.layout.content_top_alert_new,
            com.rallemex.rallemex.R.layout.content_top_alert
        )

        // Only a BottomSheetDialogFragment with forceActivity false attaches to its dialog, and
        // requireDialog needs that dialog to already exist. Every other case attaches to the
        // activity.
        val builder = if (fragment is BottomSheetDialogFragment && forceActivity.not()) {
            Alerter.builder.forDialog(fragment.requireDialog(), res)
        } else {
            Alerter.builder.forActivity(activity, res)
        }

        builder.defaultOptions()
    }

    val binding by lazy {
        // Reading binding builds alerter first. A missing container throws IllegalStateException,
        // and the padding below is set only once, on first computation.
        val container = alerter.getLayoutContainer() ?: error("Not found getLayoutContainer ")

        if (useNewDesign) {
            val parent = container.parent
            // The new design pads the parent rather than the container, keeping its side and
            // bottom padding. The parent must be a ViewGroup or this cast throws.
            val parentView = parent as ViewGroup

            val paddingLeft = parentView.paddingLeft
            val paddingRight = parentView.paddingRight
            val paddingBottom = parentView.paddingBottom

            // For example, a status bar of 72 + grid_3_half of 42 − a negative margin of 30 − a
            // notch of 80/2 gives 44 px of top padding.
            val paddingTop = getStatusBarHeight() + getDimension(R.dimen.grid_3_half) -
                    getDimension(com.rallemex.corev2.R.dimen.alerter_alert_negative_margin_top) -
                    getNotchHeight().div(2)

            parentView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        } else {
            // The old design pads the container itself, setting left and right to 10 dp and
            // keeping top and bottom as they were.
            val paddingLeft = dip(10)
            val paddingTop = container.paddingTop
            val paddingRight = dip(10)
            val paddingBottom = container.paddingBottom

            container.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }

        AlertLayoutBinding.bind(container)
    }

    /**
     * forActivity has no fragment and forFragmentOnActivity forces the activity, so only
     * forFragment can attach to a bottom sheet's dialog.
     */
    class AlerterFactory : TopAlerter.Factory {
        override fun forFragment(fragment: Fragment, useNewDesign: Boolean): TopAlerter {
            return TopAlerterImp(fragment, fragment.requireActivity(), useNewDesign = useNewDesign)
        }

        override fun forActivity(activity: Activity, useNewDesign: Boolean): TopAlerter {
            return TopAlerterImp(null, activity, true, useNewDesign = useNewDesign)
        }

        override fun forFragmentOnActivity(fragment: Fragment, useNewDesign: Boolean): TopAlerter {
            return TopAlerterImp(fragment, fragment.requireActivity(), true, useNewDesign)
        }
    }

    /**
     * These are shared settings for every alerter built here, and applyDefaults is called after
     * them.
     */
    private fun Alerter.defaultOptions(): Alerter {

        this.setIconWidth(48)
        this.setIconHeight(48)
        this.setBackgroundColorRes(android.R.color.transparent)
        this.setEnableSwipeToDismiss(false)
        this.setAlpha(0f)
        this.setEnterAnimation(com.rallemex.corev2.R.anim.fade_in)
        this.setExitAnimation(com.rallemex.corev2.R.anim.fade_out)
        this.applyDefaults()

        return this
    }

    private fun getColor(colorId: Int): Int {
        return activity.color(colorId)
    }

    private fun getDimension(dimenId: Int): Int {
        return activity.resources.getDimensionPixelSize(dimenId)
    }

    /**
     * Below API 29, or when the window reports no cutout, the notch counts as 0.
     */
    private fun getNotchHeight(): Int {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            val displayCutout = activity.window.decorView.rootWindowInsets.displayCutout

            if (displayCutout != null) {
                return displayCutout.safeInsetTop
            }
        }

        return 0
    }

    private fun getStatusBarHeight(): Int {
        val res = activity.resources
        val resourceId = res.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the platform dimension is absent, which gives a height of
        // 0.
        return if (resourceId != 0) {
            res.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    /**
     * Each show method restyles the one shared binding and then shows the same alerter, so only
     * the latest call's styling remains. The old design leaves backgroundView as it was.
     */
    override fun showError(message: String) {
        binding.apply {
            if (useNewDesign) {
                cardView.setCardBackgroundColor(colorWhite)
                backgroundView.setBackgroundColor(colorRed)
                iconView.setImageResource(R.drawable.vc_alerter_error)
                messageView.setTextColor(colorGrey700)
            } else {
                cardView.setCardBackgroundColor(colorFairPink)
                iconView.setImageResource(R.drawable.vc_alerter_warning)
                messageView.setTextColor(colorRed)
            }

            messageView.text = message
        }

        alerter.show()
    }

    override fun showSuccess(message: String) {
        binding.apply {
            if (useNewDesign) {
                cardView.setCardBackgroundColor(colorWhite)
                backgroundView.setBackgroundColor(colorApple)
                messageView.setTextColor(colorGrey700)
            } else {
                cardView.setCardBackgroundColor(colorTara)
                messageView.setTextColor(colorGreen)
            }

            iconView.setImageResource(R.drawable.vc_celebrity_selected)
            messageView.text = message
        }

        alerter.show()
    }

    /**
     * Warnings are styled the same way for both designs, and they set backgroundView even when
     * useNewDesign is false.
     */
    override fun showWarning(message: String) {
        binding.apply {
            messageView.setTextColor(colorGrey700)
            cardView.setCardBackgroundColor(colorWhite)
            backgroundView.setBackgroundColor(colorOrange)

            iconView.setImageResource(R.drawable.vc_alert_warning)
            messageView.text = message
        }

        alerter.show()
    }
}
