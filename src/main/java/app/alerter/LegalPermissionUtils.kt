/*
 * Decides whether products that need a legal permission may show their real image, and keeps
 * screen callbacks to rerun when that permission changes. The confirmed flag comes from stored
 * preferences: a user key when preferences report ready, a guest key otherwise, and false by
 * default. Each image helper checks the item's own flag (and, for coupons, a general setting as
 * well). It then loads the item's image or sets a placeholder drawable. Listeners sit in a
 * copy-on-write list and run through notifyListeners.
 */
package app.alerter

import android.content.Context
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.base.BaseApplication
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.corev2.widget.NetworkImageView
import app.component.SingletonComponent
import app.ui3.ResourceUtils
import app.model6.CouponProductModel
import app.model6.GeneralSettingsModel
import app.model6.ProductViewModel
import app.model6.Suggest
import storageprefs.StoredPreferences
import kotlin.properties.ReadWriteProperty

object LegalPermissionUtils {
    /**
     * Looked up from the application component on every access; the component must be a
     * SingletonComponent or the cast throws.
     */
    val appContext: Context
        get() = (BaseApplication.appComponent as SingletonComponent).preferences.context

    val preferences: StoredPreferences
        get() = (BaseApplication.appComponent as SingletonComponent).getPreferences()

    /** The screens' calls made when the legal permission may have changed; each compares with the state it captured. */
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<() -> Unit>()

    fun addListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: () -> Unit) {
        listeners.remove(listener)
    }

    /** Adds [listener] until [owner] (a screen's view) is destroyed. */
    fun addListener(owner: LifecycleOwner, listener: () -> Unit) {
        // The listener is removed on the owner's onDestroy; registering the same lambda twice adds
        // two entries, and each removal drops one.
        addListener(listener)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = removeListener(listener)
        })
    }

    /** Tells the screens that the legal permission was confirmed or withdrawn. */
    fun notifyListeners() {
        // A copy-on-write list iterates over a snapshot, so a listener may add or remove listeners
        // during the call without breaking the loop.
        listeners.forEach { it() }
    }

    // Reads the delegated flag once; the value itself is not used
    fun readDelegation(delegate: ReadWriteProperty<Any?, Boolean>) {
        var delegation by delegate
        delegation
    }

    fun ProductViewModel.canShowProduct(): Boolean {
        // Only an explicit true requires confirmation; null or false shows the product.
        return if (this.isRequiredLegalPermission == true) {
            isLegalPermissionConfirmed()
        } else {
            true
        }
    }

    /**
     * Example: with preferences ready and no stored user value the result is false, so gated
     * images get placeholders.
     */
    fun isLegalPermissionConfirmed(): Boolean =
        if (preferences.isReady()) {
            preferences.getOrDefault(
                Boolean::class, "UserLegalPermissionConfirmed", false
            ) as Boolean
        } else {
            preferences.getOrDefault(
                Boolean::class, "GuestLegalPermissionConfirmed", false
            ) as Boolean
        }

    /**
     * This overload ignores any per-item flag and depends only on confirmation.
     */
    fun NetworkImageView.applyProductImage(image: String?) {
        if (isLegalPermissionConfirmed()) {
            this.setImageURI(image)
        } else {
            this.setImageDrawable(R.drawable.vc_age_control_product_card)
        }
    }

    /**
     * The extra views follow the image: VISIBLE when it is shown, GONE when it is gated; null
     * entries are skipped.
     */
    fun NetworkImageView.applyProductImage(productViewModel: ProductViewModel, vararg views: View?) {
        if (productViewModel.canShowProduct()) {
            this.setImageURI(productViewModel.image)
            views.filterNotNull().forEach { it.visibility = View.VISIBLE }
        } else {
            this.setImageDrawable(R.drawable.vc_age_control_product_card)
            views.filterNotNull().forEach { it.visibility = View.GONE }
        }
    }

    /** The same, for a caller outside this object's scope. */
    @JvmName("applyCouponImageTo")
    fun applyCouponImage(view: NetworkImageView, couponsProduct: CouponProductModel) = view.applyCouponImage(couponsProduct)

    fun NetworkImageView.applyCouponImage(couponsProduct: CouponProductModel) {
        // Missing general settings count as the voucher setting being disabled.
        val generalSettings = ((BaseApplication.appComponent as SingletonComponent).appBehaviour.get() as AppBehaviour)
            .generalSettings.value as GeneralSettingsModel?
        val isEnabled = generalSettings?.settings?.isLegalPermissionEnabledOnVouchers == true
        val isRequiredLegalPermission = couponsProduct.isRequiredLegalPermission == true

        // Both conditions must hold. For example, with the setting enabled and the coupon flag
        // null the result is true and the image loads; confirmation is read only when both are
        // true.
        val canShowProduct = if (isEnabled && isRequiredLegalPermission) {
            isLegalPermissionConfirmed()
        } else {
            true
        }
        if (canShowProduct) {
            this.setImageURI(couponsProduct.imagePath)
        } else {
            this.setImageDrawable(R.drawable.place_holder_age_limit)
        }
    }

    fun NetworkImageView.applySuggestImage(suggest: Suggest) {
        val canShowProduct = if (suggest.legalPermissionFlag == true) {
            isLegalPermissionConfirmed()
        } else {
            true
        }
        if (canShowProduct) {
            this.setImageURI(suggest.imagePathValue)
        } else {
            this.setImageDrawable(R.drawable.legal_permission_18)
        }
    }

    /**
     * Resolves against the application context rather than a screen's.
     */
    fun resolveResource(resId: Int): Int =
        ResourceUtils.resolve(resId, appContext)
}
