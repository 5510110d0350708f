/*
 * Handles a drop-down pick: mode 0 disables g and loads the neighbourhoods for the picked key,
 * while other modes disable d and g and load the districts.
 */
package app.garvadex.sender

import app.address.disableField
import com.rallemex.rallemex.ui.senderinfo.SenderInfoSheet
import com.rallemex.data.models.KeyValue

internal class SenderInfoSelectionHandler(
    private val binding: SenderInfoSheetBinding,
    private val sheet: SenderInfoSheet,
    private val mode: Int
) : (KeyValue) -> Unit {

    override fun invoke(item: KeyValue) {
        when (mode) {
            0 -> {
                // The field is disabled before the fetch starts, so it stays disabled until the
                // new list arrives.
                disableField(binding.g)
                sheet.viewModel.fetchNeighborhoods(item.key)
            }
            else -> {
                disableField(binding.d)
                disableField(binding.g)
                sheet.viewModel.fetchDistricts(item.key)
            }
        }
    }
}
