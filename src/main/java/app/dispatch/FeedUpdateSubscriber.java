/*
 * Adapts a Braze feed fragment and its list view into an event subscriber for feed updates,
 * handing each event back to a static fragment method.
 */
package app.dispatch;

import android.widget.ListView;

import com.braze.events.FeedUpdatedEvent;
import com.braze.events.IEventSubscriber;
import com.braze.ui.BrazeFeedFragment;

public final class FeedUpdateSubscriber implements IEventSubscriber {
   public final BrazeFeedFragment fragment;
   public final ListView listView;

   public FeedUpdateSubscriber(BrazeFeedFragment fragment, ListView listView) {
      this.fragment = fragment;
      this.listView = listView;
   }

   /**
    * The cast throws ClassCastException if a non-null event of another type is delivered.
    */
   public final void trigger(Object event) {
      BrazeFeedFragment.bh(this.listView, (FeedUpdatedEvent)event, this.fragment);
   }
}
