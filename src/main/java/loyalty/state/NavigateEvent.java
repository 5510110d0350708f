/*
 * Screen action that carries a direction to the loyalty info sheet. Its equality is based on that
 * direction.
 */
package loyalty.state;

import app.navigation.directions.ActionGlobalLoyaltyInfoSheet;

public final class NavigateEvent implements ScreenAction {
   public final ActionGlobalLoyaltyInfoSheet direction;

   public NavigateEvent(ActionGlobalLoyaltyInfoSheet direction) {
      this.direction = direction;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NavigateEvent)) {
         return false;
      } else {
         return this.direction.equals(((NavigateEvent)other).direction);
      }
   }

   @Override
   public final int hashCode() {
      // Only the payload is hashed while equals compares whole directions, so equal directions
      // must also have equal payloads for hashing to stay consistent.
      return this.direction.getPayload().hashCode();
   }

   @Override
   public final String toString() {
      return "Navigate(direction=" + this.direction + ")";
   }
}
