package com.rallemex.rallemex.network.model

/** The kind of file attached to an ask-to-seller message, as its [value] comes in the file's type. */
enum class SenderType(val value: Int) {
    IMAGE(1),
    VIDEO(2),
    FILE(3)
}
