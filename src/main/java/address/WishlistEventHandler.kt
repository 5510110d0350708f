package address

import app.garvadex.sender.SenderInfoViewModel
import com.rallemex.data.models.KeyValue
import io.reactivex.functions.Consumer

/** Receives the neighbourhoods of a district for the sender info form and publishes them. */
class WishlistEventHandler(
    val viewModel: SenderInfoViewModel,
    val neighborhoodId: Int?,
    val isInitial: Boolean,
    val kind: Int,
) : Consumer<List<KeyValue>> {

    override fun accept(neighborhoods: List<KeyValue>) {
        viewModel.neighborhoodsMutable.value = neighborhoods
    }
}
