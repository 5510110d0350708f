/*
 * Both methods turn an InputFilter array into a List and differ only in how they handle
 * EmojiBlockingFilter: one makes sure an instance is present, the other drops every instance. A
 * null array gives null from both.
 */
package app.ui2;

import android.text.InputFilter;

import java.util.ArrayList;
import java.util.List;

public abstract class InputFilterUtils {
    /**
     * If any EmojiBlockingFilter is already present, the list comes back unchanged, so repeated
     * calls never add a second one; otherwise a new one is appended.
     */
    public static final List<InputFilter> ensureSpecialFilter(InputFilter[] inputFilterArr) {
        ArrayList filters = inputFilterArr != null ? h00.M.ax(inputFilterArr) : null;
        if (inputFilterArr != null) {
            for (InputFilter inputFilter : inputFilterArr) {
                if (inputFilter instanceof EmojiBlockingFilter) {
                    return filters;
                }
            }
            if (filters != null) {
                filters.add(new EmojiBlockingFilter(0));
            }
        }
        return filters;
    }

    /**
     * Collects the entries that are not EmojiBlockingFilter, in array order, before handing them
     * to h00.N.cf.
     */
    public static final List<InputFilter> withoutSpecialFilter(InputFilter[] inputFilterArr) {
        ArrayList filtered = null;
        if (inputFilterArr != null) {
            ArrayList allFilters = h00.M.ax(inputFilterArr);
            ArrayList arrayList = new ArrayList();
            for (Object obj : allFilters) {
                if (!((InputFilter) obj instanceof EmojiBlockingFilter)) {
                    arrayList.add(obj);
                }
            }
            filtered = arrayList;
        }
        if (filtered != null) {
            return h00.N.cf(filtered);
        }
        return null;
    }
}
