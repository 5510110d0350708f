/*
 * Acts as a factory bound to one SyriNoFragment, where kind picks what invoke returns: a linear
 * layout manager, a slider adapter, a snap scroll listener, or the number of slider entries in the
 * fragment's navigation arguments. Each instance has a fixed fragment and kind, so separate
 * instances supply the fragment's separate members.
 */
package syrino;

import app.bridge.ActionHandler;

import app.gallery.decoration.SnapPositionScrollListener;

import app.productdetail.SliderAdapter;

import kotlin.jvm.functions.Function0;

import com.rallemex.rallemex.ui.productdetail.imagepreview.SyriNoFragment;

import app.ui3.RecyclerViewExtensionsKt;

import reflect.KProperty;

import snap.SnapHelper;

public final class PreviewProvider implements Function0 {
   public final int kind;
   public final SyriNoFragment fragment;

   public PreviewProvider(SyriNoFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            KProperty[] properties = SyriNoFragment.delegatedProperties;
            return RecyclerViewExtensionsKt.createLinearLayoutManager(this.fragment, true);
         }
         case 1: {
            KProperty[] properties = SyriNoFragment.delegatedProperties;
            // The adapter reports back through a SyriNoHandler of kind 1 bound to the same
            // fragment.
            return new SliderAdapter(false, null, new SyriNoHandler(this.fragment, 1));
         }
         case 2: {
            KProperty[] properties = SyriNoFragment.delegatedProperties;
            // Reads the fragment's recyclerDecorator value, so that value must be obtainable by
            // the time this branch runs.
            return new SnapPositionScrollListener((SnapHelper)this.fragment.recyclerDecorator.getValue(), new ActionHandler(13, this.fragment));
         }
         default: {
            KProperty[] properties = SyriNoFragment.delegatedProperties;
            // Any kind other than 0 to 2 ends here and returns the slider array length, boxed as
            // an Integer. The fragment's navigation arguments must be available.
            return ((SyriNoArgs)this.fragment.navArgs.getValue()).slider.length;
         }
      }
   }
}
