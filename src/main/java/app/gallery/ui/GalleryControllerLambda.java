/*
 * One Function0 class provides four deferred factories for GalleryControllerActivity, and the id
 * given to the constructor chooses which one invoke runs. Ids 0 to 2 register a checkout delegate,
 * fetch the bottom sheet behavior or find the navigation controller. Any other id builds a loading
 * dialog, so invoke returns a differently typed value per id.
 */
package app.gallery.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.LinearLayout;

import com.rallemex.rallemex.R;
import com.rallemex.library.gallery.ui.activity.GalleryControllerActivity;
import com.rallemex.library.gallery.ui.activity.GalleryResultReader;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.functions.Function0;
import checkout.CheckoutStateHolder;
import functions.Unit;

public final class GalleryControllerLambda implements Function0 {
  public final GalleryControllerActivity galleryControllerActivity;
  public final int id;

  public GalleryControllerLambda(GalleryControllerActivity galleryControllerActivity, int i) {
    this.id = i;
    this.galleryControllerActivity = galleryControllerActivity;
  }

  @Override
  public Object invoke() {
    switch (this.id) {
    case 0:
        GalleryControllerActivity galleryControllerActivity = this.galleryControllerActivity;
        GalleryResultReader companion = GalleryControllerActivity.Companion;
        ((CheckoutStateHolder) galleryControllerActivity.checkoutStateHolderLazy.getValue()).register(new FunctionDelegate(galleryControllerActivity));
        return Unit.INSTANCE;
    case 1:
        GalleryControllerActivity galleryControllerActivity2 = this.galleryControllerActivity;
        GalleryResultReader companion2 = GalleryControllerActivity.Companion;
        // BottomSheetBehavior.from throws IllegalArgumentException when the sheet layout's layout
        // params carry no BottomSheetBehavior.
        return BottomSheetBehavior.from((LinearLayout) galleryControllerActivity2.getBinding().bottomSheet.sheetLayout);
    case 2:
        GalleryControllerActivity galleryControllerActivity3 = this.galleryControllerActivity;
        GalleryResultReader companion3 = GalleryControllerActivity.Companion;
        return navigation.NavigationUtils.findNavController(R.id.galleryFragmentContainer, galleryControllerActivity3);
    default:
        GalleryControllerActivity galleryControllerActivity4 = this.galleryControllerActivity;
        GalleryResultReader companion4 = GalleryControllerActivity.Companion;
        Dialog dialog = new Dialog(galleryControllerActivity4);
        // Feature 1 is Window.FEATURE_NO_TITLE, requested before setContentView as Android
        // requires. The transparent background shows only the loader layout, and
        // setCancelable(false) stops back-press dismissal.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.libraries_content_loader);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.setCancelable(false);
        return dialog;
    }
  }
};
