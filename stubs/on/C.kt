// Stand-in for Material's password-toggle end-icon delegate as the code's copy names it (on.C;
// t = whether the icon should show, s = show or hide it). The real class is internal to Material.
package on

open class C {
    var iconVisible: Boolean = false

    fun t(): Boolean = iconVisible

    fun s(visible: Boolean) {
        iconVisible = visible
    }
}
