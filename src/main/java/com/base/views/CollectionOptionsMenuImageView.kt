/*
 * An image view for the collection options menu that shows one of three drawables as its
 * background, chosen by the menu type.
 */
package com.base.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.drawable.DrawableLoader
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.collection.collectiondetail.CollectionOptionsMenuType

/**
 * Koleksiyon seçenekleri menüsündeki butonu yönetmek için oluşturulmuş view.
 * Arayüz olarak 3 farklı state'e sahiptir: "daha fazla", save ve save green.
 */
class CollectionOptionsMenuImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, 0) {

    var state = CollectionOptionsMenuType.MORE

    /**
     * Sets state and the background together. The when covers every constant of the enum, and
     * assigning state directly leaves the drawable unchanged.
     */
    fun setImageState(options: CollectionOptionsMenuType) {
        state = options
        background = when (options) {
            CollectionOptionsMenuType.MORE -> DrawableLoader.load(context, R.drawable.vc_more_boundless)
            CollectionOptionsMenuType.ADDED_TO_COLLECTION -> DrawableLoader.load(context, R.drawable.vc_saved_green)
            CollectionOptionsMenuType.ADD_TO_COLLECTION -> DrawableLoader.load(context, R.drawable.vc_save)
        }
    }
}
