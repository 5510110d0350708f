package app.orderdetail

import android.content.DialogInterface
import com.rallemex.rallemex.ui.order.detail.OrderDetailFragment2

/** Button listener of the order detail's dialogs; kind 1 is the warning's okay, which leaves the screen. */
class OrderDetailDialogListener(
    private val fragment: OrderDetailFragment2,
    private val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == 1) fragment.onCloseClicked()
    }
}
