// Stand-in for Google Play services' "updating" dialog tracker (play-services-base): holds the helper
// and the dialog shown while Play services update; complete dismisses the dialog.
package util

import android.app.Dialog

class MultiHolder(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val dialog: Any?,
    @JvmField val flag: Boolean,
) {
    fun complete() {
        (dialog as? Dialog)?.takeIf { it.isShowing }?.dismiss()
    }
}
