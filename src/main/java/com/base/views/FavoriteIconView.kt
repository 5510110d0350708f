/*
 * Image view that toggles a product's favorite state when clicked and reports which screen the
 * click came from. After a FavoriteModel is set through setFavoriteModel or setData, the selected
 * state reflects whether the product code is in FavoriteIcons.pendingFavoriteIcons. On a click,
 * the view finds its hosting fragment and maps the fragment's type to a
 * WishlistCollectionEventPage. It then passes the product fields, the LocalStorage readiness and
 * the requested direction to FavoriteHelper.addToFavorites, together with a fragment-scoped
 * WishlistDependencies view model. While attached to a window, the view is listed in the shared
 * FavoriteIcons.favoriteIcons collection, and its component manager supplies the LocalStorage it
 * reads.
 */
package com.base.views

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.core.view.OneShotPreDrawListener
import com.rallemex.rallemex.ui.collection.CollectionTabItemFragment
import com.rallemex.rallemex.ui.collection.collectiondetail.CollectionDetailFragment
import com.rallemex.rallemex.ui.collection.newproduct.CollectionAddNewProductSheet
import com.rallemex.rallemex.ui.comment.list.CommentListFragment
import com.rallemex.rallemex.ui.products.list.ProductListFragment
import com.rallemex.rallemex.ui.products.similars.SimilarProductsSheet
import com.rallemex.shared.managers.model.WishlistCollectionEventPage
import com.google.android.material.imageview.ShapeableImageView
import componentmanager.ComponentManager
import app.component.ComponentMarker
import app.component.FavoriteIcons
import app.component.ServiceComponent
import app.alerter.FavoriteHelper
import app.local.LocalStorage
import app.model6.FavoriteModel
import app.model6.ProductViewModel
import app.collection.detail.CollectionDetailArgs
import app.tasks.TaskRunner
import app.ui3.ViewExtensions
import viewcomponents.ViewComponentManager
import app.wishlist.WishlistDependencies

class FavoriteIconView(context: Context, attrs: AttributeSet?) : ShapeableImageView(context, attrs), ComponentMarker, ComponentManager {
    /**
     * Created on the first generatedComponent call and reused on every later call.
     */
    private var componentManager: ViewComponentManager? = null
    private var injected = false
    lateinit var localRepo: LocalStorage

    init {
        // Injection is skipped in the layout editor, so localRepo stays uninitialized there; only
        // the click handler reads it.
        if (!isInEditMode && !injected){
            injected = true
            localRepo = (generatedComponent() as ServiceComponent).singleton.localStorage()
        }
        // A click does nothing until a model has been set and the view can be traced to a hosting
        // fragment.
        ViewExtensions.setClickAndDisable(this) {
            val item = favoriteModel
            if (item != null) {
                // This first lookup only prints the failure, if there is one; the second lookup
                // supplies the fragment or null.
                runCatching<Fragment> { FragmentManager.findFragment<Fragment>(this) }.onFailure { it.printStackTrace() }
                val fragment = runCatching<Fragment> { FragmentManager.findFragment<Fragment>(this) }.getOrNull()
                if (fragment != null) {
                    val favoriteVM = favoriteVm
                    val loggedIn = this.localRepo.isReady()
                    // A selected icon means the product is already a favorite, so clicking it
                    // requests removal (false), and clicking an unselected icon requests adding
                    // (true).
                    val addOrRemove = !this.isSelected
                    val productId = item.productId
                    val productCode = item.productCode
                    val productName = item.productName
                    val productCategory = item.productCategory
                    val productTotalPrice = item.productTotalPrice
                    val productCurrencyCode = item.productCurrencyCode
                    // Branches are tested top to bottom, and any fragment type not listed is
                    // reported as Home.
                    val page = when (fragment) {
                        is ProductListFragment -> {
                            WishlistCollectionEventPage.ProductListing
                        }
                        
                        is CommentListFragment -> {
                            WishlistCollectionEventPage.ProductComments
                        }
                        
                        is CollectionDetailFragment -> {
                            var isCollectionProductListing = false
                            val collectionDetailArgs = CollectionDetailArgs.fromBundle(fragment.requireArguments())
                            // True only for a non-null, non-empty guid: null gives null == false,
                            // which is false, while "" gives true == false, which is also false.
                            if (collectionDetailArgs.collectionGuid?.isNullOrEmpty() == false) {
                                isCollectionProductListing = true
                            }
                            if (isCollectionProductListing) {
                                WishlistCollectionEventPage.CollectionProductListing
                            } else {
                                WishlistCollectionEventPage.Favorites
                            }
                        }
                        
                        is CollectionAddNewProductSheet -> {
                            WishlistCollectionEventPage.Favorites
                        }
                        
                        is CollectionTabItemFragment -> {
                            WishlistCollectionEventPage.CollectionHome
                        }
                        
                        is SimilarProductsSheet -> {
                            WishlistCollectionEventPage.SimilarListings
                        }
                        
                        else -> {
                            WishlistCollectionEventPage.Home
                        }
                    }
                    FavoriteHelper.addToFavorites(
                        fragment,
                        favoriteVM,
                        loggedIn,
                        addOrRemove,
                        productId,
                        productCode,
                        productName,
                        productCategory,
                        productTotalPrice,
                        productCurrencyCode,
                        page,
                        true
                    )
                }
            }
        }
        // Runs the TaskRunner once, just before the view's next draw; the listener then removes
        // itself.
        OneShotPreDrawListener.add(this, TaskRunner(26, this, this))
    }
    
    constructor(context: Context): this(context, null)
    
    /**
     * Lazy, so the fragment lookup happens on the first click, when the view is inside a fragment.
     * The view model is scoped to that fragment. Reading this property before the view belongs to
     * a fragment throws.
     */
    private val favoriteVm: WishlistDependencies by lazy {
        val fragment: Fragment = FragmentManager.findFragment<Fragment>(this)
        val viewModel: WishlistDependencies by fragment.viewModels()
        viewModel
    }
    
    private var favoriteModel: FavoriteModel? = null
    
    /**
     * The selection comes only from the pending set keyed by product code; a null code is looked
     * up as an empty string.
     */
    fun setFavoriteModel(favoriteModel: FavoriteModel) {
        this.favoriteModel = favoriteModel
        if (!isInEditMode) {
            this.isSelected  = FavoriteIcons.pendingFavoriteIcons.contains(favoriteModel.productCode.orEmpty())
        }
    }
    
    /**
     * Returns the product code rather than item.productId, or an empty string when no model is
     * set.
     */
    override val productId: String
    get(){
        return favoriteModel?.productCode.orEmpty()
    }

    override fun generatedComponent(): Any {
        val manager = componentManager ?: ViewComponentManager(this).also { componentManager = it }
        return manager.generatedComponent()
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            // The check keeps the shared collection free of duplicates if an attach happens again
            // without a detach in between.
            if (!FavoriteIcons.favoriteIcons.contains(this)) {
                FavoriteIcons.favoriteIcons.add(this)
            }
        }
    }
    
    override fun onDetachedFromWindow() {
        if (!isInEditMode) {
            // Removed before super, so the shared collection no longer references a view that is
            // detaching.
            FavoriteIcons.favoriteIcons.remove(this)
        }
        
        super.onDetachedFromWindow()
    }
    
    fun setData(product: ProductViewModel) {
        // The variant code becomes the product code used for the pending lookup; the category is
        // always null here.
        val favNod = FavoriteModel(
            productId = product.id,
            productCode = product.effectiveVariantCode,
            productName = product.name,
            productCategory = null,
            productTotalPrice = product.price.total,
            productCurrencyCode = product.price.currencyCode
        )
        setFavoriteModel(favNod)
    }
    
}
