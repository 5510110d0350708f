/*
 * On a reset, mode 0 passes binding field g to disableField, and every other mode passes both g
 * and d.
 */
package app.garvadex.sender

import app.address.disableField

internal class SenderInfoResetAction(
    private val binding: SenderInfoSheetBinding,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> disableField(binding.g)
            else -> {
                disableField(binding.g)
                disableField(binding.d)
            }
        }
    }
}
