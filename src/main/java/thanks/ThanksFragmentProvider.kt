/*
 * Returns a value chosen by caseIndex: an order adapter wired to ThanksFragmentHandler case 2, the
 * fragment's dialog, a divider decoration, or the activity's push-permission check. Any other
 * index navigates to user info and returns Unit.
 */
package thanks

import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.ContainerActivity
import com.rallemex.rallemex.ui.checkout.thanks.ThanksFragment
import androidx.navigation.fragment.findNavController
import app.text2.Futures
import com.rallemex.corev2.extension.dividerDecoration
import order.thanks.ThanksOrderAdapter

class ThanksFragmentProvider(val fragment: ThanksFragment, val caseIndex: Int) :
  () -> Any? {
  override fun invoke(): Any? {
    when (caseIndex) {
      0 -> {
        // Each call creates a new adapter and handler rather than reusing one.
        val adapter = ThanksOrderAdapter(ThanksFragmentHandler(fragment, 2))
        return adapter
      }
      1 -> {
        return fragment.dialog
      }
      2 -> {
        // drawLast = false passes no divider request for the last item.
        return fragment.dividerDecoration(dividerId = R.drawable.divider_grid_3, drawLast = false)
      }
      3 -> {
        // The cast throws ClassCastException if the fragment is not hosted in a ContainerActivity.
        return (fragment.requireActivity() as ContainerActivity)
          .shouldRequestPushPermission(true)
      }
      else -> {
        val navController = fragment.findNavController()
        Futures.navigateTo(navController, R.id.action_global_userInfoFragment)
        return Unit
      }
    }
  }
}
