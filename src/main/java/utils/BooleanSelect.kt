package utils

import app.ui3.BoolUtils

/** [ifTrue] when this is true, else [ifFalse]. */
fun <T> Boolean.select(ifTrue: T, ifFalse: T): T = BoolUtils.select(this, ifTrue, ifFalse)
