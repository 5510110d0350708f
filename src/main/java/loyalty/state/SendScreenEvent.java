/*
 * Immutable screen action holding a point value and an amount, with value-based equality and
 * hashing over both numbers.
 */
package loyalty.state;

public final class SendScreenEvent implements ScreenAction {
   public final double point;
   public final double amount;

   public SendScreenEvent(double point, double amount) {
      this.point = point;
      this.amount = amount;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SendScreenEvent)) {
         return false;
      } else {
         SendScreenEvent event = (SendScreenEvent)other;
         // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, the same
         // as Double.hashCode, so equals and hashCode agree.
         if (Double.compare(this.point, event.point) != 0) {
            return false;
         } else {
            return Double.compare(this.amount, event.amount) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The hash is hash(point) * 31 + hash(amount).
      int result = Double.hashCode(this.point) * 31;
      return result + Double.hashCode(this.amount);
   }

   @Override
   public final String toString() {
      return "SendScreenEvent(point=" + this.point + ", amount=" + this.amount + ")";
   }
}
