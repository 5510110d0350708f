/*
 * When invoked, runs one of three actions on the collection detail fragment's view model: a
 * refresh, deleting the whole collection, or removing one product from it. Both delete paths start
 * a use case with a result handler. Each then hands the returned disposable to the view model's
 * trackDisposable.
 */
package app.collection.detail

import app.events.ActionHandler
import com.rallemex.rallemex.network.usecases.collection.CollectionDeleteUseCase
import com.rallemex.rallemex.network.usecases.collection.CollectionProductDeleteUseCase
import com.rallemex.rallemex.ui.collection.collectiondetail.CollectionDetailFragment

class CollectionDeleteAction(val deleteCollection: Boolean, val refreshOnly: Boolean, val fragment: CollectionDetailFragment, val productId: Int?) : () -> Any? {

    override fun invoke(): Any? {
        with(fragment){
            // refreshOnly only counts when deleteCollection is true; with deleteCollection false
            // the product path runs whatever refreshOnly is.
            if (deleteCollection && refreshOnly)
                viewModel.refreshCollection(false)
            else if (deleteCollection) {
                viewModel.let { c ->
                    val disp = c.deleteUseCase
                        .execute(
                            CollectionDeleteUseCase.Request(c.collectionGuid),
                            CollectionDetailConsumer(c, 2),
                        )
                    c.trackDisposable(disp)
                }
            } else {
                viewModel.let { c ->
                    val pid = productId!!
                    val req = CollectionProductDeleteUseCase.DeleteRequest(c.collectionGuid,pid)
                    val disp = c.productDeleteUseCase
                        .execute(
                            req,
                            ActionHandler(
                                c,
                                pid,
                                11,
                            )
                        )
                    c.trackDisposable(disp)
                }
            }
        }
        return Unit
    }
}
