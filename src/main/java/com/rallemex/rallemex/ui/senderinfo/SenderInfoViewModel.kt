/*
 * Loads a sender's info, fills the city and district drop-downs from its billing address, and
 * sends updates. loadSenderInfo starts a chain: the response is published, then cities are
 * fetched, and districts are fetched only after the city list arrives. The saved city and district
 * ids travel through each callback, so every list is built knowing which entry the sender already
 * has. Updates run on their own and only publish the reply.
 */
package com.rallemex.rallemex.ui.senderinfo

import com.rallemex.rallemex.network.model.SenderInfoRequest
import com.rallemex.rallemex.network.model.SenderInfoResponse
import com.rallemex.rallemex.network.model.UpdateSenderInfoRequest
import com.rallemex.rallemex.network.model.UpdateSenderInfoResponse
import com.rallemex.rallemex.network.states.DropDownUIState
import com.rallemex.rallemex.network.states.toDropDownUIStateKeyValue
import com.rallemex.data.models.KeyValue
import com.rallemex.rallemex.network.usecases.address.CitiesGetUseCase
import com.rallemex.rallemex.network.usecases.address.DistrictGetUseCase
import com.rallemex.rallemex.network.usecases.customer.SenderInfoPutUseCase
import com.rallemex.rallemex.network.usecases.customer.SenderInfoUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import unnamed.LiveDataHolder

class SenderInfoViewModel(
    private val senderInfoUseCase: SenderInfoUseCase,
    private val senderInfoPutUseCase: SenderInfoPutUseCase,
    private val citiesGetUseCase: CitiesGetUseCase,
    private val districtGetUseCase: DistrictGetUseCase
) : CSViewModel() {

    private val senderInfoData = LiveDataHolder<SenderInfoResponse>()
    val senderInfoLive = senderInfoData.toLiveData()

    private val updateData = LiveDataHolder<UpdateSenderInfoResponse>()
    val updateLive = updateData.toLiveData()

    private val citiesData = LiveDataHolder<DropDownUIState>()
    /**
     * City and district lists go out through toSingleEvent, while the sender and update results
     * use toLiveData.
     */
    val citiesLive = citiesData.toSingleEvent()

    private val districtsData = LiveDataHolder<DropDownUIState>()
    val districtsLive = districtsData.toSingleEvent()

    private fun onCitiesLoaded(cityId: Int?, districtId: Int?, list: List<KeyValue>) {
        citiesData.setThreadingValue(
            list.toDropDownUIStateKeyValue(cityId)
        )
        // A null, zero or negative city id leaves districts unloaded. For example, cityId 34
        // fetches the districts of city 34 and passes along the saved districtId.
        if (cityId != null && cityId > 0) {
            loadDistricts(cityId, districtId)
        }
    }

    private fun onDistrictsLoaded(districtId: Int?, list: List<KeyValue>) {
        districtsData.setThreadingValue(
            list.toDropDownUIStateKeyValue(districtId)
        )
    }

    private fun onSenderInfoLoaded(response: SenderInfoResponse) {
        senderInfoData.setThreadingValue(response)
        // Either id is null when senderInfo or billDetail is missing. Cities still load in that
        // case, but districts never do.
        val cityId = response.senderInfo?.billDetail?.cityId
        val districtId = response.senderInfo?.billDetail?.districtId
        loadCities(cityId, districtId)
    }

    private fun onUpdateLoaded(response: UpdateSenderInfoResponse) {
        updateData.setThreadingValue(response)
    }

    private fun loadCities(cityId: Int?, districtId: Int?) {
        // The ids are captured in the lambda, so they reach onCitiesLoaded only once the city list
        // returns.
        attach(citiesGetUseCase.execute(Unit) { onCitiesLoaded(cityId, districtId, it) })
    }

    /**
     * When districtId keeps its null default, the district list is built without a saved district.
     */
    private fun loadDistricts(cityId: Int, districtId: Int? = null) {
        attach(
            districtGetUseCase.execute(DistrictGetUseCase.Request(cityId)) {
                onDistrictsLoaded(districtId, it)
            }
        )
    }

    fun loadSenderInfo(pcId: String, poId: String) {
        attach(senderInfoUseCase.execute(SenderInfoRequest(pcId, poId)) { onSenderInfoLoaded(it) })
    }

    /**
     * This does not reload the sender info or the drop-downs; observers get only the reply on
     * updateLive.
     */
    fun updateSenderInfo(request: UpdateSenderInfoRequest) {
        attach(senderInfoPutUseCase.execute(request) { onUpdateLoaded(it) })
    }

}
