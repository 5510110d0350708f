/*
 * Supplies the two lazy values of AlertBinder: index 0 builds and configures an AlertController
 * for the binder's scope, and any other index returns AlertBinder.createBinding.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.alerter

import alerting.AlertController
import android.view.animation.AnimationUtils
import app.base2.BaseBottomSheet
import app.ui.base.BaseActivity
import com.rallemex.rallemex.R
import com.google.android.gms.internal.measurement.FE
import fragments.FragmentHost
import fragments.ScreenHost

class AlertFactory(
    val binder: AlertBinder,
    val index: Int
) : Function0<Any?> {
  override fun invoke(): Any? {
    when (index) {
      0 -> {
        val res: AlertController = when (val scope = binder.scope) {
          is ScreenHost -> {
            FE.e(scope as BaseActivity, null, R.layout.content_top_alert_new)
          }
          is FragmentHost -> {
            FE.e(scope.presenter, null, R.layout.content_top_alert_new)
          }
          is BaseBottomSheet -> {
            scope.ensureDialog()
            // The bottom sheet path passes its dialog instead of a host, and ensureDialog is
            // called before hostDialog is read.
            FE.e(null, scope.hostDialog(), R.layout.content_top_alert_new)
          }
        }
        res.let{
          // Both gravities are set to 48 and the elevation to 0, then the fade animations are
          // loaded from the alert view's own context; all of these are skipped when alert is null.
          it.alert?.contentGravity = 48
          it.alert?.layoutGravity = 48
          it.configure()
          it.alert?.h = false
          it.alert?.backgroundElevation = 0.0f
          it.alert?.let{
            it.enterAnimation = AnimationUtils.loadAnimation(it.context, R.anim.fade_in)
          }
          it.alert?.let{
            it.exitAnimation = AnimationUtils.loadAnimation(it.context, R.anim.fade_out)
          }
          return it
        }
      }

      else -> {
        return AlertBinder.createBinding(binder)
      }

    }
  }

}
