package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallemex.rallemex.R;
import com.rallemex.corev2.widget.NetworkImageView;

import app.helper.ViewFinder;
import core.RootBinding;

/**
 * One story of the home's brand row: a LinearLayout root with the story's image and its name.
 */
public final class StoryBinding implements RootBinding {
   public final LinearLayout root;
   public final NetworkImageView storyImage;
   public final TextView storyName;

   public StoryBinding(LinearLayout root, NetworkImageView storyImage, TextView storyName) {
      this.root = root;
      this.storyImage = storyImage;
      this.storyName = storyName;
   }

   /**
    * Views are looked up in the order storyImage, storyName; the exception names the first one
    * not found.
    */
   public static StoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.list_item_home_story, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      int missingId = R.id.storyImage;
      NetworkImageView storyImage = (NetworkImageView) ViewFinder.find(R.id.storyImage, view);
      if (storyImage != null) {
         missingId = R.id.storyName;
         TextView storyName = (TextView) ViewFinder.find(R.id.storyName, view);
         if (storyName != null) {
            return new StoryBinding((LinearLayout) view, storyImage, storyName);
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
