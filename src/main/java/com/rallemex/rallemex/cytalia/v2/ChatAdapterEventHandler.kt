/*
 * Turns click events from the chat message list into navigation or an outside app launch, always
 * through the fragment given at construction. Images open a detail screen listing every attached
 * file, links go through URL-based navigation, videos open a full-screen player and files are
 * handed to the system viewer.
 */
package com.rallemex.rallemex.cytalia.v2

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.findNavController
import app.solrorex.ClickEvent
import app.solrorex.FileClick
import app.solrorex.ImageClick
import app.solrorex.LinkClick
import app.solrorex.VideoClick
import app.navigation.directions.FullScreenVideoPlayerFragmentAction
import app.navigation.directions.productItemsAction
import app.navigation.navigateByUrl
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.ExtraItem

class ChatAdapterEventHandler(
    private val receiver: DalveVoFragment
) : Function1<ClickEvent, Unit> {

    override fun invoke(it: ClickEvent) {
        when (it) {
            is ImageClick -> {
                // Each file URL is wrapped in an ExtraItem with its other two fields null, and the
                // order is kept, so three attached images give a three-item array for the detail
                // screen.
                val list = ArrayList<ExtraItem>(it.files.size)
                it.files.forEach { item ->
                    list.add(ExtraItem(item.url, null, null))
                }
                receiver.findNavController().navigate(
                    productItemsAction(
                        R.string.chat_with_seller_image_detail_title,
                        list.toTypedArray()
                    )
                )
            }

            is LinkClick -> {
                receiver.findNavController().navigateByUrl(it.url)
            }

            is VideoClick -> {
                receiver.findNavController()
                    .navigate(FullScreenVideoPlayerFragmentAction(0L, it.url, true))
            }

            is FileClick -> {
                // If no installed app can handle the URL, startActivity throws
                // ActivityNotFoundException.
                receiver.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.url)))
            }
        }
    }
}
