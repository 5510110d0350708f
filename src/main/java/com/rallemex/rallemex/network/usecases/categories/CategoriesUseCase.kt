/*
 * Fetches the main category navigation and, for CS requests, the personalised categories, then
 * merges them into the lists a category screen shows. execute runs both requests on the io
 * scheduler, passes both models to mergeCategories, adds the main loading state and delivers the
 * result on the Android main thread. A main-request error goes to apiHandler and ends the stream,
 * but a personalised failure becomes an empty model so the merge still runs.
 */
package com.rallemex.rallemex.network.usecases.categories

import api.ApiService
import app.core.AbstractSubscriber
import mapper.ResponseMapper
import app.model6.CategoriesModel
import app.model6.CategoryItemModel
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.apihandler.withLoadingState
import app.apihandler.withRetry

class CategoriesUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<CategoriesUseCase.Request, CategoriesUseCase.Response>() {

    data class Request(
        val isCS: Boolean
    )

    data class Response(
        val mainCategories: List<CategoryItemModel>,
        val subCategoriesTitle: String,
        val subCategories: List<CategoryItemModel>
    )

    override fun execute(request: Request): Observable<Response> {
        /**
         * zip emits a merged Response only after both sources have emitted, pairing their items in
         * order.
         */
        return Observable.zip(
            getCategories(),
            getPersonalisedCategories(request.isCS)
        ) { main, personalized -> mergeCategories(main, personalized) }
            .withLoadingState(apiHandler, LoadingState.Type.MAIN)
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun getCategories(): Observable<CategoriesModel> {
        return csApi.getSubcategories()
            .withRetry(apiHandler)
            .doOnError { apiHandler.handleError(it, requiredBack = false, overrideKey = "") }
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper(4))
    }

    private fun getPersonalisedCategories(isCS: Boolean): Observable<CategoriesModel> {
        // Non-CS requests skip the network call, and an empty model still gives zip an item to
        // pair.
        if (!isCS) return Observable.just(CategoriesModel(emptyList()))
        return csApi.getPersonalizedNavigations()
            .subscribeOn(Schedulers.io())
            .withRetry(apiHandler)
            .map(ResponseMapper(4))
            .onErrorReturn {
                CategoriesModel(emptyList())
            }
    }

    companion object {
        fun mergeCategories(main: CategoriesModel, personalized: CategoriesModel): Response {
            // The for-you navigation takes the personalized categories and is left out when there are none
            val list = main.navigations.mapNotNull { navigationItem ->
                navigationItem.takeIf {
                    it.isForYouNavigation.not()
                } ?: navigationItem.copy(
                    subCategories = personalized.navigations.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                )
            }.toMutableList()

            // An item already marked selected is kept as is. Otherwise the first item is replaced
            // by a selected copy at index 0, so [A, B] becomes [A(selected), B]. An empty list
            // leaves selectedCategory null.
            val selectedCategory = list.find { it.selected }.takeIf {
                it != null
            } ?: list.takeIf {
                it.isNotEmpty()
            }?.removeAt(0)?.run {
                copy(selected = true).also { list.add(element = it, index = 0) }
            }

            val selectedSubCategories = selectedCategory?.run {
                arrayListOf<CategoryItemModel>().apply {
                    // The first subcategory takes the selected category's own id and an empty
                    // nested list, so it stands for the parent. The remaining subcategories follow
                    // unchanged.
                    val firstElement = subCategories.first().copy(
                        id = id,
                        subCategories = listOf()
                    )
                    add(firstElement)
                    addAll(subCategories.drop(1))
                }
            } ?: listOf()

            // With no selected category, the title is an empty string and the subcategory list is
            // empty.
            return Response(
                mainCategories = list,
                subCategoriesTitle = selectedCategory?.name.orEmpty(),
                subCategories = selectedSubCategories
            )
        }
    }
}
