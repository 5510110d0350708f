/*
 * Bundles the managers, repository and use case shared by the wishlist handlers; as a
 * DisposableViewModel it also takes their subscriptions through addDisposable.
 */
package app.wishlist

import androidx.lifecycle.MutableLiveData
import api.retry.AvailabilityCheck
import api.retry.ProductUseCase
import app.base2.DisposableViewModel
import com.base.helper.analytics.SegmentManager
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.shared.managers.AnalyticsManager
import com.rallemex.rallemex.network.usecases.segment.SegmentCollectionProductGetUseCase

class WishlistDependencies(
    val analyticsManager: AnalyticsManager,
    val appBehaviour: AppBehaviour,
    val segmentManager: SegmentManager,
    val cartManager: ProductUseCase,
    val wishlistRepository: AvailabilityCheck,
    val useCase: SegmentCollectionProductGetUseCase
) : DisposableViewModel() {
    /**
     * WishlistAddHandler sets this to true after a successful favorite add.
     */
    val resultState = MutableLiveData<Boolean>()
}
