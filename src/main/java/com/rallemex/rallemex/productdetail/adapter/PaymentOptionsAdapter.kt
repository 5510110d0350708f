/*
 * Shows payment options as a list of images, where each item is a String passed to setImageURI.
 * Items are matched by hash code and compared for content by string equality, so equal strings
 * count as the same item and as unchanged.
 */
package com.rallemex.rallemex.productdetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.rallemex.corev2.widget.CSListAdapter
import com.rallemex.corev2.widget.CSViewHolder
import unnamed.PaymentOptionBinding

class PaymentOptionsAdapter :
        CSListAdapter<String, PaymentOptionsAdapter.PaymentHolder>(
                (object : DiffUtil.ItemCallback<String>() {
                    override fun areItemsTheSame(prev: String, next: String): Boolean {
                        return prev.hashCode() == next.hashCode()
                    }

                    override fun areContentsTheSame(prev: String, next: String): Boolean {
                        return prev == next
                    }
                })
        ) {

    override fun onBindViewHolder(holder: PaymentHolder, position: Int) {
        holder.bindData(currentList[position])
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): PaymentHolder {
        // Inflates with a LayoutInflater taken from the parent's context rather than the inflater
        // parameter.
        return PaymentHolder(
                PaymentOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    class PaymentHolder(private val binding: PaymentOptionBinding) : CSViewHolder<String>(binding.root) {
        override fun bindData(data: String) {
            binding.image.setImageURI(data)
        }
    }

}
