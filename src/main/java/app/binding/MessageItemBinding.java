/*
 * Binds the message list item: a LinearLayout root with seventeen stored children. inflate reads
 * list_item_message and looks up eighteen required ids one after another in a fixed order. Only
 * when all of them are present does it build the binding; the first missing child stops the
 * lookups with an exception naming its id. A child found under an id but of a different type fails
 * at its cast with ClassCastException instead. There is a single layout shape and no variant, so
 * getRoot returns rootView directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.base.views.QuestionAnswerView;
import com.rallemex.rallemex.R;
import com.rallemex.corev2.widget.CSTextView;
import com.rallemex.corev2.widget.NetworkImageView;
import com.google.android.material.button.MaterialButton;

import core.RootBinding;
import app.helper.ViewFinder;

public final class MessageItemBinding implements RootBinding {
   public final LinearLayout rootView;
   /**
    * Looked up under R.id.askAnotherQuestion, not under the field's own name.
    */
   public final MaterialButton askAnotherButton;
   public final AppCompatTextView branchName;
   public final LinearLayout branchParent;
   public final LinearLayout buttonsLayout;
   public final AppCompatTextView date;
   public final LinearLayout dateRoot;
   /**
    * Looked up under R.id.goOn.
    */
   public final MaterialButton goOnButton;
   public final NetworkImageView img;
   /**
    * Looked up under R.id.name.
    */
   public final AppCompatTextView nameText;
   public final LinearLayout orderButtons;
   public final MaterialButton orderDetailBtn;
   public final MaterialButton orderDetailBtn2;
   public final QuestionAnswerView questionAnswerView;
   /**
    * Typed as plain View, and its lookup has no cast, so a view of any type with this id is
    * accepted.
    */
   public final View readBadge;
   public final CSTextView rejectedMessage;
   /**
    * Looked up under R.id.showMessages.
    */
   public final MaterialButton showMessagesButton;
   /**
    * Looked up under R.id.status.
    */
   public final AppCompatTextView statusText;

   /**
    * Assigns the already-resolved views without checking for null, so any caller other than
    * inflate must supply every one of them.
    */
   public MessageItemBinding(LinearLayout rootView, MaterialButton askAnotherButton, AppCompatTextView branchName, LinearLayout branchParent, LinearLayout buttonsLayout, AppCompatTextView date, LinearLayout dateRoot, MaterialButton goOnButton, NetworkImageView img, AppCompatTextView nameText, LinearLayout orderButtons, MaterialButton orderDetailBtn, MaterialButton orderDetailBtn2, QuestionAnswerView questionAnswerView, View readBadge, CSTextView rejectedMessage, MaterialButton showMessagesButton, AppCompatTextView statusText) {
      this.rootView = rootView;
      this.askAnotherButton = askAnotherButton;
      this.branchName = branchName;
      this.branchParent = branchParent;
      this.buttonsLayout = buttonsLayout;
      this.date = date;
      this.dateRoot = dateRoot;
      this.goOnButton = goOnButton;
      this.img = img;
      this.nameText = nameText;
      this.orderButtons = orderButtons;
      this.orderDetailBtn = orderDetailBtn;
      this.orderDetailBtn2 = orderDetailBtn2;
      this.questionAnswerView = questionAnswerView;
      this.readBadge = readBadge;
      this.rejectedMessage = rejectedMessage;
      this.showMessagesButton = showMessagesButton;
      this.statusText = statusText;
   }

   public static MessageItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // With attachToRoot false, parent only supplies layout params, and view is the item's own
      // LinearLayout root.
      View view = inflater.inflate(R.layout.list_item_message, parent, false);
      // missingId is set before each lookup, so after a failed check it names the view that
      // returned null.
      int missingId = R.id.askAnotherQuestion;
      MaterialButton askAnotherButton = (MaterialButton)ViewFinder.find(R.id.askAnotherQuestion, view);
      if (askAnotherButton != null) {
         missingId = R.id.branchName;
         AppCompatTextView branchName = (AppCompatTextView)ViewFinder.find(R.id.branchName, view);
         if (branchName != null) {
            missingId = R.id.branchParent;
            LinearLayout branchParent = (LinearLayout)ViewFinder.find(R.id.branchParent, view);
            if (branchParent != null) {
               missingId = R.id.buttonsLayout;
               LinearLayout buttonsLayout = (LinearLayout)ViewFinder.find(R.id.buttonsLayout, view);
               if (buttonsLayout != null) {
                  missingId = R.id.date;
                  AppCompatTextView date = (AppCompatTextView)ViewFinder.find(R.id.date, view);
                  if (date != null) {
                     missingId = R.id.dateRoot;
                     LinearLayout dateRoot = (LinearLayout)ViewFinder.find(R.id.dateRoot, view);
                     if (dateRoot != null) {
                        missingId = R.id.goOn;
                        MaterialButton goOnButton = (MaterialButton)ViewFinder.find(R.id.goOn, view);
                        if (goOnButton != null) {
                           missingId = R.id.img;
                           NetworkImageView img = (NetworkImageView)ViewFinder.find(R.id.img, view);
                           if (img != null) {
                              missingId = R.id.name;
                              AppCompatTextView nameText = (AppCompatTextView)ViewFinder.find(R.id.name, view);
                              if (nameText != null) {
                                 missingId = R.id.orderButtons;
                                 LinearLayout orderButtons = (LinearLayout)ViewFinder.find(R.id.orderButtons, view);
                                 if (orderButtons != null) {
                                    missingId = R.id.orderDetailBtn;
                                    MaterialButton orderDetailBtn = (MaterialButton)ViewFinder.find(R.id.orderDetailBtn, view);
                                    if (orderDetailBtn != null) {
                                       missingId = R.id.orderDetailBtn2;
                                       MaterialButton orderDetailBtn2 = (MaterialButton)ViewFinder.find(R.id.orderDetailBtn2, view);
                                       if (orderDetailBtn2 != null) {
                                          missingId = R.id.questionAnswerView;
                                          QuestionAnswerView questionAnswerView = (QuestionAnswerView)ViewFinder.find(R.id.questionAnswerView, view);
                                          if (questionAnswerView != null) {
                                             missingId = R.id.readBadge;
                                             View readBadge = ViewFinder.find(R.id.readBadge, view);
                                             if (readBadge != null) {
                                                missingId = R.id.reference;
                                                // The reference container must exist, but it is only
                                                // checked and cast, never stored.
                                                if ((LinearLayout)ViewFinder.find(R.id.reference, view) != null) {
                                                   missingId = R.id.rejectedMessage;
                                                   CSTextView rejectedMessage = (CSTextView)ViewFinder.find(R.id.rejectedMessage, view);
                                                   if (rejectedMessage != null) {
                                                      missingId = R.id.showMessages;
                                                      MaterialButton showMessagesButton = (MaterialButton)ViewFinder.find(R.id.showMessages, view);
                                                      if (showMessagesButton != null) {
                                                         missingId = R.id.status;
                                                         AppCompatTextView statusText = (AppCompatTextView)ViewFinder.find(R.id.status, view);
                                                         if (statusText != null) {
                                                            // The arguments must stay in the constructor's
                                                            // parameter order. Several share a type, such as
                                                            // orderDetailBtn and orderDetailBtn2 or the
                                                            // LinearLayouts, so swapping them would compile and
                                                            // silently bind the wrong views.
                                                            return new MessageItemBinding((LinearLayout)view, askAnotherButton, branchName, branchParent, buttonsLayout, date, dateRoot, goOnButton, img, nameText, orderButtons, orderDetailBtn, orderDetailBtn2, questionAnswerView, readBadge, rejectedMessage, showMessagesButton, statusText);
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // For example, if every lookup succeeds up to rejectedMessage but showMessages is absent,
      // missingId holds R.id.showMessages here.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      // There is only one layout, so no variant switch is needed.
      return this.rootView;
   }
}
