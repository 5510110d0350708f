/*
 * One click-listener class whose kind fixes the adapter and payload types. Kind 0 sends a
 * navigation click event for a home banner, and kind 1 passes a grid element to the grid adapter's
 * callback. Any other value passes a story to the story adapter's listener.
 */
package home.adapter;

import android.view.View;

import app.model6.HomeSection;
import com.seltavel.codex.models.HomeSectionElementViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.rallemex.rallemex.network.usecases.products.segment.SegmentPromotionCreativeType;
import home.adapter.HomeAdapter;

public final class ClickRouter implements View.OnClickListener {

    public final int kind;
    public final RecyclerView.Adapter<?> target;
    public final Object payload;

    public ClickRouter(RecyclerView.Adapter<?> target, Object payload, int n) {
        this.kind = n;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int n = this.kind;
        Object object = this.payload;
        RecyclerView.Adapter<?> viewHolder = this.target;
        // Each branch casts both the adapter and the payload, so a kind that doesn't match them
        // throws ClassCastException.
        switch (n) {
            case 0:
                HomeAdapter homeViewHolder = (HomeAdapter) viewHolder;
                HomeSection.Banner2 item = (HomeSection.Banner2) object;
                HomeAdapter.ClickType homeAdapter$ClickType = HomeAdapter.ClickType.NAVIGATION;
                SegmentPromotionCreativeType creativeType = SegmentPromotionCreativeType.HOME;
                // Most event fields are null, false or 0. The banner supplies the link, name,
                // promotion id and position, and the screen name is fixed as home.
                homeViewHolder.getClickListener().invoke(new ClickEvent(homeAdapter$ClickType, item.getLink(), null, null, null, null, false, null, null, null, 0, null, false, null, item.getName(), item.getPromotionId(), false, item.getPosition(), "home", false, false));
                return;
            case 1:
                ((FitGridAdapter) viewHolder).getCallback().invoke((HomeSectionElementViewModel) object);
                return;
            default:
                ((StoryAdapter) viewHolder).getClickListener().invoke((Story) object);
        }
    }
}
