/*
 * Serves one list of LoyaltyTab items two ways: as tab titles looked up by position, and as the
 * items handed to a ListUpdater when invoked as a callback. Both paths use the same list
 * reference.
 */
package loyalty.state;

import com.rallemex.rallemex.ui.loyalty.model.LoyaltyTab;

import java.util.List;

import list.ListUpdater;

import player.watchdog.Callback;

import tabs.TabBinder;
import tabs.TabHolder;

public final class LoyaltyTabAdapter implements TabBinder, Callback {
   public final List items;

   public LoyaltyTabAdapter(List items) {
      this.items = items;
   }

   @Override
   public void bind(TabHolder holder, int position) {
      // position must be a valid index into items, or get throws.
      holder.setTitle(((LoyaltyTab)this.items.get(position)).getTitle());
   }

   @Override
   public void invoke(Object value) {
      List items = this.items;
      ((ListUpdater)value).setItems(items);
   }
}
