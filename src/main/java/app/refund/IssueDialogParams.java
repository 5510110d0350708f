/*
 * Parcelable parameters for an issue dialog, exposing a CancelStep action and a with-buttons flag.
 */
package app.refund;

import android.os.Parcelable;

public interface IssueDialogParams extends Parcelable {
   CancelStep getAction();

   boolean isWithButtons();
}
