/*
 * Builds a new drop-down sheet dialog each time it is invoked, listing menu option titles as text.
 * Index 0 reads menuActions.toolbarOptions, and any other index reads menuActions.itemOptions.
 * Each option's titleRes is resolved through the context into a string, in list order. The list of
 * strings passes through SpanApplier.apply, and the result goes into a DropDownConfig that both
 * branches build with the same fixed arguments.
 */
package app.collection.detail;

import android.content.Context;

import com.rallemex.rallemex.ui.collection.collectiondetail.MenuActionBuilder.ItemOptions;
import com.rallemex.rallemex.ui.collection.collectiondetail.MenuActionBuilder.ToolbarOptions;

import java.util.ArrayList;
import java.util.Iterator;

import app.camera.pipeline.MenuActions;
import app.additionalproduct.DropDownConfig;
import com.base.widget.DropDownSheetDialog;

import app.collections.CollectionUtils2;

import app.spans.SpanApplier;

public final class CollectionDetailOptionsFactory implements callbacks.A {

    /**
     * Chooses the option list: 0 gives toolbar options, and anything else gives item options.
     */
    public final int index;

    public final Context context;

    public final MenuActions menuActions;

    public CollectionDetailOptionsFactory(Context context, MenuActions menuActions, int i) {
        this.index = i;
        this.context = context;
        this.menuActions = menuActions;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // The options field must hold an ArrayList at runtime, or this cast throws
                // ClassCastException.
                ArrayList arrayList = (ArrayList) this.menuActions.toolbarOptions;
                // CollectionUtils2.sizeOrDefault only sets the initial capacity, so it does not
                // change which titles are added.
                ArrayList arrayList2 = new ArrayList(CollectionUtils2.sizeOrDefault(arrayList, 10));
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    // Titles keep the order of the option list; an invalid titleRes makes
                    // getString throw Resources.NotFoundException.
                    arrayList2.add(this.context.getString(((ToolbarOptions) it.next()).titleRes));
                }
                ArrayList options = SpanApplier.apply(arrayList2);
                Context context = this.context;
                // Both branches differ only in the option list, so a change to these constants
                // should be made in both places.
                DropDownConfig dropDownConfig = new DropDownConfig(9, "", null, false, options);
                return new DropDownSheetDialog(context, dropDownConfig);
            default:
                // Any index other than 0 lands here, including negative ones.
                ArrayList arrayList3 = (ArrayList) this.menuActions.itemOptions;
                ArrayList arrayList4 = new ArrayList(CollectionUtils2.sizeOrDefault(arrayList3, 10));
                Iterator it2 = arrayList3.iterator();
                while (it2.hasNext()) {
                    arrayList4.add(this.context.getString(((ItemOptions) it2.next()).titleRes));
                }
                ArrayList options2 = SpanApplier.apply(arrayList4);
                Context context2 = this.context;
                DropDownConfig dropDownConfig2 = new DropDownConfig(9, "", null, false, options2);
                return new DropDownSheetDialog(context2, dropDownConfig2);
        }
    }
}
