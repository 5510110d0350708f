/*
 * Lazily builds a top alert and a DatePickerState that holds its views for a PresenterHost. Both
 * fields delegate to AlertFactory: index 0 creates the alert, and index 1 calls createBinding.
 * createBinding reads alertWrapper, so the first read of binding also creates the alert. The lazy
 * delegates run each initializer at most once.
 */
package app.alerter

import alerting.AlertController
import android.os.Build
import android.view.DisplayCutout
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.binding.DatePickerState
import app.helper.ViewFinder
import app.ui3.getStatusBarHeight
import com.rallemex.rallemex.R
import com.google.android.material.card.MaterialCardView
import fragments.PresenterHost

class AlertBinder(val scope: PresenterHost) {
  @JvmField
  val alertWrapper: Lazy<Any?> = lazy(AlertFactory(this, 0))

  @JvmField
  val binding: Lazy<Any?> = lazy(AlertFactory(this, 1))

  fun getBinding(): DatePickerState = binding.value as DatePickerState

  companion object {
    @JvmStatic
    fun createBinding(binder: AlertBinder): DatePickerState {
      // A missing alert and a missing layout container both end in the IllegalStateException
      // below.
      val rootView: View? = (binder.alertWrapper.value as AlertController).alert?.getLayoutContainer()
      if (rootView == null) {
        throw IllegalStateException("Not found getLayoutContainer ")
      } else {
        var statusBarHeight: Int = 0
        // The cutout's top inset is read only on API 29 and above; below that, statusBarHeight
        // stays 0.
        if (Build.VERSION.SDK_INT >= 29) {
          val displayCutout: DisplayCutout? = binder.scope.presenter.window.decorView.rootWindowInsets.displayCutout
          if (displayCutout != null) {
            statusBarHeight = displayCutout.safeInsetTop
          }
        }

        val parent: ViewGroup? = rootView.parent as? ViewGroup
        if (parent != null) {
          // Example: status bar 24, grid_3_half 28, negative margin 8 and cutout inset 30 give 24
          // + 28 - 8 - 15 = 29; halving the cutout uses integer division.
          val marginPaddingTop: Int = (getStatusBarHeight() + rootView.context.getResources().getDimensionPixelSize(R.dimen.grid_3_half)) - rootView.context.getResources().getDimensionPixelSize(R.dimen.alerter_alert_negative_margin_top) - statusBarHeight / 2
          parent.setPadding(parent.paddingLeft, marginPaddingTop, parent.paddingRight, parent.paddingBottom)
        }

        val card: MaterialCardView = rootView as MaterialCardView
        // id is advanced before each lookup, so when a lookup returns null it still holds that
        // view's id, and the exception below names the first missing view.
        var id: Int = R.id.desc
        val desc: TextView? = ViewFinder.findChildView(id, rootView) as TextView?

        if (desc != null) {
          id = R.id.img
          val img: ImageView? = ViewFinder.findChildView(id, rootView) as ImageView?

          if (img != null) {
            id = R.id.line
            val line: View? = ViewFinder.findChildView(id, rootView)
            if (line != null) {
              id = R.id.text
              val text: TextView? = ViewFinder.findChildView(id, rootView) as TextView?
              if (text != null) {
                // card fills the first two parameters.
                return DatePickerState(card, card, desc, img, line, text)
              }
            }
          }
        }

        val missingId: String = rootView.getResources().getResourceName(id)

        throw NullPointerException("Missing required view with ID: ${missingId}")
      }
    }
  }
}
