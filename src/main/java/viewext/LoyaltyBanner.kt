package viewext

import android.content.Intent
import android.net.Uri
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.model6.LoyaltyBanner

/**
 * Shows the thanks page's loyalty banner: its text, and its link's text, which opens the link's
 * address. Without a banner the box stays hidden.
 */
fun LinearLayout.bindLoyaltyBanner(banner: LoyaltyBanner?) {
    removeAllViews()
    isVisible = banner != null
    if (banner == null) return
    addView(TextView(context).apply { text = banner.text })
    banner.link?.let { link ->
        addView(TextView(context).apply {
            text = link.text
            setOnClickListener { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.url))) }
        })
    }
}
