/*
 * Holds a single name string as an immutable data class value.
 */
package app.callbacks3

data class State(val name: String)
