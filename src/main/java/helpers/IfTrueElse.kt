package helpers

/** [ifTrue] when this is true, else [ifFalse] (app.ui3.ifElse, as an extension of the flag). */
fun <T> Boolean.ifTrueElse(ifTrue: T, ifFalse: T): T = app.ui3.ifElse(this, ifTrue, ifFalse)
