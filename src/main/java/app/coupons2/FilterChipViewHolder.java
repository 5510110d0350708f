/*
 * View holder for one category chip whose whole item view is a TextView. Clicks go to a
 * ClickHandler built with this holder and the adapter, and applySelectedStyle switches the chip
 * between bold and regular text.
 */
package app.coupons2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallemex.rallemex.R;

import app.home.adapters.ClickHandler;

public final class FilterChipViewHolder extends RecyclerView.ViewHolder {
    public final TextView label;

    public FilterChipViewHolder(CouponCategoryAdapter couponCategoryAdapter, View view) {
        super(view);
        // The item view must be a TextView; any other view type throws ClassCastException here.
        this.label = (TextView) view;
        view.setOnClickListener(new ClickHandler(27, this, couponCategoryAdapter));
    }

    public final void applySelectedStyle(boolean z) {
        TextView textView = this.label;
        textView.setSelected(z);
        if (z) {
            textView.setTextAppearance(R.style.CS_TextAppearance_Bold_15);
        } else {
            textView.setTextAppearance(R.style.CS_TextAppearance_Regular_15);
        }
        // The red colour is set after setTextAppearance because a text appearance style can carry
        // its own text colour, which would otherwise replace it.
        textView.setTextColor(this.itemView.getContext().getColor(R.color.coupons_red_color));
    }
}
