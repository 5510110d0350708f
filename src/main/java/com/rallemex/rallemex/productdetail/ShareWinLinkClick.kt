/*
 * Click handler that turns the view model's selected product into a "share_win" feature update and
 * posts the result to the legal permission live data on the main thread.
 */
package com.rallemex.rallemex.productdetail

import android.view.View
import extensions.setThreadingValue
import io.reactivex.android.schedulers.AndroidSchedulers
import reporting.ErrorReporter

class ShareWinLinkClick(
  private val fragment: ProductDetailFragment
) : (View) -> Unit {

  override fun invoke(v: View) {
    with(fragment.requireViewModel()) {
      // take(1) runs before the filter, so a first product without a store id ends the chain with
      // no update.
      addDisposable(
        selectedProductSubject
                  .subscribeOn(scheduler)
                  .take(1)
                  .filter { it.storeId != null }
                  .map { resolveShareProduct(it) }
                  .flatMap { (storeId) ->
                    updateFeature("share_win", storeId.orEmpty())
                  }
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(legalPermissionLiveData::setThreadingValue, ErrorReporter.getInstance()::recordException)
      )
    }
  }
}
