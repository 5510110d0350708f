/*
 * Routes each item from an RxJava stream into the owner view model, choosing one of five handlers
 * by the caseIndex fixed at construction. Cases 0 and 2 handle share and delete results, case 1
 * merges a product page into the view state, case 3 stores filter details and starts a load, and
 * any other index reports a removed product. The item is cast without a check, so each instance
 * must be subscribed only to a stream of the matching type.
 */
package app.collection.detail

import app.model6.CollectionDetail
import app.model6.CollectionShare
import segment.SegmentCollectionProduct
import app.ui3.setOrPostValue
import com.rallemex.rallemex.network.usecases.collection.CollectionDeleteUseCase
import com.rallemex.rallemex.network.usecases.collection.CollectionOrFavoriteProductGetUseCase
import com.rallemex.rallemex.ui.collection.collectiondetail.CollectionDetailViewModel
import io.reactivex.functions.Consumer

class CollectionDetailConsumer(
    private val owner: CollectionDetailViewModel,
    private val caseIndex: Int,
) : Consumer<Any> {
    override fun accept(item: Any?) {
        when (caseIndex) {
            0 -> {
                // A share with success false emits nothing and sends no analytics event.
                val response = item as CollectionShare
                if (response.success) {
                    owner.detailState.setOrPostValue(OnShareLink(response.shortLink))
                    owner.segmentManager.sendCollectionShareButtonClicked(
                        collectionGuid = owner.collectionGuid,
                        ownerType = owner.mutableState.value?.res?.collectionProducts?.ownerType
                    )
                }
            }

            1 -> {
                val result = item as CollectionOrFavoriteProductGetUseCase.Result
                // The page is the one requested (loadCollectionProducts moved the paginator to it).
                if (owner.isNewCollection) {
                    owner.segmentManager.sendFavoritesViewed(
                        productList = result.collectionProducts.products.orEmpty(),
                        page = owner.paginator.state.getCurrentPageNumber()
                    )
                } else {
                    owner.segmentManager.sendCollectionViewed(
                        collectionGuid = owner.collectionGuid,
                        ownerType = result.collectionProducts.ownerType,
                        productList = result.collectionProducts.products.orEmpty(),
                        page = owner.paginator.state.getCurrentPageNumber()
                    )
                }

                // A non-empty noFoundCollection takes precedence: its message is emitted and
                // neither the paginator nor mutableState changes.
                val error = result.noFoundCollection
                if (error.isNullOrEmpty().not()) {
                    owner.detailState.setOrPostValue(OnNoFoundCollection(result.noFoundCollection.orEmpty()))
                } else {
                    // The new page's products are merged with those already shown, so the state
                    // holds every page loaded so far rather than only the latest.
                    val t = result.collectionProducts.copy(
                        products = owner.paginator.mergeListResults(
                            owner.mutableState.value?.res?.collectionProducts?.products,
                            result.collectionProducts.products.orEmpty()
                        )
                    )
                    // The paginator is updated before isAtStart is read below, so isFirstPage
                    // reflects the state after this page.
                    owner.paginator.updateState(result.collectionProducts.isLastPage)
                    owner.mutableState.setOrPostValue(
                        CollectionDetailViewState(
                            res = result.copy(collectionProducts = t),
                            isFirstPage = owner.paginator.isAtStart(),
                            isFirstSeen = owner.forceRefresh
                        )
                    )
                    // This depends only on the paginator's position after the update, not on
                    // whether the merged product list is empty.
                    if (owner.paginator.isAtStart()) {
                        owner.detailState.setOrPostValue(OnEmptyStateShown)
                    }
                }
            }

            2 -> {
                (item as CollectionDeleteUseCase.Result).baseResult.success.also { isChanged ->
                    if (isChanged) {
                        owner.segmentManager.sendCollectionRemoved(owner.collectionGuid)
                    }
                    // OnDeleteFinished is emitted whether or not the deletion succeeded; only the
                    // analytics event depends on success.
                    owner.detailState.setOrPostValue(OnDeleteFinished)
                }
            }

            3 -> {
                val data = item as CollectionDetail
                owner.filterLiveData.value = data
                // The filter details are stored first, then a load is started with no page
                // argument.
                owner.loadCollectionProducts()
            }

            else -> {
                // Every caseIndex outside 0 to 3 lands here, so such an instance must receive
                // SegmentCollectionProduct items.
                val segmentProduct = item as SegmentCollectionProduct
                owner.segmentManager.sendProductRemovedFromCollection(
                    owner.collectionGuid,
                    segmentProduct
                )
            }
        }
    }
}
