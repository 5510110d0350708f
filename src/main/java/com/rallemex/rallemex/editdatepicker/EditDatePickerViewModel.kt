/*
 * Loads an order's delivery-date info, fetches the time options for a chosen date, and sends the
 * chosen date and time back to the server, publishing each result through its own LiveDataHolder.
 * fetchDynamicValues feeds the returned TimeInfo into updateTimeInfo, which builds special-time
 * items with buildSpecialTimeItems and regular items with buildTimeItems, then publishes one list
 * to timeItemsLiveData. A server message, when present, goes to messageLiveData instead of the
 * normal result, in both fetchDynamicValues and putDeliveryDate. The UI is expected to observe the
 * holders, since no method returns a value.
 */
package com.rallemex.rallemex.editdatepicker

import androidx.lifecycle.p
import com.rallemex.rallemex.datepicker.model.SpecialTime
import com.rallemex.rallemex.datepicker.model.TimeItemModel
import com.rallemex.corev2.extension.threadingValue
import com.seltavel.codex.apis.Api
import com.seltavel.codex.models.BaseItemModel
import com.seltavel.codex.models.BoldTextModel
import com.seltavel.codex.models.DeliveryDateResponse
import com.seltavel.codex.models.DeliveryRequest
import com.seltavel.codex.models.DeliveryResponse
import com.seltavel.codex.models.DeliveryTimesModel
import com.seltavel.codex.models.TimeInfo
import unnamed.BaseViewModel
import unnamed.LiveDataHolder

class EditDatePickerViewModel(var api: Api) : BaseViewModel() {

    val deliveryDateLiveData = LiveDataHolder<DeliveryDateResponse>()
    val deliveryTimesLiveData = LiveDataHolder<TimeInfo>()
    val timeItemsLiveData = LiveDataHolder<List<TimeItemModel>?>()
    val deliveryResponseLiveData = LiveDataHolder<DeliveryResponse>()
    val messageLiveData = LiveDataHolder<String?>()
    private val _boldTextLiveData = LiveDataHolder<BoldTextModel>()
    /**
     * Exposes the private holder only as type p, so callers outside the class cannot set it
     * through this property.
     */
    val boldTextLiveData: p<BoldTextModel>
        get() = _boldTextLiveData

    fun fetchDeliveryDate(cToken: String, opToken: String) {
        api.customerOrderDeliveryDateInfo(cToken, opToken).call(true) {
            deliveryDateLiveData.n(it)
            // The bold text is published only when the response has one, so a response without it
            // leaves the previous value in place.
            it.boldText?.let { boldText -> _boldTextLiveData.q(boldText) }
        }
    }

    fun fetchDynamicValues(cToken: String, opToken: String, date: String) {
        api.productOrderDynamicValues(cToken, opToken, date).call(true) {
            // A non-null message takes precedence: timeInfo is then ignored and the time items are
            // not rebuilt.
            if (it.message != null) {
                messageLiveData.threadingValue = it.message
            } else {
                // updateTimeInfo runs first, so timeItemsLiveData is filled before
                // deliveryTimesLiveData gets the new TimeInfo.
                updateTimeInfo(it.timeInfo)
                deliveryTimesLiveData.threadingValue = it.timeInfo
            }
        }
    }

    /**
     * Builds every hour-by-minute pair, skipping first-hour minutes below minSpecialMinute. For
     * example, hours 10 and 11, minutes 00 and 30, and a minimum of 30 give 10:30, 11:00 and
     * 11:30. Each item carries the special-time message and the raw hour and minute values.
     */
    private fun buildSpecialTimeItems(
        specialHours: List<BaseItemModel>?,
        specialMinutes: List<BaseItemModel>?,
        minSpecialMinute: Int?,
        specialTimeMessage: String?
    ): ArrayList<TimeItemModel> {
        val timeItems = arrayListOf<TimeItemModel>()
        // If either list is null, no items are built and an empty list is returned.
        specialHours?.let { hours ->
            specialMinutes?.let { minutes ->
                for (i in hours.indices) {
                    for (m in minutes) {
                        var item: TimeItemModel? = null
                        // The first hour only offers minutes from the minimum special minute on
                        if (i == 0) {
                            // minSpecialMinute must be non-null whenever both lists are present
                            // and non-empty, or this !! throws. The comparison uses the numeric
                            // value, not the displayed text.
                            if (m.value >= minSpecialMinute!!) {
                                item = TimeItemModel(
                                    String.format("%s:%s", hours[i].text, m.text),
                                    specialTimeMessage,
                                    SpecialTime(hours[i].value, m.value)
                                )
                            }
                        } else {
                            item = TimeItemModel(
                                String.format("%s:%s", hours[i].text, m.text),
                                specialTimeMessage,
                                SpecialTime(hours[i].value, m.value)
                            )
                        }
                        item?.let { timeItems.add(it) }
                    }
                }
            }
        }
        return timeItems
    }

    /**
     * Maps each delivery time to an item holding only its text and id, with no message and no
     * special time.
     */
    private fun buildTimeItems(times: List<DeliveryTimesModel>?): List<TimeItemModel> {
        var timeItems: ArrayList<TimeItemModel>? = null
        times?.let { list ->
            timeItems = list.mapTo(ArrayList()) {
                TimeItemModel(it.text, null, null, it.id)
            }
        }
        // The last regular item is marked selected here whatever isAutoSelect says.
        timeItems?.lastOrNull()?.run { isSelected = true }
        // A null input list gives an empty list rather than null.
        return timeItems ?: listOf()
    }

    fun putDeliveryDate(
        cToken: String,
        opToken: String,
        deliveryDate: String,
        hour: Int?,
        minute: Int?,
        deliveryTimeId: Int?
    ) {
        api.putOrderDeliveryDateInfo(
            DeliveryRequest(
                cToken,
                opToken,
                deliveryDate,
                hour,
                minute,
                deliveryTimeId
            )
        ).call(true) {
            if (it.message != null) {
                messageLiveData.threadingValue = it.message
            } else {
                // If the response has neither a message nor a result, nothing is published.
                if (it.result != null) {
                    deliveryResponseLiveData.threadingValue = it
                }
            }
        }
    }

    private fun updateTimeInfo(timeInfo: TimeInfo) {
        with(timeInfo) {
            val specialTimeItems = buildSpecialTimeItems(
                specialHours,
                specialMinutes,
                minSpecialMinute,
                specialTimeMessage
            )
            val timeItems = buildTimeItems(deliveryTimes)
            // Special times take precedence over the regular delivery times
            val items = specialTimeItems.ifEmpty { timeItems.ifEmpty { null } }
            if (isAutoSelect) {
                // Marks the last item of whichever list won, special or regular, as selected.
                items?.lastOrNull()?.isSelected = true
            }
            timeItemsLiveData.n(items)
        }
    }

}
