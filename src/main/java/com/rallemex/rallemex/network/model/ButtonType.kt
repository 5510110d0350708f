package com.rallemex.rallemex.network.model

/** Button kind of the complaint pop-up, sent as an int. */
enum class ButtonType(val value: Int) {
    Confirm(1),
    Cancel(2)
}
