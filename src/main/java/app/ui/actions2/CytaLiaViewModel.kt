package app.ui.actions2

import androidx.lifecycle.AS
import app.base2.DisposableViewModel
import app.state.ObservableValue
import app.ui3.distinctUntilChanged
import com.rallemex.rallemex.network.usecases.cytalia.SellerQuestionPostUseCase
import product.detail.ProductDetailFetcher

class CytaLiaViewModel(
	@JvmField val owner: ProductDetailFetcher,
	@JvmField val questionPostUseCase: SellerQuestionPostUseCase,
) : DisposableViewModel() {
	@JvmField val result = AS<Any?>()
	/**
	 * resultData is the same instance as result, exposed under a second name.
	 */
	@JvmField val resultData: AS<Any?> = result
	@JvmField val statusData = AS<Any?>()
	/**
	 * Derived from statusData through distinctUntilChanged. The cast requires the returned object
	 * to be an ObservableValue.
	 */
	@JvmField val status: ObservableValue = statusData.distinctUntilChanged() as ObservableValue
}
