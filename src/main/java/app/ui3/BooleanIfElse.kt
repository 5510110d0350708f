package app.ui3

/** ifElse with the condition as receiver: `flag.ifElse(a, b)` is `ifElse(flag, a, b)`. */
fun <T> Boolean.ifElse(ifTrue: T, ifFalse: T): T = ifElse(this, ifTrue, ifFalse)
