package menu

import androidx.core.view.MenuProvider
import app.menu.DeleteMenuListener
import com.rallemex.rallemex.ui.address.detail.AddressDetailFragment

/** The address detail's toolbar menu: its delete item deletes the address being edited. */
class AddressDetailToolbar(fragment: AddressDetailFragment) :
    MenuProvider by DeleteMenuListener({ fragment.viewModel.deleteAddress() })
