/*
 * Scrollable view that shows loyalty info as a summary block and an FAQ block, each backed by its
 * own vertical list. Both lists are wired up once at construction; setLoyaltyInfo then fills the
 * texts and replaces each adapter's items wholesale.
 */
package com.rallemex.rallemex.ui.loyalty.tabs

import app.ui.holder.MixedViewAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.widget.NestedScrollView
import com.rallemex.rallemex.network.model.LoyaltyInfo
import app.binding.LoyaltyInfoViewBinding
import app.gallery.decoration.TopSpacingDecoration
import app.ui3.dpToPx
import app.events.SearchOrMessageAdapter
import app.ui3.createLinearLayoutManager
import app.ui3.setupWithDecorator

class LoyaltyInfoView(
	context: Context,
	attrs: AttributeSet?,
) : NestedScrollView(context, attrs, 0) {

	/**
	 * Inflated into this view on first access, which happens in init.
	 */
	private val binding by lazy {
		LoyaltyInfoViewBinding.inflate(LayoutInflater.from(context), this)
	}

	private val summaryAdapter = SearchOrMessageAdapter()
	private val detailAdapter = MixedViewAdapter()

	init {
		val summaryLayout = context.createLinearLayoutManager()
		val summaryDecoration = TopSpacingDecoration(8.dpToPx(), true)
		val faqLayout = context.createLinearLayoutManager()
		val faqDecoration = TopSpacingDecoration(12.dpToPx(), true)

		binding.summaryRecyclerView.setupWithDecorator(
			adapter = summaryAdapter,
			layoutManager = summaryLayout,
			decorator = summaryDecoration,
		)
		binding.faqRecyclerView.setupWithDecorator(
			adapter = detailAdapter,
			layoutManager = faqLayout,
			decorator = faqDecoration,
		)
	}

	fun setLoyaltyInfo(loyaltyInfo: LoyaltyInfo?) {
		// A null info hides only the summary layout; FAQ texts and list contents keep whatever
		// they showed before.
		if (loyaltyInfo == null) {
			binding.summaryLayout.visibility = GONE
			return
		}

		binding.summaryLayout.visibility = VISIBLE
		binding.summaryTitle.text = loyaltyInfo.title
		binding.faqTitle.text = loyaltyInfo.faqTitle
		binding.faqMessage.text = loyaltyInfo.faqMessage

		// Null message lists become empty, so the summary list is cleared rather than left stale.
		val summaries = loyaltyInfo.messages.orEmpty()
		summaryAdapter.items.run {
			clear()
			addAll(summaries)
		}
		// Every item is replaced, so the whole list is rebound.
		summaryAdapter.notifyDataSetChanged()

		val faqs = loyaltyInfo.faqs.orEmpty()
		(detailAdapter.items as ArrayList<Any?>).run {
			clear()
			addAll(faqs)
		}
		detailAdapter.notifyDataSetChanged()
	}
}
