/*
 * Shows a date-based discount as a progress bar and a countdown on a rounded background. Styled
 * attributes choose the inflated layout and the corner size. A discount is applied only while the
 * view is attached: onAttachedToWindow applies a stored one, and detaching stops the timer. When
 * no time remains, the view hides itself and calls the expiry callback.
 */
package com.base.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.DateBasedDiscount
import countdown.ViewCountDownTimer
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.MaterialShapeDrawable as BackgroundDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import app.navigation.directions.StyleableAttrs
import app.ui3.DimensionUtils

class DateBasedDiscountProgressView(ctx: Context, attrs: AttributeSet?) :
  LinearLayout(ctx, attrs, 0) {

  /**
   * First read when init assigns the background, after styleConfig has been set from the
   * attributes; without attributes a default drawable is used.
   */
  private val bgDrawable: BackgroundDrawable by lazy { styleConfig?.let { BackgroundDrawable(it) } ?: BackgroundDrawable() }

  internal val textView: TextView
  internal val progressBar: ProgressBar
  private var countDownTimer: ViewCountDownTimer? = null
  internal var discount: DateBasedDiscount? = null
  private var onExpired: (() -> Any?)? = null
  /**
   * Must stay declared above the init block: Kotlin runs property initializers and init blocks in
   * order, so a later declaration would reset it to null.
   */
  private var styleConfig: ShapeAppearanceModel? = null


  init {
    if (attrs != null) {
      context.obtainStyledAttributes(attrs, StyleableAttrs.dateBasedDiscountProgressView, 0, 0)
        .apply {

          // Index 1 of the styleable chooses the layout, which must contain android.R.id.text1 and
          // android.R.id.progress for the lookups at the end of init.
          val layoutRes = getResourceId(
            1,
            R.layout.content_product_date_based_progress_view
          )

          inflate(context, layoutRes, this@DateBasedDiscountProgressView)

          val corner = getDimensionPixelSize(
            0,
            DimensionUtils.dpToPx(4)
          ).toFloat()

          val model = ShapeAppearanceModel.builder()
            .setAllCorners(RoundedCornerTreatment())
            .setAllCornerSizes(AbsoluteCornerSize(corner))
            .setAllEdges(EdgeTreatment())
            .build()
          styleConfig = model

          recycle()
        }
    }
    background = bgDrawable
    orientation = HORIZONTAL

    textView = findViewById(android.R.id.text1)
    progressBar = findViewById(android.R.id.progress)
  }


  fun setDiscount(discount: DateBasedDiscount, onExpired: (() -> Any?)?) {
    this.discount = discount
    this.onExpired = onExpired
    // A detached view only stores the discount, and onAttachedToWindow applies it later.
    if (isAttachedToWindow) {
      setDiscountView(discount)
    }
  }

  private fun setDiscountView(discount: DateBasedDiscount) {
    progressBar.progress = discount.getProgressPercent()
    countDownTimer?.cancel()
    countDownTimer = null
    // The check uses the argument while the timer reads this.discount; both callers pass the
    // stored discount, so these are the same object.
    if (discount.getRemainingMillis() != null) {
      this.discount?.getRemainingMillis()?.let { remaining ->
        ViewCountDownTimer(remaining, this, this, 2).also { countDownTimer = it }.start()
      }
    } else {
      countDownTimer?.cancel()
      countDownTimer = null
      visibility = GONE
      onExpired?.invoke()
    }
  }


  /**
   * When the countdown ends the view hides itself and reports the expiry.
   */
  fun finishCountDown() {
    countDownTimer = null
    visibility = GONE
    onExpired?.invoke()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    discount?.also { setDiscountView(it) }
  }

  /**
   * The discount is kept, so reattaching starts a new timer from whatever time remains at that
   * point.
   */
  override fun onDetachedFromWindow() {
    countDownTimer?.cancel()
    countDownTimer = null
    super.onDetachedFromWindow()
  }

  /**
   * Runs when a child is removed from this layout; it drops the discount and the callback so that
   * a later attach starts nothing.
   */
  override fun onViewRemoved(child: View?) {
    countDownTimer?.cancel()
    countDownTimer = null
    onExpired = null
    discount = null
    super.onViewRemoved(child)
  }
}
