package address

import app.garvadex.sender.SenderInfoViewModel
import com.rallemex.data.models.KeyValue
import io.reactivex.functions.Consumer

/**
 * Receives the districts of a city for the sender info form: publishes them, then loads the
 * neighbourhoods of [districtId] (keeping [neighborhoodId] for that step) when one was given.
 */
class CollectionActionHandler(
    val viewModel: SenderInfoViewModel,
    val districtId: Int?,
    val isInitial: Boolean,
    val neighborhoodId: Int?,
    val kind: Int,
) : Consumer<List<KeyValue>> {

    override fun accept(districts: List<KeyValue>) {
        viewModel.districtsMutable.value = districts
        if ((districtId ?: -1) > 0) {
            viewModel.fetchNeighborhoods(districtId!!, neighborhoodId)
        }
    }
}
