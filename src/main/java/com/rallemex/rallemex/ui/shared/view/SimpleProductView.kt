/*
 * Horizontal row that inflates a product layout and exposes setters for its image, name, link,
 * extra info and favourite view. Callers fill the row piece by piece through these setters;
 * nothing is shown until they are called.
 */
package com.rallemex.rallemex.ui.shared.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.binding.PhoneNumberFormBinding
import com.rallemex.rallemex.R
import extensions.setClickAndDisable
import app.model6.FavoriteModel
import app.model.BaseModel

class SimpleProductView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Inflating with this as parent attaches the layout's views directly inside the row.
     */
    val binding = PhoneNumberFormBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The divider is drawn only between children, and a weight sum of 5 lets child weights split
     * the width in fifths.
     */
    init {
        orientation = HORIZONTAL
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = context.getDrawable(R.drawable.divider_grid_3)
        weightSum = 5f
    }

    fun loadImage(imageUrl: String?) {
        binding.productImg.loadUri(imageUrl)
    }

    fun setProduct(product: BaseModel) {
        throw NullPointerException()
    }

    fun setProductName(name: String) {
        binding.productName.text = name
    }

    /**
     * A null link leaves both views without a click action; otherwise tapping the name or the
     * image opens the link with ACTION_VIEW.
     */
    fun setLink(link: String?) {
        if (link == null) return
        binding.productName.setClickAndDisable {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
        binding.productImg.setClickAndDisable {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    }

    /**
     * The info view is hidden for null or empty text, but the text is set either way.
     */
    fun setInfo(info: String?) {
        binding.productCargo.isVisible = !info.isNullOrEmpty()
        binding.productCargo.text = info
    }

    fun setFavoriteData(favoriteModel: FavoriteModel) {
        binding.favView.isVisible = true
        binding.favView.setFavoriteModel(favoriteModel)
    }

    companion object {
        const val defaultCount = 0
    }
}
