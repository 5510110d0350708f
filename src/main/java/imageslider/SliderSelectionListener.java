/*
 * Keeps the thumbnail strip of an image slider sheet in step with the swiped page. Each newly
 * selected page becomes the highlighted thumbnail and is smoothly scrolled into view.
 */
package imageslider;

import com.rallemex.rallemex.ui.common.imageslider.ImageSliderSheet;

import imageslider2.ThumbnailAdapter;

import androidx.viewpager2.widget.ViewPager2;

// Lambda from ImageSliderSheet
public final class SliderSelectionListener extends ViewPager2.OnPageChangeCallback {
    public final ImageSliderSheet sheet;

    public SliderSelectionListener(ImageSliderSheet imageSliderSheet) {
        this.sheet = imageSliderSheet;
    }

    @Override
    public final void onPageSelected(int position) {
        ImageSliderSheet imageSliderSheet = this.sheet;
        ThumbnailAdapter thumbnailAdapter = imageSliderSheet.getThumbnailAdapter();
        int previousPosition = thumbnailAdapter.getSelectedPosition();
        thumbnailAdapter.setSelectedPosition(position);
        // Both the old and the new rows are refreshed so the old highlight is cleared and the new
        // one drawn; moving from page 2 to 5 rebinds rows 2 and 5.
        thumbnailAdapter.notifyItemChanged(previousPosition);
        thumbnailAdapter.notifyItemChanged(position);
        imageSliderSheet.getBinding().recyclerViewThumbnails.smoothScrollToPosition(position);
    }
}
