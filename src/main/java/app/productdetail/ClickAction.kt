/*
 * Click handler usable wherever a (View) -> Unit is expected. Mode 0 passes the global city search
 * action to the clicked view's navigation controller and then reports the address filter click;
 * any other mode posts BrandClickOpen to the view model's UI events.
 */
package app.productdetail

import android.view.View
import androidx.navigation.Navigation
import app.ui.sheet.NavigationAction
import com.rallemex.rallemex.R
import productdetail.ui.BrandClickOpen

class ClickAction(val owner: ProductDetailAdapter, val mode: Int) :
    (View) -> Unit {
    override fun invoke(v: View) {
        when (mode) {
            0 -> {
                Navigation.findNavController(v).f(NavigationAction(R.id.action_global_citySearchFragment))
                owner.viewModel.segmentManager.addressFilterClicked(false)
            }

            else -> {
                with(owner) {
                    viewModel.uiEvents.post(BrandClickOpen)
                }
            }
        }
    }
}
