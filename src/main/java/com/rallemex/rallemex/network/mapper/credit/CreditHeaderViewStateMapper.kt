/*
 * Turns a credit header response into the credit screen's view state, wrapped in a single
 * CreditHeader. Mount counts and credit types become KeyValue lists. The selected mount and
 * selected type are then resolved against those same lists, so each selection is an entry that is
 * actually offered.
 */
package com.rallemex.rallemex.network.mapper.credit

import com.rallemex.rallemex.network.mapper.Mapper
import app.model6.CreditHeader
import app.model6.CreditHeaderViewState
import app.model6.CreditSettingsModel
import com.rallemex.data.models.KeyValue
import app.model6.CreditHeaderResponse

class CreditHeaderViewStateMapper : Mapper<CreditHeaderResponse, CreditHeaderViewState> {
    /**
     * The selected mount is found by comparing selectedMount.toString() with each entry's string
     * value. For example, counts [3, 6, 12] with selectedMount 6 give KeyValue(1, "6"). With
     * selectedMount 9 nothing matches, so the result falls back to KeyValue(0, "3"). An empty
     * count list with no match therefore throws at the [0] lookup.
     */
    override fun mapTo(input: CreditHeaderResponse): CreditHeaderViewState = CreditHeaderViewState(
        headerList = listOf(
            CreditHeader(
                bannerImagePath = input.bannerImagePath,
                bannerImageText = input.bannerImageText,
                creditSettings = input.creditSettings.map {
                    // Each setting's mount counts are keyed by position, not by value: [3, 6]
                    // becomes KeyValue(0, "3") and KeyValue(1, "6").
                    CreditSettingsModel(
                        it.maxAmount,
                        it.minAmount,
                        it.mountCount.mapIndexed { index, count ->
                            KeyValue(
                                index,
                                count.toString()
                            )
                        }
                    )
                },
                maxAmount = input.maxAmount,
                minAmount = input.minAmount,
                selectedAmount = input.selectedAmount.toString(),
                selectedMount = input.selectedMountCount.mapIndexed { index, i ->
                    KeyValue(
                        index,
                        value = i.toString()
                    )
                }.firstOrNull { input.selectedMount.toString() == it.value }
                    ?: input.selectedMountCount.mapIndexed { index, i ->
                        KeyValue(
                            index,
                            value = i.toString()
                        )
                    }[0],
                input.selectedMountCount.mapIndexed { index, i ->
                    KeyValue(
                        index,
                        value = i.toString()
                    )
                },
                selectedType = input.types.firstOrNull { it.id == input.selectedType }?.let {
                    // Types are keyed by their id rather than by position, unlike the mount lists.
                    KeyValue(
                        it.id,
                        it.name
                    )
                } ?: input.types.map {
                    // When no type id equals selectedType, the first type is used, which requires
                    // a non-empty types list.
                    KeyValue(
                        it.id,
                        it.name
                    )
                }[0],
                types = input.types.map {
                    KeyValue(
                        it.id,
                        it.name
                    )
                }
            )
        )
    )
}
