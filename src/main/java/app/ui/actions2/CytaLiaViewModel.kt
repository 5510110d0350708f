/*
 * Holds the owner fetcher, the post use case and a set of live data fields. No method here writes
 * them, so callers post values directly, and status republishes statusData while skipping repeated
 * equal values.
 */
package app.ui.actions2

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import androidx.lifecycle.LiveData
import app.ui3.distinctUntilChanged
import com.rallemex.rallemex.network.usecases.cytalia.SellerQuestionPostUseCase
import product.detail.ProductDetailFetcher

class CytaLiaViewModel(
	@JvmField val owner: ProductDetailFetcher,
	@JvmField val questionPostUseCase: SellerQuestionPostUseCase,
) : DisposableViewModel() {
	@JvmField val result = MutableLiveData<Any?>()
	/**
	 * This is the same object as result, not a copy, so setting either one updates observers of
	 * both.
	 */
	@JvmField val resultData: MutableLiveData<Any?> = result
	@JvmField val statusData = MutableLiveData<Any?>()
	/**
	 * Derived from statusData through distinctUntilChanged.
	 */
	@JvmField val status: LiveData<Any?> = statusData.distinctUntilChanged()
}
