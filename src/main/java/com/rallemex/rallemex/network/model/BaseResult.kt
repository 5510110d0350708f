/*
 * Open base result holding a success flag, defaulting to false, and a message.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
open class BaseResult (open val success: Boolean = false,
                               open val message: String = "")
