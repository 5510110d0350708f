// Stand-in for Material's clear-text end-icon delegate as the code's copy names it (co.F; e = show
// or hide the clear icon). The real class is internal to the Material library.
package co

open class F {
    var iconVisible: Boolean = false

    fun e(visible: Boolean) {
        iconVisible = visible
    }
}
