/*
 * GalleryAction value that carries a maximum selection count. Two instances are equal exactly when
 * maxSelection matches, and the hash is that int's own hash, so equal instances hash alike.
 */
package app.refund;

public final class OpenGalleryAction implements GalleryAction {
   public final int maxSelection;

   public OpenGalleryAction(int maxSelection) {
      this.maxSelection = maxSelection;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      if(!(other instanceof OpenGalleryAction)) {
         return false;
      }
      OpenGalleryAction action = (OpenGalleryAction) other;
      return this.maxSelection == action.maxSelection;
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.maxSelection);
   }

   @Override
   public final String toString() {
      return "OpenGallery(maxSelection=" + this.maxSelection + ")";
   }
}
