// Stand-in for media3's PlayerView (androidx.media3:media3-ui, not served by the registries here): an empty frame holding its player; renders no video.
package androidx.media3.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.media3.common.Player

open class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var player: Player? = null
    var controllerShowTimeoutMs: Int = 5000
    var useController: Boolean = true
    private var controllerAutoShow = true

    fun setControllerAutoShow(controllerAutoShow: Boolean) {
        this.controllerAutoShow = controllerAutoShow
    }

    fun getControllerAutoShow(): Boolean = controllerAutoShow

    fun showController() {}

    fun hideController() {}
}
