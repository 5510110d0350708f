package databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.rallemex.rallemex.R

/** View binding of layout/fragment_addresses: the saved addresses, the text shown when there are none, the add button. */
class FragmentAddressesBinding(
    private val rootView: View,
    val addressList: RecyclerView,
    val emptyText: TextView,
    val addAddress: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentAddressesBinding(
            view,
            view.findViewById(R.id.addressList),
            view.findViewById(R.id.emptyText),
            view.findViewById(R.id.addAddress),
        )
    }
}
