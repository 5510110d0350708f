/*
 * Fetches support subjects from the API, maps the response, optionally keeps only featured
 * subjects, and emits the list on the Android main thread; errors reach the ApiHandler before the
 * thread switch.
 */
package com.rallemex.rallemex.network.usecases

import api.ApiService
import app.apihandler.RetryUtils
import com.rallemex.rallemex.network.model.Subject
import com.rallemex.corev2.managers.ApiHandler
import app.core.AbstractSubscriber
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper
import app.model6.Subjects

class FaqUseCase(private val csApi: ApiService, private val apiHandler: ApiHandler):
    AbstractSubscriber<Boolean, List<Subject>>() {

    override fun execute(request: Boolean): Observable<List<Subject>> {
        // The boolean request chooses the filter in getFilteredSubjects; toObservable at the end
        // matches execute's Observable return type.
        return csApi.getSupport()
            .compose(RetryUtils.singleRetryTransformer(apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper(4))
            .map { model -> getFilteredSubjects(request, model) }
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
    }

    // When the flag is set, only featured subjects are kept
    private fun getFilteredSubjects(isMobileDevice: Boolean, model: Subjects): List<Subject> {
        // Example: subjects A (featured) and B (not) give [A] when the flag is true and [A, B]
        // when false, in the original order.
        return model.subjectList
            .filter { subject ->  if (isMobileDevice) subject.isFeatured else true }
    }
}
