/*
 * Holds process-wide session values: invoice info, location, tokens and a label. On first access,
 * the object initializer loads the location, token and basket token from the app container's local
 * storage. A failed location read leaves the location null. The accessor methods lock on the
 * object, while the public volatile fields can also be read and written directly.
 */
package app.checkout

import com.rallemex.rallemex.network.model.InvoiceInfoRequest
import com.rallemex.data.local.LocalKeys
import filter.AppContainer
import app.model6.CityModel
import tasks.CollectionUtils

object SessionStore {
    @JvmField @Volatile var invoiceInfo: InvoiceInfoRequest? = null
    @JvmField @Volatile var location: CityModel? = null
    @JvmField @Volatile var token: String? = null
    @JvmField @Volatile var basketToken: String? = null
    @JvmField @Volatile var label: String = ""

    init {
        val storage = (CollectionUtils.component() as AppContainer).localStorage
        val key = LocalKeys.CS_LOCATION
        // Any Throwable from the storage read turns into a null location instead of failing
        // initialization.
        val stored: Any? = try {
            storage.get(CityModel::class, key)
        } catch (e: Throwable) {
            null
        }
        location = stored as CityModel?
        this.token = (CollectionUtils.component() as AppContainer).localStorage.getOrDefault(String::class, "Token", null) as String?
        this.basketToken = (CollectionUtils.component() as AppContainer).localStorage.getOrDefault(String::class, "basketToken", null) as String?
    }

    /**
     * This lock only orders calls that go through these methods; direct field access bypasses it.
     */
    @Synchronized
    fun getLocation(): CityModel? {
        return location
    }

    @Synchronized
    fun getInvoiceInfo(): InvoiceInfoRequest? {
        // The stored request is returned as is.
        val info = invoiceInfo
        info?.address
        return info
    }

    @Synchronized
    fun getLabel(): String {
        return label
    }

    /**
     * Passing null clears the invoice info.
     */
    @Synchronized
    fun setInvoiceInfo(request: InvoiceInfoRequest?) {
        invoiceInfo = request
    }
}
