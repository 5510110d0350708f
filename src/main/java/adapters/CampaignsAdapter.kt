/*
 * Lists campaigns held in a plain field. changeList swaps the list and redraws every row. Each row
 * is built in code as a vertical image over a title. Binding loads the image, sets the title and
 * wires a tap to navigation.
 */
package adapters

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.corev2.widget.NetworkImageView
import com.rallemex.rallemex.R
import navargs.CampaignDetailSheetArgs
import com.rallemex.rallemex.network.model.Promotion

/**
 * The campaigns list: each campaign's banner image and title; a tap opens the campaign's detail
 * sheet.
 */
class CampaignsAdapter : RecyclerView.Adapter<CampaignsAdapter.Holder>() {

    private var campaigns: List<Promotion> = emptyList()

    class Holder(val root: LinearLayout, val image: NetworkImageView, val title: TextView) : RecyclerView.ViewHolder(root)

    /** Replaces the shown campaigns. */
    fun changeList(list: List<Promotion>) {
        campaigns = list
        // There is no diffing here, so every replacement rebinds all rows, with no item
        // animations.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val image = NetworkImageView(context)
        val title = TextView(context)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            // The image spans the full row width with a wrapped height. The title below it keeps
            // the layout's default params.
            addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(title)
        }
        return Holder(root, image, title)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val campaign = campaigns[position]
        holder.image.loadImage(campaign.imageUrl)
        holder.title.text = campaign.title
        holder.root.setOnClickListener {
            // The global action reaches the detail sheet from any destination. The bound campaign
            // travels as the sheet's argument bundle.
            it.findNavController().navigate(R.id.action_global_campaign_detail, CampaignDetailSheetArgs(campaign).toBundle())
        }
    }

    override fun getItemCount(): Int = campaigns.size
}
