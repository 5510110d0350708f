/*
 * Bundles many unrelated callbacks in one class, with id choosing the behaviour inside each
 * interface method, so one instance can be handed to the window inset, Rx, tab layout and camera
 * result APIs alike. The inset methods set one of a view's margins from the inset they read and
 * return insets for further dispatch. The tab method names tabs by position, and apply maps a
 * value to a fixed or derived answer. The companion only hands out camera2 keys and casts to
 * DynamicRangeProfiles.
 */
package app.categories

import android.content.res.Resources
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.DynamicRangeProfiles
import android.util.Range
import android.view.View
import android.view.ViewGroup
import camera.ValueMapper
import capture.CaptureResultCheck
import capturestate.CaptureResults
import com.rallemex.rallemex.R
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.internal.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import pipeline.ResultTransform

class CategoryCallbacks(val id: Int) : ViewUtils.OnApplyWindowInsetsListener, OnApplyWindowInsetsListener, CompletableTransformer, Consumer<Any?>, Action,
	ResultTransform, TabLayoutMediator.TabConfigurationStrategy, CaptureResultCheck, ValueMapper {

	constructor(id: Int, callback: Function1<*, *>) : this(id)

	/**
	 * Id 0 sets the bottom margin. Any other id moves the view below the top inset plus a fixed
	 * offset.
	 */
	override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat, initialPadding: ViewUtils.RelativePadding): WindowInsetsCompat {
		when (id) {
			0 -> {
				val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
				marginLayoutParams.bottomMargin = insets.getInsets(2).bottom
				view.layoutParams = marginLayoutParams
				return insets
			}

			else -> {
				// Lets the view apply the insets itself first, then takes the larger of the two
				// top insets.
				val applied = ViewCompat.onApplyWindowInsets(view, insets)
				val barInsets = applied.getInsets(519)
				@Suppress("DEPRECATION")
				val max = Math.max(insets.systemWindowInsetTop, barInsets.top)
				// For example, at 440 dpi the offset is 2.75 × 59, truncated to 162 px, so a top
				// inset of 80 gives a 242 px top margin. Layout params that are not margin params
				// fail the cast, and the failure is only logged.
				try {
					val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
					// top inset plus 59dp
					val topMargin = max + ((Resources.getSystem().displayMetrics.densityDpi.toFloat() / 160) * 59).toInt()
					marginLayoutParams.setMargins(marginLayoutParams.leftMargin, topMargin, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin)
					view.layoutParams = marginLayoutParams
				} catch (exception: Exception) {
					exception.printStackTrace()
				}
				// Returns what the view applied rather than the incoming insets, unlike id 0.
				return applied
			}
		}
	}

	/**
	 * Ids 1 and 2 both set the top margin to the system bars' top inset. Any other id sets the
	 * bottom margin from their bottom inset. The insets are returned as received.
	 */
	override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
		when (id) {
			1 -> {
				val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
				marginLayoutParams.topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
				view.layoutParams = marginLayoutParams
				return insets
			}

			2 -> {
				val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
				marginLayoutParams.topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
				view.layoutParams = marginLayoutParams
				return insets
			}

			else -> {
				val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
				marginLayoutParams.bottomMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
				view.layoutParams = marginLayoutParams
				return insets
			}
		}
	}

	override fun run() {
	}

	/** Passes the completable on unchanged, for every id. */
	override fun apply(upstream: Completable): CompletableSource = upstream

	/**
	 * For example, id 27 with listOf(false, true) gives true. An empty list gives false, and so
	 * does any id other than 24, 25 or 27.
	 */
	override fun apply(o: Any?): Any? {
		return when (id) {
			24 -> true
			25 -> null
			27 -> (o as List<*>).contains(true)
			else -> false
		}
	}

	/**
	 * Every id hands the result to CaptureResults.evaluate with false.
	 */
	override fun check(result: TotalCaptureResult): Boolean {
		return when (id) {
			26 -> CaptureResults.evaluate(result, false)
			else -> CaptureResults.evaluate(result, false)
		}
	}

	override fun accept(t: Any?) {
	}

	/**
	 * Id 17 labels tab 0 not reviewed and every later tab reviewed. Other ids label tab 0 products
	 * and every later tab comments.
	 */
	override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
		when (id) {
			17 -> {
				if (position == 0) {
					tab.setText(R.string.not_reviewed)
				} else {
					tab.setText(R.string.reviewed)
				}
			}

			else -> tab.setText(if (position == 0) R.string.similarproducts_products_tab else R.string.similarproducts_comments_tab)
		}
	}

	/**
	 * Each key function returns a constant camera2 key. asDynamicRangeProfiles only casts, so null
	 * gives null and any other type throws.
	 */
	companion object {
		@JvmStatic
		fun zoomRatioRangeKey(): CameraCharacteristics.Key<Range<Float>> = CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE

		@JvmStatic
		fun zoomRatioKey(): CaptureRequest.Key<Float> = CaptureRequest.CONTROL_ZOOM_RATIO

		@JvmStatic
		fun asDynamicRangeProfiles(o: Any?): DynamicRangeProfiles? = o as DynamicRangeProfiles?

		@JvmStatic
		fun flashStrengthLevelKey(): CaptureRequest.Key<Int> = CaptureRequest.FLASH_STRENGTH_LEVEL
	}
}
