// Stand-in for Material's drop-down end-icon delegate as the code's copy names it (on.J; l = the
// field has focus, m = the pop-up is dirty, p = refresh the icon, s = set the checked state). The
// real class is internal to the Material library.
package on

open class J {
    @JvmField var l: Boolean = false
    @JvmField var m: Boolean = false
    var checked: Boolean = false

    fun p() {}

    fun s(checked: Boolean) {
        this.checked = checked
    }
}
