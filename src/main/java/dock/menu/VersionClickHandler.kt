package dock.menu

/**
 * Click on the version row's update area (kind 0) or its update button (kind 1): both open the
 * store page of the new version.
 */
class VersionClickHandler(
    private val holder: DockTextViewHolder,
    private val data: Version,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0, 1 -> holder.openStore(data)
        }
    }
}
