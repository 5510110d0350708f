/*
 * Touch handler for a switch-search row: pressing down recolors the row's value text in the color
 * of the switch the item targets, and lifting calls the adapter's factory callback with that
 * target alias. It reads the holder, item and adapter captured at construction and never consumes
 * the touch, so the view's own handling still runs.
 */
package app.home.adapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.binding.TooltipHeaderBinding;
import app.model6.SwitchSearchDescription;
import app.span.SpanApplier;
import app.text2.AnnotationBuilder;
import app.ui3.NumberExtensionsKt;

public final class PriceHighlightTouchListener implements View.OnTouchListener {
    public final SwitchSearchHolder holder;
    public final SwitchSearchDescription item;
    public final SwitchSearchAdapter listener;

    public PriceHighlightTouchListener(SwitchSearchHolder switchSearchHolder, SwitchSearchDescription switchSearchDescription, SwitchSearchAdapter switchSearchAdapter) {
        this.holder = switchSearchHolder;
        this.item = switchSearchDescription;
        this.listener = switchSearchAdapter;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        SwitchSearchDescription switchSearchDescription = this.item;
        boolean z = false;
        // ACTION_DOWN (0) tints the value text in the target switch's color. ACTION_UP (1)
        // calls the adapter's switch handler; move, cancel and other actions do nothing.
        if (actionMasked == 0) {
            SwitchSearchHolder switchSearchHolder = this.holder;
            // The color resource comes from SwitchSearchHolder.switchColor for the target alias
            // and is resolved against the holder's context.
            Context d = switchSearchHolder.getContext();
            TooltipHeaderBinding tooltipHeaderBinding = switchSearchHolder.getBinding();
            int color = d.getColor(SwitchSearchHolder.switchColor(switchSearchDescription.getTargetSwitchStatusAlias()));
            TextView textView = tooltipHeaderBinding.value;
            SpannableString spannableString = new SpannableString(textView.getText());
            // The resolved color is turned into a hex string for the annotation span.
            AnnotationBuilder annotationBuilder = new AnnotationBuilder(NumberExtensionsKt.toHexColor(color));
            // The span covers the whole text, from 0 to its length; text added at the end also
            // takes the span.
            spannableString.setSpan(annotationBuilder.toAnnotation(), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            SpanApplier.apply(textView, spannableString, null);
            // Sets the plain text color to the same color, resolved again from the target alias.
            tooltipHeaderBinding.value.setTextColor(switchSearchHolder.getContext().getColor(SwitchSearchHolder.switchColor(switchSearchDescription.getTargetSwitchStatusAlias())));
        } else if (actionMasked == 1) {
            this.listener.getFactory().invoke(switchSearchDescription.getTargetSwitchStatusAlias());
        }
        // Always false, so the event is never reported as consumed.
        return z;
    }
}
