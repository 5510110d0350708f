/*
 * Adds or removes a wishlist item for a screen, or sends a logged-out user to login first and
 * retries afterwards. For an add, it gives feedback first: a snackbar placed per screen type, or
 * the collection update sheet directly when a product detail screen already shows this variant. It
 * then sends an availability request, and AddProductCallback writes the result into a LiveData. A
 * removal sends a product request through cartManager with RemoveProductCallback. Both request
 * handles go to trackDisposable, and the logged-out path registers FavoriteLoginCallback before
 * navigating to the auth screen.
 */
package app.alerter

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.rallemex.rallemex.R
import com.rallemex.rallemex.productdetail.ProductDetailFragment
import com.rallemex.rallemex.ui.basket.BasketFragment
import com.rallemex.rallemex.ui.comment.list.CommentListFragment
import com.rallemex.rallemex.ui.home.HomeFragment
import com.rallemex.rallemex.ui.products.similars.SimilarProductsSheet
import com.rallemex.corev2.extension.NavDirectionParcelize
import com.rallemex.shared.managers.model.WishlistCollectionEventPage
import app.ui3.BoolUtils
import app.ui3.ViewExtensions
import navigation.NavigationHelper
import app.ui.sheet.BaseSheetFragment
import app.snackbar.FavoriteSnackbar
import app.snackbar.CollectionSheetLauncher as SnackbarUtil
import api.retry.ProductUseCase
import api.retry.AvailabilityCheck
import app.util2.AppUtils
import wishlist.RemoveProductCallback
import wishlist.AddProductCallback
import app.wishlist.WishlistDependencies
import java.io.Serializable
import java.lang.ref.WeakReference

object FavoriteHelper {
    /**
     * isSingleItem picks between the add path (true) and the removal path (false); collectionId is
     * the id sent in either request.
     */
    fun addToFavorites(
        fragment: Fragment,
        favoriteViewModel: WishlistDependencies,
        isLoggedIn: Boolean,
        isSingleItem: Boolean,
        collectionId: Int?,
        variantCode: String?,
        productName: String?,
        productImage: String?,
        price: Double?,
        brand: String?,
        eventPage: WishlistCollectionEventPage?,
        isNew: Boolean
    ) {

        if (isLoggedIn) {
            // A null collectionId becomes 0. For a removal, 0 means no request is sent.
            val favoriteId = collectionId ?: 0
            val liveData: MutableLiveData<Boolean>
            if (isSingleItem) {
                // The snackbar or sheet appears only outside bottom sheets, and
                // SimilarProductsSheet is the one sheet let through; the request further down is
                // sent in every case.
                if (fragment !is BaseSheetFragment || fragment is SimilarProductsSheet) {
                    val isProductDetail = fragment is ProductDetailFragment
                    // When the product detail screen's variant argument equals variantCode, the
                    // collection sheet opens at once instead of a snackbar; a missing argument
                    // reads as an empty string.
                    if (isProductDetail && fragment.requireArguments()
                            .getString("ProductDetailFragment.ProductVariantCode", "") == variantCode
                    ) {
                        SnackbarUtil.openCollectionUpdateSheet(fragment, favoriteId, eventPage)
                    } else {
                        // Host view for the snackbar: the fragment's own view for the listed
                        // screens, the dialog window's decor view for SimilarProductsSheet when it
                        // has one, and the activity's parent view elsewhere.
                        val view: View = when (fragment) {
                            is HomeFragment -> fragment.requireView()
                            is CommentListFragment -> fragment.requireView()
                            is SimilarProductsSheet -> (fragment as BaseSheetFragment).dialog?.window?.decorView
                                ?: fragment.requireView()
                            is BasketFragment -> fragment.requireView()
                            else -> {
                                fragment.requireActivity().findViewById(R.id.parent)
                            }
                        }
                        val anchorView: View? = when {
                            isProductDetail -> fragment.requireView().findViewById(R.id.addToBasketContainer)
                            fragment is SimilarProductsSheet -> fragment.requireView().findViewById(R.id.snackbarAnchor)
                            fragment is CommentListFragment -> {
                                val checkoutButton = fragment.requireView()
                                    .findViewById<View>(R.id.commentCheckoutBtnParent)
                                val isCheckoutVisible = checkoutButton.visibility == View.VISIBLE
                                // The checkout button is the anchor only while VISIBLE; when it is
                                // INVISIBLE or GONE, the activity's bottom navigation is used
                                // instead.
                                BoolUtils.ifElse(
                                    isCheckoutVisible,
                                    checkoutButton,
                                    fragment.requireActivity().findViewById<View>(R.id.bottomNavMenu)
                                )
                            }
                            // The basket anchors on the child whose tag equals this string
                            // resource id.
                            fragment is BasketFragment -> fragment.requireView()
                                .findViewWithTag(R.string.BASKET_COLLECTION_UPDATE_SHEET_TAG)
                            else -> {
                                fragment.requireActivity().findViewById(R.id.bottomNavMenu)
                            }
                        }
                        // A single snackbar is shared while it is still alive
                        var snackbar = FavoriteSnackbar.instance.get()
                        // The stored reference is weak, so once nothing else holds the snackbar it
                        // can be collected, and a new one is then built here with this screen's
                        // view and anchor.
                        if (snackbar == null) {
                            snackbar = FavoriteSnackbar(view, anchorView)
                            FavoriteSnackbar.instance = WeakReference(snackbar)
                        }
                        val openCollectionSheet = {
                            SnackbarUtil.openCollectionUpdateSheet(fragment, favoriteId, eventPage)
                        }
                        // The click is rebound on every call, so the button opens the sheet for
                        // the latest favoriteId and eventPage.
                        ViewExtensions.setOnClick(snackbar.binding.button) { openCollectionSheet() }
                        fragment.viewLifecycleOwner.lifecycle.addObserver(snackbar)
                        snackbar.snackbar.show()
                    }
                }
                liveData = MutableLiveData()
                // Without a variant code nothing is sent, and the LiveData holds false at once.
                if (variantCode == null) {
                    liveData.setValue(false)
                } else {
                    // The availability request carries favoriteId as a one-element list;
                    // AddProductCallback gets the LiveData and the product fields to report into.
                    favoriteViewModel.trackDisposable(
                        favoriteViewModel.wishlistRepository.execute(
                            AvailabilityCheck.Request(listOf(favoriteId)),
                            AddProductCallback(
                                variantCode,
                                favoriteViewModel,
                                liveData,
                                productName,
                                productImage,
                                brand,
                                price,
                                favoriteId,
                                eventPage
                            )
                        )
                    )
                }
            } else {
                liveData = MutableLiveData()
                // A removal needs a non-zero product id; otherwise the result is false without a
                // request.
                if (favoriteId != 0) {
                    favoriteViewModel.trackDisposable(
                        favoriteViewModel.cartManager.execute(
                            ProductUseCase.Request(favoriteId),
                            RemoveProductCallback(favoriteViewModel, liveData, variantCode, favoriteId, eventPage)
                        )
                    )
                } else {
                    liveData.setValue(false)
                }
            }
            // The observer ignores every value; it only ties an observation of the LiveData to the
            // view lifecycle, which removes it when the view is destroyed.
            liveData.observe(fragment.viewLifecycleOwner) { }
        } else {
            // The result listener is registered before navigating, so a login result sent under
            // this key reaches FavoriteLoginCallback, which repeats this call as logged in.
            val callbackKey = "ADD_FAVORITE_LOGIN_REQUEST_KEY"
            AppUtils.setResultListener(
                fragment,
                callbackKey,
                FavoriteLoginCallback(
                    fragment,
                    favoriteViewModel,
                    isSingleItem,
                    collectionId,
                    variantCode,
                    productName,
                    productImage,
                    price,
                    brand,
                    eventPage,
                    isNew
                )
            )

            // Auth arguments are fixed defaults (empty strings, orderId -1, no register start),
            // and the navigation options and extras are null.
            NavigationHelper.findNavController(fragment).navigate(R.id.authFragment, Bundle().apply {
                putString("transitionName", "")
                putString("email", "")
                putInt("orderId", -1)
                putString("senderName", "")
                putString("processName", "LOGIN_PROCESS_NAME")
                putBoolean("isStartWithRegister", false)
                putString("deepLink", "")
                // The runtime type check picks the Bundle putter that matches
                // NavDirectionParcelize; either way the stored direction is null.
                if (Parcelable::class.java.isAssignableFrom(NavDirectionParcelize::class.java)) {
                    putParcelable("direction", null as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(NavDirectionParcelize::class.java)) {
                    putSerializable("direction", null as Serializable?)
                }
                putString("requiredLoginText", "")
            }, null, null)
        }
    }
}
