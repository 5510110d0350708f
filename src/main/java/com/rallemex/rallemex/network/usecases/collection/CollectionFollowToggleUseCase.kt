/*
 * Sends either a follow or an unfollow request for one collection, chosen by the request's
 * isFollow flag, and returns that use case's BaseResult observable unchanged. createObservable
 * simply delegates to execute.
 */
package com.rallemex.rallemex.network.usecases.collection

import app.core.AbstractSubscriber
import io.reactivex.Observable
import com.rallemex.rallemex.network.model.BaseResult

class CollectionFollowToggleUseCase(
    private val followPostUseCase: CollectionFollowPostUseCase,
    private val unFollowPostUseCase: CollectionUnfollowPostUseCase
) : AbstractSubscriber<CollectionFollowToggleUseCase.Request, BaseResult>() {

    data class Request(
        val isFollow: Boolean,
        val collectionGuid: String
    )

    override fun createObservable(request: Request): Observable<out BaseResult> = execute(request)

    override fun execute(request: Request): Observable<out BaseResult> {
        val collectionGuid = request.collectionGuid
        /**
         * True calls the follow use case and false calls the unfollow one; both receive only the
         * collection guid.
         */
        return if (request.isFollow) {
            followPostUseCase.executeRequest(CollectionFollowPostUseCase.Request(collectionGuid))
        } else {
            unFollowPostUseCase.executeRequest(CollectionUnfollowPostUseCase.Request(collectionGuid))
        }
    }
}
