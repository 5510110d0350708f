package wheretogo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.base2.DisposableViewModel
import app.model6.ShoppingCartDetailViewModel
import app.ui3.unwrapOrNull
import com.rallemex.rallemex.network.AppBehaviour
import java.util.Optional

/**
 * The current cart of the where-to-go fragment: the cart identifier the receiver's address goes
 * with, and whether there is a cart to confirm the address for.
 */
class CartViewModel(val cartManager: AppBehaviour) : DisposableViewModel() {

    private val cartLiveData = MutableLiveData<ShoppingCartDetailViewModel?>()
    val flowAddressLine = cartLiveData.map { it?.shoppingCartIdentifier }
    val flowConfirm = cartLiveData.map { it != null }

    fun updateCart(cart: Optional<ShoppingCartDetailViewModel>) {
        cartLiveData.value = cart.unwrapOrNull()
    }
}
