/*
 * Picks the follow or unfollow use case from the request's isFollow flag and passes it only the
 * collection guid, so callers can save and unsave a collection through one call.
 */
package com.rallemex.rallemex.network.usecases.collection

import com.rallemex.rallemex.network.model.BaseResult

import io.reactivex.Observable

import unnamed.UseCase

class CollectionSavePostCase(
    private val followPostUseCase: CollectionFollowPostUseCase,
    private val unFollowPostUseCase: CollectionUnfollowPostUseCase
) : UseCase<CollectionSavePostCase.Request, BaseResult>() {

    override fun execute(request: Request): Observable<BaseResult> {
        return if (request.isFollow) {
            // The follow branch is cast to BaseResult so that both branches of the if return the
            // same Observable type; an item of another type would end the stream with a
            // ClassCastException.
            followPostUseCase.execute(
                CollectionFollowPostUseCase.Request(request.collectionGuid)
            ).cast(BaseResult::class.java)
        } else {
            unFollowPostUseCase.execute(
                CollectionUnfollowPostUseCase.Request(request.collectionGuid)
            )
        }
    }

    data class Request(
        val isFollow: Boolean,
        val collectionGuid: String
    )
}
