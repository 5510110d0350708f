/*
 * Holds the icon, question row, answer and question text views of an item rooted in a
 * LinearLayout, found by id under the view passed to bind. bind looks the four children up in a
 * fixed order and throws, naming the first id that is absent. Otherwise it builds the binding with
 * the constructor that sets variant to 1. A second constructor, told apart only by the order of
 * its parameter types, sets variant to 0. getRoot returns the same root for either variant.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallemex.rallemex.R;

import app.helper.ViewFinder;

public final class FaqItemBinding implements ViewBinding {
   /**
    * Set only by the constructors: the first one writes 1 and the second writes 0. Because bind
    * always uses the first, bound instances carry 1.
    */
   public final int variant;

   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final TextView answerText;

   @NonNull
   public final ImageView icon;

   @NonNull
   public final LinearLayout questionLayout;

   @NonNull
   public final TextView questionText;

   public FaqItemBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView icon,
      @NonNull LinearLayout questionLayout,
      @NonNull TextView answerText,
      @NonNull TextView questionText
   ) {
      this.variant = 1;
      this.rootView = rootView;
      this.icon = icon;
      this.questionLayout = questionLayout;
      this.answerText = answerText;
      this.questionText = questionText;
   }

   /**
    * missingId is set to each id just before its lookup, so the throw after the nested checks
    * names whichever view was missing. For example, if the question row is missing, the message
    * names lyt_question. The root is cast to LinearLayout only after all four views are found.
    */
   @NonNull
   public static FaqItemBinding bind(@NonNull View view) {
      int missingId = R.id.icn_plus;
      ImageView plusIcon = (ImageView)ViewFinder.findOptionalView(R.id.icn_plus, view);
      if (plusIcon != null) {
         missingId = R.id.lyt_question;
         LinearLayout questionRow = (LinearLayout)ViewFinder.findOptionalView(R.id.lyt_question, view);
         if (questionRow != null) {
            missingId = R.id.txt_answer;
            TextView answer = (TextView)ViewFinder.findOptionalView(R.id.txt_answer, view);
            if (answer != null) {
               missingId = R.id.txt_question;
               TextView question = (TextView)ViewFinder.findOptionalView(R.id.txt_question, view);
               if (question != null) {
                  return new FaqItemBinding((LinearLayout)view, plusIcon, questionRow, answer, question);
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   @Override
   public final View getRoot() {
      // Every layout variant shares the same root view.
      switch (this.variant) {
         case 0:
            return this.rootView;
         default:
            return this.rootView;
      }
   }

   /**
    * This constructor differs from the first only by taking answerText before icon. Java chooses
    * between the two by argument types, so swapping those two arguments switches variant between 1
    * and 0.
    */
   public FaqItemBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView answerText,
      @NonNull ImageView icon,
      @NonNull LinearLayout questionLayout,
      @NonNull TextView questionText
   ) {
      this.variant = 0;
      this.rootView = rootView;
      this.answerText = answerText;
      this.icon = icon;
      this.questionLayout = questionLayout;
      this.questionText = questionText;
   }
}
