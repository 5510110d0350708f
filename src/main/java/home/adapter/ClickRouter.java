package home.adapter;

import android.view.View;

import app.model6.HomeSection;
import app.model6.HomeSectionElement;

import com.rallemex.rallemex.network.usecases.products.segment.SegmentPromotionCreativeType;
import home.adapter.HomeAdapter;

public final class ClickRouter implements View.OnClickListener {

    public final int kind;
    public final androidx.recyclerview.widget.C target;
    public final Object payload;

    public ClickRouter(androidx.recyclerview.widget.C target, Object payload, int n) {
        this.kind = n;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int n = this.kind;
        Object object = this.payload;
        androidx.recyclerview.widget.C viewHolder = this.target;
        // kind decides how target and payload are cast; a mismatched pair throws
        // ClassCastException on click.
        switch (n) {
            case 0:
                HomeViewHolder homeViewHolder = (HomeViewHolder) viewHolder;
                HomeSection.Banner2 item = (HomeSection.Banner2) object;
                HomeAdapter.ClickType homeAdapter$ClickType = HomeAdapter.ClickType.NAVIGATION;
                SegmentPromotionCreativeType creativeType = SegmentPromotionCreativeType.HOME;
                // Banner clicks become navigation events carrying the banner's link, name,
                // promotion id and position, tagged "home".
                homeViewHolder.actionHandler.invoke(new ClickEvent(homeAdapter$ClickType, item.link, null, null, null, null, false, null, null, null, 0, null, item.name, item.promotionId, item.position, "home", false, 1589244));
                return;
            case 1:
                ((FitGridAdapter) viewHolder).callback.invoke((HomeSectionElement) object);
                return;
            // Any kind other than 0 or 1 is handled as a story click.
            default:
                ((StoryAdapter) viewHolder).clickListener.invoke((Story) object);
        }
    }
}
