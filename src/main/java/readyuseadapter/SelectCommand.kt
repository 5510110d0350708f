package readyuseadapter

import scroll.ScrollCommand

/** A ready-made message was picked: [adapterName] is its type, [readyUseCardMessage] its text. */
data class SelectCommand(val adapterName: String, val readyUseCardMessage: String) : ScrollCommand
