package unnamed

import app.model6.ShoppingCartDetailViewModel
import com.rallemex.rallemex.network.model.InvoiceInfoRequest

/**
 * The session's cart as the checkout screens last received it, with the invoice info, the wallet
 * payment choice and the delivery location (region ids, address, district) picked for it. Kept
 * in memory for the running app; reset clears it all.
 */
object CartUtils {

    @JvmStatic
    var cart: ShoppingCartDetailViewModel? = null

    private var invoiceInfo: InvoiceInfoRequest? = null
    private var walletShowPayment: Any? = null

    private var regionIdList: String? = null
    private var addressName: String? = null
    private var districtName: String? = null
    private var addressId: Int = 0
    private var lastAddress: String? = null
    private var selectedAddress: String? = null
    private var locationIndex: Int = 0

    private val emptyCart = ShoppingCartDetailViewModel(
        guid = null, shoppingCartIdentifier = null, orderId = null, orderToken = null,
        firstOrderProductId = null, isGoToShoppingCart = false, options = null,
        shoppingCartItemTotalQuantity = null, totalPrice = null, discountPrice = null, prices = null,
        discountPrices = null, infoText = null, campaingTitle = null, voucherDiscountPrice = null,
        chargeInMxnCurrencyWarningMessage = null, workingCountryCurrencyCode = null, segment = null,
        invoiceInfo = null, exemptMessage = null
    )

    /** The last cart, or an empty one before any arrived. */
    @JvmStatic
    fun getShoppingCart(): ShoppingCartDetailViewModel = cart ?: emptyCart

    @JvmStatic
    fun getCartDetail(): ShoppingCartDetailViewModel? = cart

    @JvmStatic
    fun setShoppingCart(shoppingCart: ShoppingCartDetailViewModel?) {
        cart = shoppingCart
    }

    @JvmStatic
    fun saveShoppingCart(shoppingCart: ShoppingCartDetailViewModel?) = setShoppingCart(shoppingCart)

    /** More than one line in the cart (no cart counts as none). */
    @JvmStatic
    fun hasMultipleItems(): Boolean = cart?.hasMultipleItems() ?: false

    /** The cart asks for a card message page. */
    @JvmStatic
    fun isMessageStepEnabled(): Boolean = cart?.hasValidOptions() ?: false

    /**
     * The message is asked right after the order step for a single-line cart; with several lines
     * it comes last, after payment.
     */
    @JvmStatic
    fun isMessageStepFirst(): Boolean = !hasMultipleItems()

    /** Billing is skipped once the invoice info stands. */
    @JvmStatic
    fun isBillingSkipped(): Boolean = invoiceInfo != null

    @JvmStatic
    fun getInvoiceInfo(): InvoiceInfoRequest? = invoiceInfo

    @JvmStatic
    fun setInvoiceInfo(info: InvoiceInfoRequest?) {
        invoiceInfo = info
    }

    @JvmStatic
    fun saveInvoiceInfo(info: InvoiceInfoRequest?) = setInvoiceInfo(info)

    @JvmStatic
    fun save(info: InvoiceInfoRequest?) = setInvoiceInfo(info)

    @JvmStatic
    fun setWalletShowPayment(payment: Any?) {
        walletShowPayment = payment
    }

    @JvmStatic
    fun saveWalletShowPayment(payment: Any?) = setWalletShowPayment(payment)

    @JvmStatic
    fun getRegionIdList(): String? = regionIdList

    @JvmStatic
    fun setRegionIdList(regionIds: String?) {
        regionIdList = regionIds
    }

    /** A location's region list is the cart's region id list. */
    @JvmStatic
    fun setRegionList(regionList: String?) = setRegionIdList(regionList)

    @JvmStatic
    fun getAddressName(): String? = addressName

    @JvmStatic
    fun setAddressName(name: String?) {
        addressName = name
    }

    /** A location's address is the cart's address name. */
    @JvmStatic
    fun setAddress(address: String?) = setAddressName(address)

    @JvmStatic
    fun setLastAddress(address: String?) {
        lastAddress = address
    }

    @JvmStatic
    fun setSelectedAddress(address: String?) {
        selectedAddress = address
    }

    @JvmStatic
    fun getDistrictName(): String? = districtName

    @JvmStatic
    fun setDistrictName(name: String?) {
        districtName = name
    }

    @JvmStatic
    fun getAddressId(): Int = addressId

    @JvmStatic
    fun setAddressId(id: Int) {
        addressId = id
    }

    @JvmStatic
    fun setLocationIndex(index: Int) {
        locationIndex = index
    }

    @JvmStatic
    fun setSelectedIndex(index: Int) = setLocationIndex(index)

    /** Forgets the delivery location. */
    @JvmStatic
    fun clearLocation() {
        regionIdList = null
        addressName = null
        districtName = null
        addressId = 0
        lastAddress = null
        selectedAddress = null
        locationIndex = 0
    }

    /** Forgets the cart, its invoice and payment choices and its location. */
    @JvmStatic
    fun reset() {
        cart = null
        invoiceInfo = null
        walletShowPayment = null
        clearLocation()
    }
}
