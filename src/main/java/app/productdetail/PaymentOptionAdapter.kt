/*
 * Shows payment option logos. Each row is a single NetworkImageView wrapped in an
 * OrderBannerBinding and a PaymentOptionViewHolder, which loads the image URI string at that
 * position.
 */
package app.productdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.OrderBannerBinding
import app.config.ItemConfig
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.NetworkImageView

class PaymentOptionAdapter(
    config: ItemConfig
) : StateRestoringListAdapter<Any>(config) {

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Builds its own inflater from the parent's context instead of using the inflater
        // argument.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_payment_option, parent, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val imageView = view as NetworkImageView
        // The same image view fills both binding slots.
        val binding = OrderBannerBinding(imageView, imageView, 5)
        return PaymentOptionViewHolder(binding = binding)
    }

    /**
     * Items are image URI strings, taken from the list by position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as PaymentOptionViewHolder).bindItem(getItem(position) as String)
}
