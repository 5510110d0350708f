/*
 * Packs three unrelated actions into one function object. The kind field picks the action, and
 * owner, value, extra and the invoke input are reread under different types for each kind. The
 * casts run only when invoke is called, so a callback built with mismatched arguments fails later
 * with ClassCastException, not at construction. The home adapter uses kind 0 for product taps. The
 * other kinds serve a fragment host and a tab layout.
 */
package home.adapter

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.actions.GroupedAction
import app.fragmenthost.TaggedFragmentHost
import app.fragmentstate.FragmentEntry
import app.model6.GiftExtraItem
import app.model6.ProductViewModel
import app.product.vertical.ProductVerticalViewHolder
import app.taboptions.TabOptions
import com.base.widget.AppSwitchTabLayout
import home.adapter.HomeAdapter.ClickType

/**
 * Shared callback whose behaviour is selected by [kind]:
 * 0 sends a product click, 1 attaches a lifecycle observer to a fragment view,
 * anything else configures tab options.
 */
class HomeActionCallback(
    val owner: Any?,
    val value: Any?,
    val extra: Any?,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (kind) {
            // Kind 0 ignores the invoke input. Owner must be a HomeAdapter, value a
            // ProductViewModel and extra a ProductVerticalViewHolder.
            0 -> {
                val adapter = owner as HomeAdapter
                val product = value as ProductViewModel
                val holder = extra as RecyclerView.ViewHolder
                // isAdvert is true exactly when the product has an adsModel. The position is read
                // at tap time, so it is RecyclerView.NO_POSITION (-1) if the holder has been
                // detached from its adapter.
                adapter.clickListener(
                    ClickEvent(
                        type = ClickType.NAVIGATION,
                        link = product.link,
                        productCode = product.code,
                        position = (holder as ProductVerticalViewHolder).absoluteAdapterPosition,
                        productGroupId = product.productGroupId,
                        productVariantCode = product.variantCode,
                        isAdvert = product.adsModel != null,
                        webLink = product.webLink,
                        adsModel = product.adsModel,
                        widgetName = product.trackingTag,
                        widgetSequence = product.rank,
                        isPersonalize = product.isPersonalize
                    )
                )
            }
            // Kind 1 needs owner as TaggedFragmentHost and value as Fragment. Extra may be a
            // FragmentEntry or null, and the input is an optional LifecycleOwner.
            1 -> {
                val host = owner as TaggedFragmentHost
                val fragment = value as Fragment
                val entry = extra as FragmentEntry?
                val lifecycleOwner = input as LifecycleOwner?
                val alreadyAdded = host.fragments.any { it.first == fragment.tag }
                // Nothing happens when no lifecycle owner was passed, or when the host already
                // tracks a fragment with this fragment's tag. Repeated calls for a tracked
                // fragment therefore add no second observer.
                if (lifecycleOwner != null && !alreadyAdded) {
                    // Reading viewLifecycleOwner throws IllegalStateException if the fragment
                    // currently has no view.
                    val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    // Lifecycle states are ordered DESTROYED, INITIALIZED, CREATED, STARTED,
                    // RESUMED. This check skips only INITIALIZED and DESTROYED view lifecycles.
                    if (lifecycle.currentState >= Lifecycle.State.CREATED) {
                        // The host's factory receives the possibly null entry, and its result must
                        // be a LifecycleObserver.
                        lifecycle.addObserver(host.observerFactory(entry) as LifecycleObserver)
                    }
                }
            }
            else -> {
                // In the remaining kinds, owner, value and extra may be null, but the input must
                // be a non-null TabOptions. Each call replaces any action already stored on it.
                val layout = owner as AppSwitchTabLayout?
                val item = value as GiftExtraItem?
                val tag = extra as String?
                val options = input as TabOptions
                options.action = GroupedAction(layout, item, tag, 19)
            }
        }
    }
}
