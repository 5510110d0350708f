/*
 * Serves two unrelated callbacks through one class; the constructor used fixes code and how the
 * shared fields are read. Code 0 takes a loaded city list for an AddressFormViewModel, posts it as
 * drop-down state to selectionLiveData and, for a positive city id, starts loading that city's
 * districts. Code 1 reports a load error to the ErrorListener it receives, passing the Holder's
 * window index and period id with the stored request, Config2, IOException and canceled flag.
 */
package app.address

import app.ui.states.toDropDownUIState
import app.ui3.orTrue
import app.ui3.setOrPostValue
import com.rallemex.data.models.KeyValue
import io.reactivex.functions.Consumer
import app.media.Config2
import app.media.SourceEventListener as ErrorListener
import app.media.LoadEventInfo as Request
import androidx.media3.common.util.Consumer as Watchdog
import app.holders.Holder
import java.io.IOException

internal class ResultConsumer : Consumer<Any?>, Watchdog<Any?> {
    private val code: Int
    private val target: Any
    private val data: Any?
    private val flag: Boolean
    private val detail: Any?
    private val extra: Any?

    constructor(
        viewModel: AddressFormViewModel,
        selectedCityValue: Int?,
        keepKeys2: Boolean,
        updateLocationId: Int?,
        updateDistrictId: Int?
    ) {
        code = 0
        target = viewModel
        data = selectedCityValue
        flag = keepKeys2
        detail = updateLocationId
        extra = updateDistrictId
    }

    constructor(
        holder: Holder,
        request: Request,
        config2: Config2,
        error: IOException,
        canceled: Boolean
    ) {
        code = 1
        target = holder
        data = request
        detail = config2
        extra = error
        flag = canceled
    }

    override fun accept(t: Any?) {
        when (code) {
            0 -> {
                val viewModel = target as AddressFormViewModel
                val selectedCityValue = data as Int?
                val updateLocationId = detail as Int?
                val updateDistrictId = extra as Int?
                val keepKeys2 = flag
                val addressList = t as List<KeyValue>
                // A city that pendingCallback marks as not updateable is shown disabled; with no
                // pending callback it stays enabled.
                val isUpdateable = viewModel.pendingCallback?.city?.isUpdateable.orTrue()
                val selected = addressList.toDropDownUIState(selectedCityValue, keepKeys2, enable = isUpdateable)
                viewModel.selectionLiveData.setOrPostValue(selected)
                // A null id becomes -1, so districts load only for ids above zero:
                // selectedCityValue 34 calls loadDistricts with 34, while null or 0 stops here.
                if ((selectedCityValue ?: -1) > 0) {
                    AddressFormViewModel.loadDistricts(viewModel, selectedCityValue!!, updateLocationId, updateDistrictId, keepKeys2, 0)
                }
            }
            else -> {
                val holder = target as Holder
                (t as ErrorListener).onLoadError(
                    holder.windowIndex,
                    holder.periodId,
                    data as Request,
                    detail as Config2,
                    extra as IOException,
                    flag
                )
            }
        }
    }
}
