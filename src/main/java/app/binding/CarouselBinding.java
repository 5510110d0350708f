/*
 * Inflates list_item_carousel, whose root is itself a CarouselView, and keeps that root as the
 * only bound view; getCarousel and getRoot both return it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.views.CarouselView;
import com.rallemex.rallemex.R;

import core.RootBinding;

public final class CarouselBinding implements RootBinding {

    public final int variant;
    public final CarouselView root;

    public CarouselBinding(CarouselView root, int variant) {
        super();
        this.variant = variant;
        this.root = root;
    }

    public static CarouselBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The view is not attached to parent, which only supplies layout params.
        View rootView = inflater.inflate(R.layout.list_item_carousel, parent, false);
        if(rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout's root is not a CarouselView.
        return new CarouselBinding(((CarouselView)rootView), 0);
    }

    public CarouselView getCarousel() {
        return this.root;
    }

    @Override
    public final View getRoot() {
        switch(this.variant) {
            case 0: {
                return this.root;
            }
        }

        return this.root;
    }
}
