/*
 * Runs one of two checks on a TagWithRateState against the comment fragment's binding, selected by
 * mode. Mode 0 finds the position of the first enabled tag, or -1 when none is enabled, and passes
 * it to bs on the tags list. Mode 1 looks for any enabled rate and, only when none is found, calls
 * bs(0) on the rates list.
 */
package app.comment;

import androidx.recyclerview.widget.RecyclerView;

import com.rallemex.rallemex.network.usecases.review.ReviewTagsUseCase;
import com.rallemex.rallemex.ui.comment.list.CommentListFragment;

import java.util.Iterator;

import reflection.KProperty;

public final class CommentListTask implements Runnable {
    public final CommentListFragment fragment;
    public final TagWithRateState tags;
    public final int mode;

    /**
     * Argument order alone selects the mode: tags first gives mode 1 and fragment first gives mode
     * 0, with the fields holding the same values either way.
     */
    public CommentListTask(TagWithRateState tags, CommentListFragment fragment) {
        this.mode = 1;
        this.tags = tags;
        this.fragment = fragment;
    }

    // Constructor for mode 0
    public CommentListTask(CommentListFragment fragment, TagWithRateState tags) {
        this.mode = 0;
        this.fragment = fragment;
        this.tags = tags;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CommentListFragment commentFragment = this.fragment;
                KProperty[] properties = CommentListFragment.delegatedProperties;
                RecyclerView tagsRecyclerView = commentFragment.getBinding51().tagsRecyclerView;
                
                Iterator iterator = this.tags.tags.iterator();
                Object foundTag = null;
                int index = 0;
                int resultIndex = -1;
                
                while (true) {
                    if (!iterator.hasNext()) {
                        foundTag = null;
                        break;
                    }
                    foundTag = iterator.next();
                    if (((ReviewTagsUseCase.Tag) foundTag).isEnabled()) {
                        break;
                    }
                    // index grows only after a disabled tag, so it equals the matching position;
                    // for disabled, disabled, enabled the loop stops with index 2.
                    index++;
                }
                
                // foundTag is reset to null when the iterator runs out, so when no tag is enabled
                // the result is -1, even though index then equals the list size.
                if (foundTag == null) {
                    resultIndex = -1;
                } else {
                    resultIndex = index;
                }
                
                tagsRecyclerView.bs(resultIndex);
                break;
            default:
                CommentListFragment commentFragment2 = this.fragment;
                KProperty[] properties2 = CommentListFragment.delegatedProperties;
                
                Iterator rateIterator = ((Iterable) this.tags.ratings).iterator();
                Object enabledRate = null;
                
                while (true) {
                    if (!rateIterator.hasNext()) {
                        enabledRate = null;
                        break;
                    }
                    enabledRate = rateIterator.next();
                    if (((ReviewTagsUseCase.Rate) enabledRate).isEnabled()) {
                        break;
                    }
                }
                
                // bs(0) runs only when no rate is enabled; when one is found, nothing happens and
                // its position is not used.
                if (enabledRate == null) {
                    commentFragment2.getBinding51().ratesRecyclerView.bs(0);
                }
                break;
        }
    }
}
