/*
 * Immutable description of a toast: icon, line color, text, description and whether it can be
 * cancelled. equals compares these five fields. hashCode and toString also mix in fixed tint,
 * background and text color values, which are the same for every instance.
 */
package ui.toast;

import com.rallemex.rallemex.R;

public final class ToastViewState {
   public final int icon;
   public final int lineColor;
   public final String text;
   public final boolean cancellable;
   public final String description;

   /**
    * text and description must not be null, since equals and hashCode call methods on them.
    */
   public ToastViewState(String text, String description, int icon, boolean cancellable, int lineColor) {
      this.icon = icon;
      this.lineColor = lineColor;
      this.text = text;
      this.cancellable = cancellable;
      this.description = description;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ToastViewState)) {
         return false;
      } else {
         ToastViewState other2 = (ToastViewState)other;
         if (this.icon != other2.icon) {
            return false;
         } else if (this.lineColor != other2.lineColor) {
            return false;
         } else if (!this.text.equals(other2.text)) {
            return false;
         } else if (this.cancellable != other2.cancellable) {
            return false;
         } else {
            return this.description.equals(other2.description);
         }
      }
   }

   @Override
   public final int hashCode() {
      // icon tint, background color and text color are fixed values
      int result = Integer.hashCode(this.icon) * 31;
      // The fixed tint contributes Integer.hashCode(-1) = -1 at this step for every instance, so
      // only the five fields make hashes differ.
      result = (result + Integer.hashCode(-1)) * 31;
      result = (result + Integer.hashCode(this.lineColor)) * 31;
      result = (result + Integer.hashCode(R.color.white)) * 31;
      result = (result + this.text.hashCode()) * 31;
      result = (result + Integer.hashCode(R.color.grey_700)) * 31;
      result = (result + Boolean.hashCode(this.cancellable)) * 31;
      // description is added last, without a further multiply by 31.
      return this.description.hashCode() + result;
   }

   @Override
   public final String toString() {
      // The fixed colors appear here as literal numbers, while hashCode reads them from resources,
      // so a change to either place is not reflected in the other.
      return "ViewState(icon=" + this.icon + ", iconTint=-1, lineColor=" + this.lineColor + ", backgroundColor=2131101085, text=" + this.text + ", textColor=2131100032, isCancellable=" + this.cancellable + ", desc=" + this.description + ")";
   }
}
