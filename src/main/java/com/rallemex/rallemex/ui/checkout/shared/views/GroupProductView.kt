/*
 * A horizontal row for one checkout product, holding an image, product name, receiver name and
 * delivery date. Initialising the binding inflates the layout into this view and requires each of
 * the four children. If one is missing it throws, naming its ID. The row holds no logic of its
 * own, and GroupView.bind fills its views and styles it.
 */
package com.rallemex.rallemex.ui.checkout.shared.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.helper.ViewFinder
import app.binding.LayoutCheckoutGroupProductBinding
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.NetworkImageView

class GroupProductView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs, 0) {

    //region Properties
    val binding = run {
        LayoutInflater.from(context).inflate(R.layout.layout_checkout_group_product, this)
        val deliveryDate = ViewFinder.findChildViewById(R.id.deliveryDate, this) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.deliveryDate))
        val image = ViewFinder.findChildViewById(R.id.image, this) as NetworkImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.image))
        val productName = ViewFinder.findChildViewById(R.id.productName, this) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.productName))
        val receiverName = ViewFinder.findChildViewById(R.id.receiverName, this) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.receiverName))
        LayoutCheckoutGroupProductBinding(this, deliveryDate, image, productName, receiverName)
    }
    //endregion

    //region Lifecycle
    init {
        orientation = HORIZONTAL
        // With a weight sum of 6, child layout weights split the row into sixths.
        weightSum = 6F
    }
    //endregion
}
