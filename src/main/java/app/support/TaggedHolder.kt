package app.support

/**
 * Holds two callbacks of a form validator: [left] runs once every rule passed, [right] runs with
 * each view whose rule passed.
 */
class TaggedHolder(@JvmField val left: Any?, @JvmField val right: Any?)
