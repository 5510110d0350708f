/*
 * Starts the get use case once, at construction, and sends its results through a consumer into a
 * private live data, which observers see only when the value changes.
 */
package app.marker4

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.checkout.card.LiveDataConsumer
import androidx.lifecycle.LiveData
import app.ui3.distinctUntilChanged
import com.rallemex.rallemex.network.usecases.ReadyUseCardMessagesGetUseCase

class ReadyUseCardMessagesViewModel(
	getUseCase: ReadyUseCardMessagesGetUseCase,
) : DisposableViewModel() {
	@JvmField val state: LiveData<Any?>

	init {
		val liveData = MutableLiveData<Any?>()
		// state is read-only, so only the consumer writes the underlying value.
		state = liveData.distinctUntilChanged()
		val consumer = LiveDataConsumer(liveData, 13)
		trackDisposable(
			getUseCase.execute(Unit, consumer)
		)
	}
}
