/*
 * Value holding one dialog message. Equality and hashing depend only on that message, and toString
 * prints fixed values for the other fields it names.
 */
package app.refund;

import utils.HashUtils;

public final class IssueDialogData {
   public final String message;

   public IssueDialogData(String message) {
      this.message = message;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof IssueDialogData) {
            IssueDialogData data = (IssueDialogData) other;
            // A null message makes both equals and hashCode throw NullPointerException, so a
            // non-null message is required.
            if (this.message.equals(data.message)) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return HashUtils.combine(this.message.hashCode() * 31, 29791, false);
   }

   @Override
   public final String toString() {
      return "IssueDialog(message=" + this.message + ", withButtons=false, orderItemToken=null, lorroVoIssueButtonType=null, shipmentUrl=null)";
   }
}
