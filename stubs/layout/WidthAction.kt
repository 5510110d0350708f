// Stand-in for an internal action run once a view has been laid out with a width.
package layout

fun interface WidthAction {
    fun invoke()
}
