/*
 * Packages a product id with upper and lower search-length limits for the comment search action,
 * writing all three ints into a new Bundle under keys equal to the field names. equals compares
 * all three fields and hashCode mixes all three, so instances behave as value objects.
 */
package app.navigation.directions;

import android.os.Bundle;

import com.rallemex.rallemex.R;

import androidx.navigation.NavDirections;

public final class CommentSearchFragmentAction implements NavDirections {
    public final int productId;
    /**
     * No check ties the two limits together: a minimum larger than the maximum is passed through
     * as given.
     */
    public final int maxSearchCharacterCount;
    public final int minSearchCharacterCount;

    public CommentSearchFragmentAction(int productId, int maxSearchCharacterCount, int minSearchCharacterCount) {
        this.productId = productId;
        this.maxSearchCharacterCount = maxSearchCharacterCount;
        this.minSearchCharacterCount = minSearchCharacterCount;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        result.putInt("productId", this.productId);
        result.putInt("maxSearchCharacterCount", this.maxSearchCharacterCount);
        result.putInt("minSearchCharacterCount", this.minSearchCharacterCount);
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_global_commentSearchFragment;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CommentSearchFragmentAction) {
                CommentSearchFragmentAction commentSearchFragmentAction = (CommentSearchFragmentAction) obj;
                // One differing field is enough to make the instances unequal.
                if (this.productId != commentSearchFragmentAction.productId || this.maxSearchCharacterCount != commentSearchFragmentAction.maxSearchCharacterCount || this.minSearchCharacterCount != commentSearchFragmentAction.minSearchCharacterCount) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Equivalent to ((productId*31)+max)*31+min. For productId=1, max=100, min=3 it gives
        // (100+31)*31+3 = 4064.
        return (Integer.hashCode(this.maxSearchCharacterCount) + Integer.hashCode(this.productId) * 31) * 31 + Integer.hashCode(this.minSearchCharacterCount);
    }

    @Override
    public String toString() {
        // Lists the fields in constructor order under the ActionGlobal-prefixed name.
        return "ActionGlobalCommentSearchFragment(productId=" + this.productId + ", maxSearchCharacterCount=" + this.maxSearchCharacterCount + ", minSearchCharacterCount=" + this.minSearchCharacterCount + ")";
    }
}
