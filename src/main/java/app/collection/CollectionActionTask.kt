/*
 * Runs one deferred action, chosen by the constructor that built it. The fragment form starts
 * either an unfollow or a delete of the given collection through the fragment's view model and
 * registers the returned disposable there. The throwable form passes its three values to a_2.b and
 * returns that call's result.
 */
package app.collection

import com.braze.models.o_2
import com.braze.models.outgoing.event.a_2
import com.rallemex.rallemex.network.usecases.collection.CollectionDeleteUseCase
import com.rallemex.rallemex.network.usecases.collection.CollectionUnfollowPostUseCase
import com.rallemex.rallemex.ui.collection.CollectionTabItemFragment
import model.CollectionModel

class CollectionActionTask : Function0<Any?> {
    /**
     * Only the constructors set this: 0 for the fragment form and 1 for the throwable form. invoke
     * treats every value other than 0 as the throwable form.
     */
    val kind: Int
    val target: Any?
    val payload: Any?
    val flag: Boolean

    constructor(target: Throwable, payload: o_2, flag: Boolean) {
        kind = 1
        this.target = target
        this.payload = payload
        this.flag = flag
    }

    constructor(flag: Boolean, target: CollectionTabItemFragment, payload: CollectionModel) {
        kind = 0
        this.flag = flag
        this.target = target
        this.payload = payload
    }

    override fun invoke(): Any? = when (kind) {

        0 -> {
            val fragment = target as CollectionTabItemFragment
            val collection = payload as CollectionModel
            // True unfollows and false deletes; the callback is built with code 2 for an unfollow
            // and 0 for a delete.
            if (flag) {
                val viewModel = fragment.viewModel
                val params = CollectionUnfollowPostUseCase.Params(collection.id)
                viewModel.addDisposable(
                    viewModel.unfollowUseCase.execute(params, CollectionActionCallback(viewModel, collection, 2)),
                )
            } else {
                val viewModel = fragment.viewModel
                viewModel.addDisposable(
                    viewModel.deleteUseCase.execute(
                        CollectionDeleteUseCase.Params(collection.id),
                        CollectionActionCallback(viewModel, collection, 0),
                    ),
                )
            }
            Unit
        }

        else -> {
            a_2.b(target as Throwable, payload as o_2, flag)
        }
    }
}
