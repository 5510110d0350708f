/*
 * Serves as the list adapter's command callback for ReadyUseCardMessagesSheet. A ScrollToPosition
 * smooth-scrolls the sheet's list. A SelectCommand stores the chosen message and its adapter name
 * as an OnSelectResult under the sheet's result keys, then pops the back stack to close the sheet.
 * Other command types do nothing.
 */
package com.rallemex.rallemex.ui.checkout.cardMessage.readyUse

import androidx.navigation.fragment.findNavController
import app.marker4.OnSelectResult
import scroll.ScrollCommand
import scroll.ScrollToPosition
import readyuseadapter.SelectCommand

internal class ReadyUseCardMessagesSheetAdapterHandler(private val receiver: ReadyUseCardMessagesSheet) :
    (ScrollCommand) -> Unit {

    override fun invoke(command: ScrollCommand) {
        when (command) {
            is ScrollToPosition -> {
                receiver.binding.readyUseRv.run {
                    // Posting defers the scroll until work already queued for the list has run.
                    post { smoothScrollToPosition(command.position) }
                }
            }
            is SelectCommand -> {
                // The result is stored before popBackStack, so it is already in place when the
                // sheet closes.
                receiver.resultStore.putResultPairs(
                    ReadyUseCardMessagesSheet.requestKey,
                    Pair(ReadyUseCardMessagesSheet.messageKey, OnSelectResult(message = command.readyUseCardMessage, type = command.adapterName))
                )
                receiver.findNavController().popBackStack()
            }
        }
    }
}
