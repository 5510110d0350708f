/*
 * Builds a value with no arguments on each invoke, chosen by an integer kind fixed at
 * construction. Most kinds return the result of a static Braze helper or a new list adapter,
 * decoration or config object. Kind 12 assembles a camera video recording setup. Nothing is cached
 * between calls, so each invoke builds a new object where a constructor is involved.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.util.Range;

import androidx.recyclerview.widget.ConcatAdapter;

import com.braze.ui.BrazeDeeplinkHandler;
import com.braze.ui.BrazeWebViewActivity$createWebViewClient$1;
import com.braze.ui.BrazeWebViewClient;
import com.braze.ui.UserJavascriptInterfaceBase;
import com.braze.ui.actions.NewsfeedAction;
import com.braze.ui.actions.UriAction;
import com.braze.ui.actions.brazeactions.BrazeActionParser;
import com.braze.ui.support.ViewUtils;
import com.braze.ui.widget.BaseCardView;
import com.rallemex.rallemex.coupon.sheets.CouponsAppliedSheet;
import com.rallemex.rallemex.ui.basket.sheet.SheetWarningProducts;
import com.rallemex.rallemex.ui.comment.list.CommentListFragment;
import com.rallemex.rallemex.wallet.mywallet.WalletFragment;
import com.skydoves.balloon.Balloon;
import com.rallemex.library.camera.CameraXFragment;

import java.util.Collections;
import java.util.List;

import app.home.adapters.LoadingRowAdapter;
import adapter.WarningProductsAdapter;
import reflect.annotations.PlaybackTicker;
import kotlin.jvm.functions.Function0;
import capture.CaptureConfigBuilder;
import app.city.list.CityItemDiffCallback;
import app.camera.recording.ConfigHolder;
import home.adapter.CountDownViewHolder;
import coupons.CouponAdapter;
import app.gallery.decoration.TopSpacingDecoration;
import device.DeviceInfo;
import app.ui3.DimensionUtils;
import kotlin.Unit;
import options.MediaBuilder;
import options.MediaOptionKeys;
import options.MediaOptions;
import output.Holder;
import quality.FallbackStrategy;
import quality.QualityRules;
import quality.QualitySelector;
import quality.QualitySettings;
import quality.QualityTier;
import quality.RecordingConfig;
import kotlin.reflect.KProperty;
import app.productdetail.ReviewAdapter;

public final class FactoryDispatcher implements Function0 {
   /**
    * Chooses the branch in invoke. Any value outside 0 to 28 falls through to the Balloon channel.
    */
   public final int kind;

   public FactoryDispatcher(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      // Each call reruns the chosen branch, so callers that need a single shared instance must
      // keep the first result themselves.
      switch (this.kind) {
         case 0:
            return BrazeDeeplinkHandler.b();
         case 1:
            return BrazeDeeplinkHandler.a();
         case 2:
            return BrazeWebViewActivity$createWebViewClient$1.b();
         case 3:
            return BrazeWebViewClient.a();
         case 4:
            return BrazeWebViewClient.c();
         case 5:
            return BrazeWebViewClient.d();
         case 6:
            return UserJavascriptInterfaceBase.b();
         case 7:
            return ViewUtils.c();
         case 8:
            return ViewUtils.d();
         case 9:
            return ViewUtils.h();
         case 10:
            return ViewUtils.e();
         case 11:
            return ViewUtils.g();
         case 12:
            QualityTier defaultTier = QualityTier.DEFAULT;
            List tiers = Collections.singletonList(defaultTier);
            FallbackStrategy defaultStrategy = FallbackStrategy.instance;
            // The selector offers only the DEFAULT tier, with a FallbackStrategy built from that
            // tier and 3.
            QualitySelector selector = QualitySelector.from(tiers, new FallbackStrategy(defaultTier, 3));
            // Read once per build from the shared config; its sign decides below whether the
            // bitrate range is pinned.
            int targetBitRate = ConfigHolder.INSTANCE.getConfig().calculateVideoEncodingBitRate();
            DeviceInfo primaryInfo = androidx.camera.video.G.br;
            DeviceInfo secondaryInfo = androidx.camera.video.G.bs;
            // Passed to the first builder as its hint. It is then carried into every later copy
            // unchanged.
            Integer hint = -1;
            QualityRules rules = QualityRules.defaults().copy();
            // Each settings step uses a new builder filled from the previous settings, then
            // overrides one field. Fields not overridden carry forward.
            PlaybackTicker builder = new PlaybackTicker(18, false);
            QualitySelector defaultSelector = QualitySettings.qualitySelector;
            // The first build starts from the static defaults in QualitySettings. A null selector
            // or a null bitrate aborts with NullPointerException before anything is built.
            if (defaultSelector == null) {
               throw new NullPointerException("Null qualitySelector");
            } else {
               builder.selector = defaultSelector;
               builder.fallbackIndex = 0;
               Range defaultBitrate = QualitySettings.defaultBitrate;
               if (defaultBitrate == null) {
                  throw new NullPointerException("Null bitrate");
               } else {
                  builder.bitrate = defaultBitrate;
                  builder.hint = hint;
                  // Base settings: the default selector, fallback index 0, the default bitrate
                  // range and the hint.
                  QualitySettings settings = builder.build();
                  builder = new PlaybackTicker(18, false);
                  builder.selector = settings.selector;
                  builder.fallbackIndex = settings.fallbackIndex;
                  builder.bitrate = settings.bitrate;
                  builder.hint = settings.hint;
                  // Copies the base settings and replaces only the selector with the single-tier
                  // one built above.
                  builder.selector = selector;
                  settings = builder.build();
                  // Only a positive bitrate narrows the range. For example, 4000000 becomes
                  // Range(4000000, 4000000). With 0 or a negative value the default bitrate range
                  // from QualitySettings stays in place.
                  if (targetBitRate > 0) {
                     if (targetBitRate > 0) {
                        builder = new PlaybackTicker(18, false);
                        builder.selector = settings.selector;
                        builder.fallbackIndex = settings.fallbackIndex;
                        builder.bitrate = settings.bitrate;
                        builder.hint = settings.hint;
                        builder.bitrate = new Range(targetBitRate, targetBitRate);
                        settings = builder.build();
                     } else {
                        throw new IllegalArgumentException("The requested target bitrate " + targetBitRate + " is not supported. Target bitrate must be greater than 0.");
                     }
                  }

                  // The recorder takes the final settings, the copied rules and -1. The first
                  // device info is passed in both of the next two positions.
                  androidx.camera.video.G recorder = new androidx.camera.video.G(new RecordingConfig(settings, rules, -1), primaryInfo, primaryInfo, secondaryInfo);
                  // Only the options builder of the capture config is kept and edited below.
                  MediaBuilder mediaBuilder = new CaptureConfigBuilder(recorder).options;
                  // Sets the MODE key to 2 before the options are frozen by MediaOptions.from.
                  mediaBuilder.set(MediaOptionKeys.MODE, 2);
                  // The built options are wrapped in a Holder and returned as a new object each
                  // call.
                  return new androidx.camera.video.I(new Holder(MediaOptions.from(mediaBuilder)));
               }
            }
         case 13:
            return NewsfeedAction.a();
         case 14:
            return UriAction.h();
         case 15:
            return UriAction.m();
         case 16:
            return UriAction.l();
         case 17:
            return UriAction.b();
         case 18:
            return BaseCardView.b();
         case 19: {
            // Reading the static field makes Java initialize SheetWarningProducts, if not yet
            // done, before a new adapter is built.
            KProperty[] bindingProperties = SheetWarningProducts.bindingProperties;
            return new WarningProductsAdapter();
         }
         case 20: {
            KProperty[] delegatedProperties = CommentListFragment.delegatedProperties;
            return new ui.reviews.TopSpacingDecoration();
         }
         case 21: {
            KProperty[] delegatedProperties = CommentListFragment.delegatedProperties;
            return new LoadingRowAdapter();
         }
         case 22: {
            KProperty[] delegatedProperties = CommentListFragment.delegatedProperties;
            // Child adapters share view types, and the concatenated adapter reports no stable ids.
            return new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS).build();
         }
         case 23: {
            KProperty[] delegatedProperties = CommentListFragment.delegatedProperties;
            return new ReviewAdapter(true);
         }
         case 24:
            return BrazeActionParser.e();
         case 25: {
            KProperty[] bindingProperties = CouponsAppliedSheet.bindingProperties;
            // The diff callback is constructed with 19 and handed to a fresh CouponAdapter.
            return new CouponAdapter(new CityItemDiffCallback(19));
         }
         case 26: {
            // Reads the static field so CountDownViewHolder is initialized, then returns Unit
            // because the branch yields no object.
            int defaultValue = CountDownViewHolder.defaultValue;
            return Unit.INSTANCE;
         }
         case 27: {
            KProperty[] delegatedProperties = WalletFragment.delegatedProperties;
            // The 8 dp spacing is converted to pixels at call time, so the result follows the
            // current display density.
            return new TopSpacingDecoration(DimensionUtils.dpToPx(8), true);
         }
         case 28:
            // A new Handler is made on each call, but each one posts to the main thread's looper.
            return new Handler(Looper.getMainLooper());
         default:
            return Balloon.Companion.getChannel();
      }
   }

   /**
    * The host is not stored. The object always takes kind 12, so invoke builds the camera
    * recording setup.
    */
   public FactoryDispatcher(CameraXFragment host) {
      this.kind = 12;
   }
}
