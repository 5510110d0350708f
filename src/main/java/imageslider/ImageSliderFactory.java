/*
 * Creates, according to the selector given at construction, one of two objects for an image slider
 * sheet. Selector 0 gives the thumbnail adapter, whose actions are routed through a dispatcher
 * bound to the sheet. Any other selector gives the page-change listener that keeps those
 * thumbnails in step with the slider.
 */
package imageslider;

import com.rallemex.rallemex.ui.common.imageslider.ImageSliderSheet;

import app.analytics4.ActionDispatcher;

import imageslider2.ThumbnailAdapter;

import kotlin.jvm.functions.Function0;

import properties.KProperty;

// Lambda from ImageSliderSheet
public final class ImageSliderFactory implements Function0 {
    public final int i;
    public final ImageSliderSheet sheet;

    public ImageSliderFactory(ImageSliderSheet imageSliderSheet, int i) {
        this.i = i;
        this.sheet = imageSliderSheet;
    }

    @Override
    public final Object invoke() {
        int i = this.i;
        ImageSliderSheet sheet = this.sheet;
        switch (i) {
            case 0:
                KProperty[] kPropertyArr = ImageSliderSheet.properties;
                return new ThumbnailAdapter(new ActionDispatcher(18, sheet));
            default:
                KProperty[] kPropertyArr2 = ImageSliderSheet.properties;
                return new SliderSelectionListener(sheet);
        }
    }
}
