/*
 * Gives a family of screen fragments their layouts and their injected fields, all through one base
 * class. The int variant passed to the constructor picks the layout resource and which concrete
 * fragment gets filled. On attach, the host context is wrapped in a ComponentContextWrapper.
 * injectFragmentFields then asks generatedComponent for the component, casts it to the variant's
 * entry type and copies providers from its singleton into the fragment. The component manager is
 * created lazily under a lock and shared by every path. The context wrapper and the injected flag
 * are each set only once.
 */
package app.products.filter;

import account.AccountInfoEntryPoint;
import address.AddressMarker;
import addresslist.AddressListEntryPoint;
import app.cytalia.ProductQuestionsEntryPoint;
import app.component.FragmentComponent;
import app.component.SingletonComponent;
import app.tormemex.Tag;
import app.demands.DemandsTag;
import app.brarevan.BrareVanEntryPoint;
import app.events.NavigationEvent;
import app.marker2.Marker;
import app.messages.MessagesPagerDirections;
import app.model3.Marked;
import app.myreviews.MyReviewsPagerEntryPoint;
import app.myreviews.reviewed.ReviewedReviewsEntryPoint;
import app.productlist.ProductListMarker;
import app.refund.IssueDialogEvent;
import app.sheet.ReminderDetailEntryPoint;
import app.sytanex.SytaNexNavArgs;
import app.ui.actions2.CytaLiaEvent;
import app.ui.sheet.BaseScreenFragment;
import canvas.CustomizeImageEntryPoint;
import componentmanager.ComponentManager;
import binding.BindingDelegateFactory;
import app.local.LocalStorage;
import app.text.MenuItemDispatcher;
import ivr.IvrEntryPoint;
import managers.ComponentContextWrapper;
import managers.FragmentComponentManager;
import order.update.PersonalizeMarker;
import ordermessages.OrderMessageMarker;
import product.messages.ProductMessagesMarker;
import thanks.TrackingMarker;
import tune.link.TuneLinkCreateEntryPoint;
import ui.reviews.CommentSearchEntryPoint;
import app.cookie.CookieHelper;
import user.KClassifier;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.base.helper.analytics.SegmentManager;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.canvas.fragment.CustomizeImageFragment;
import com.rallemex.rallemex.dock.account.info.AccountInfoFragment;
import com.rallemex.rallemex.ivr.IvrFragment;
import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.order.CancellationRefundFragment;
import com.rallemex.rallemex.order.update.OrderUpdateFragment;
import com.rallemex.rallemex.tune.TuneLinkCreateFragment;
import com.rallemex.rallemex.tune.sss.SytaNexFragment;
import com.rallemex.rallemex.ui.address.detail.AddressDetailFragment;
import com.rallemex.rallemex.ui.address.list.AddressListFragment;
import com.rallemex.rallemex.ui.cytalia.ProductQuestionsAndAnswersFragment;
import com.rallemex.rallemex.ui.cytalia.ask.CytaLiaFragment;
import com.rallemex.rallemex.ui.checkout.thanks.ThanksFragment;
import com.rallemex.rallemex.ui.comment.search.CommentSearchFragment;
import com.rallemex.rallemex.ui.tormemex.TormeMexFragment;
import com.rallemex.rallemex.ui.loyalty.tabs.LoyaltyTabFragment;
import com.rallemex.rallemex.ui.messages.MessagesPagerFragment;
import com.rallemex.rallemex.ui.messages.order.OrderMessagesFragment;
import com.rallemex.rallemex.ui.messages.product.ProductMessagesFragment;
import com.rallemex.rallemex.ui.messages.seller.DemandsFragment;
import com.rallemex.rallemex.ui.messages.seller.detail.BrareVanFragment;
import com.rallemex.rallemex.ui.myreviews.MyReviewsPagerFragment;
import com.rallemex.rallemex.ui.myreviews.reviewed.ReviewedReviewsFragment;
import com.rallemex.rallemex.ui.products.filter.FilterCategoryFragment;
import com.rallemex.rallemex.ui.products.filter.FilterChooseFragment;
import com.rallemex.rallemex.ui.products.filter.FilterFragment;
import com.rallemex.rallemex.ui.products.filter.FilterPriceFragment;
import com.rallemex.rallemex.ui.products.list.ProductListFragment;
import com.rallemex.rallemex.ui.reminder.detail.ReminderDetailFragment;
import com.rallemex.rallemex.ui.videocard.VideoCardFragment;
import com.rallemex.rallemex.ui.videocard.create.VideoCardCreateOrUpdateFragment;
import com.rallemex.shared.managers.AnalyticsManager;
import dagger.hilt.internal.Preconditions;

/**
 * Shared injection base for several fragments; {@code variant} selects the layout
 * and which fragment's fields get injected.
 */
public abstract class GeneratedFragmentBase
  extends BaseScreenFragment
  implements ComponentManager
{
  /**
   * Fixed at construction and read by every switch in the class. Values 0 to 28 have their own
   * cases. Any other value takes the default or fall-through branch, and injectFragmentFields then
   * treats the instance as an OrderUpdateFragment. Example: variant 9 gives product_list_fragment
   * as its layout, ensureComponentContext15 as its context helper and ProductListFragment as its
   * injection target.
   */
  public final int variant;
  /**
   * Created on first need by generatedComponent or by a lazyComponentManager helper, then kept for
   * the life of the instance. It is volatile so that the unlocked null check in the double-checked
   * pattern sees a fully built manager once another thread has published it.
   */
  public volatile FragmentComponentManager componentManager;
  /**
   * Monitor for creating componentManager. Every creation path synchronizes on this one object, so
   * at most one FragmentComponentManager is made per instance, even when several threads ask at
   * once.
   */
  public final Object lock;
  /**
   * Set only inside the ensureComponentContext helpers, from
   * BindingDelegateFactory.shouldKeepContext on the base context. getContext reads it to decide
   * whether to return the wrapper once the framework context is already null.
   */
  public boolean contextInjected;
  /**
   * Wraps the framework context together with this fragment. The first ensureComponentContext call
   * assigns it and nothing in this class resets it, so it keeps pointing at the first host.
   * onAttach(Activity) relies on that to detect a second, different activity.
   */
  public ComponentContextWrapper componentContext;
  /**
   * Lets injectFragmentFields write the fields only once per instance, even though both onAttach
   * overloads call it.
   */
  public boolean fieldsInjected;
  
  /**
   * A subclass passes the number that matches its own concrete class. injectFragmentFields casts
   * this to the class tied to that number, so a mismatched number makes the cast throw
   * ClassCastException on attach.
   */
  public GeneratedFragmentBase(int variant)
  {
    // The layout id has to be chosen before super runs, so it comes from a static helper that
    // touches no instance field. variant is stored only after the superclass constructor returns.
    super(layoutResId(variant));
    this.variant = variant;
    
    // lock and the two flags are assigned after super(...) returns. No creation path may run
    // during the superclass constructor: with componentManager null it would synchronize on a null
    // lock and throw NullPointerException.
    contextInjected = false;
    lock = new Object();
    fieldsInjected = false;
  }
  
  // Layout used by each fragment variant
  private static int layoutResId(int variant)
  {
    // Maps variants 1 to 29 to their layouts. Example: layoutResId(3) returns
    // R.layout.sheet_filter_price, and layoutResId(29) returns R.layout.fragment_order_update.
    switch (variant)
    {
    case 1: 
      return R.layout.sheet_filter_detail;
    case 2: 
      return R.layout.fragment_filter;
    case 3: 
      return R.layout.sheet_filter_price;
    case 4: 
      return R.layout.fragment_tune_link_create;
    case 5: 
      return R.layout.fragment_comment_search;
    case 6: 
      return R.layout.fragment_loyalty_tab;
    case 7: 
      return R.layout.fragment_tune_faq;
    case 8: 
      return R.layout.fragment_messages_pager;
    case 9: 
      return R.layout.product_list_fragment;
    case 10: 
      return R.layout.fragment_video_card;
    case 11: 
      return R.layout.fragment_video_card_create_or_update;
    case 12: 
      return R.layout.fragment_address_detail;
    case 13: 
      return R.layout.thanks_fragment;
    case 14: 
      return R.layout.fragment_order_messages;
    case 15: 
      return R.layout.customize_image_fragment;
    case 16: 
      return R.layout.fragment_dock_account;
    case 17: 
      return R.layout.fragment_addresses;
    case 18: 
      return R.layout.fragment_product_messages;
    case 19: 
      return R.layout.contact_settings_fragment;
    case 20: 
      return R.layout.fragment_demands;
    case 21: 
      return R.layout.fragment_ivr;
    case 22: 
      return R.layout.fragment_demands_detail;
    case 23: 
      return R.layout.fragment_my_reviews_pager;
    case 24: 
      return R.layout.fragment_product_questions_and_answers;
    case 25: 
      return R.layout.fragment_reviewed_reviews;
    case 26: 
      return R.layout.fragment_cancellation_refund;
    case 27: 
      return R.layout.ask_to_seller_fragment;
    case 28: 
      return R.layout.fragment_reminder_detail;
    case 29: 
      return R.layout.fragment_order_update;
    }
    // Reached for variant 0 and for any value outside 1 to 29, such as -1 or 30, so all of these
    // inflate sheet_filter_category.
    return R.layout.sheet_filter_category;
  }
  
  /**
   * Component lookup for variant 3, the first of twenty-six identical helpers. It uses the same
   * double-checked creation as the inline branches of generatedComponent and writes the same
   * componentManager field. Whichever path runs first creates the manager that every other path
   * then reuses.
   */
  private Object lazyComponentManager1()
  {
    // Fast path: once the manager exists, no lock is taken.
    if (componentManager == null) {
      synchronized (lock)
      {
        // Checked again under the lock, because another thread may have created the manager
        // between the first check and taking lock. Without this second check a later thread would
        // replace the first manager with a new one.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    // Returns the manager's component. injectFragmentFields casts it to the variant's entry type
    // and then to FragmentComponent to reach the singleton providers.
    return componentManager.generatedComponent();
  }
  
  /**
   * Component lookup for variant 4, reached only from generatedComponent. Its body matches
   * lazyComponentManager1.
   */
  private Object lazyComponentManager2()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  /**
   * Component lookup for variant 5. Like every helper here, it reads and writes the shared
   * componentManager and lock.
   */
  private Object lazyComponentManager3()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  /**
   * Component lookup for variant 6, with the same double-checked creation of the one shared
   * manager.
   */
  private Object lazyComponentManager4()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  /**
   * Component lookup for variant 7. It returns the same object any other path would return for
   * this instance.
   */
  private Object lazyComponentManager5()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  /**
   * Component lookup for variant 8, the MessagesPagerFragment case in injectFragmentFields.
   */
  private Object lazyComponentManager6()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  /**
   * Component lookup for variant 9, the ProductListFragment case in injectFragmentFields.
   */
  private Object lazyComponentManager7()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  /**
   * Component lookup for variant 10. Its body matches the other helpers.
   */
  private Object lazyComponentManager8()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  /**
   * Component lookup for variant 11. Its body matches the other helpers.
   */
  private Object lazyComponentManager9()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  /**
   * Component lookup for variant 12, which maps to fragment_address_detail in layoutResId.
   */
  private Object lazyComponentManager10()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  /**
   * Component lookup for variant 13, the ThanksFragment case in injectFragmentFields.
   */
  private Object lazyComponentManager11()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  /**
   * Component lookup for variant 14. It uses the same lock and the same componentManager field as
   * the rest.
   */
  private Object lazyComponentManager12()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  /**
   * Component lookup for variant 15. Its body matches the other helpers.
   */
  private Object lazyComponentManager13()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  /**
   * Component lookup for variant 16, the AccountInfoFragment case in injectFragmentFields.
   */
  private Object lazyComponentManager14()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  /**
   * Component lookup for variant 17, which maps to fragment_addresses in layoutResId.
   */
  private Object lazyComponentManager15()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  /**
   * Component lookup for variant 18. Its body matches the other helpers.
   */
  private Object lazyComponentManager16()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  /**
   * Component lookup for variant 19. Its body matches the other helpers.
   */
  private Object lazyComponentManager17()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  /**
   * Component lookup for variant 20. Its body matches the other helpers.
   */
  private Object lazyComponentManager18()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  /**
   * Component lookup for variant 21, the IvrFragment case in injectFragmentFields.
   */
  private Object lazyComponentManager19()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  /**
   * Component lookup for variant 22. Its body matches the other helpers.
   */
  private Object lazyComponentManager20()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  /**
   * Component lookup for variant 23, which maps to fragment_my_reviews_pager in layoutResId.
   */
  private Object lazyComponentManager21()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  /**
   * Component lookup for variant 24, the ProductQuestionsAndAnswersFragment case in
   * injectFragmentFields.
   */
  private Object lazyComponentManager22()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  /**
   * Component lookup for variant 25. Its body matches the other helpers.
   */
  private Object lazyComponentManager23()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  /**
   * Component lookup for variant 26. Its body matches the other helpers.
   */
  private Object lazyComponentManager24()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  /**
   * Component lookup for variant 27. Its body matches the other helpers.
   */
  private Object lazyComponentManager25()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  /**
   * Component lookup for variant 28, the last numbered case. Variants above 28 use the inline
   * fallback in generatedComponent instead.
   */
  private Object lazyComponentManager26()
  {
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  /**
   * Implements ComponentManager. Every branch ends in the same lazily created componentManager, so
   * the returned component does not depend on the variant; only the code path differs.
   * injectFragmentFields is the caller in this class, and its first call is what creates the
   * manager.
   */
  @Override
  public final Object generatedComponent()
  {
    // Variants 0 to 2, and any value above 28 or below 0, create the manager inline. Variants 3 to
    // 28 go through lazyComponentManager1 to 26, where the helper number is the variant minus 2.
    // Example: variant 17 uses lazyComponentManager15.
    switch (variant)
    {
    
    case 0: 
    case 1: 
    case 2: 
      // Inline copy of the double-checked creation, shared by variants 0, 1 and 2.
      if (componentManager == null) {
        synchronized (lock)
        {
          if (componentManager == null) {
            componentManager = new FragmentComponentManager(this);
          }
        }
      }
      return componentManager.generatedComponent();
    case 3: 
      return lazyComponentManager1();
    case 4: 
      return lazyComponentManager2();
    case 5: 
      return lazyComponentManager3();
    case 6: 
      return lazyComponentManager4();
    case 7: 
      return lazyComponentManager5();
    case 8: 
      return lazyComponentManager6();
    case 9: 
      return lazyComponentManager7();
    case 10: 
      return lazyComponentManager8();
    case 11: 
      return lazyComponentManager9();
    case 12: 
      return lazyComponentManager10();
    case 13: 
      return lazyComponentManager11();
    case 14: 
      return lazyComponentManager12();
    case 15: 
      return lazyComponentManager13();
    case 16: 
      return lazyComponentManager14();
    case 17: 
      return lazyComponentManager15();
    case 18: 
      return lazyComponentManager16();
    case 19: 
      return lazyComponentManager17();
    case 20: 
      return lazyComponentManager18();
    case 21: 
      return lazyComponentManager19();
    case 22: 
      return lazyComponentManager20();
    case 23: 
      return lazyComponentManager21();
    case 24: 
      return lazyComponentManager22();
    case 25: 
      return lazyComponentManager23();
    case 26: 
      return lazyComponentManager24();
    case 27: 
      return lazyComponentManager25();
    case 28: 
      return lazyComponentManager26();
    }
    // Fallback for variants outside 0 to 28, including 29. It creates and looks up the manager the
    // same way as the other branches.
    if (componentManager == null) {
      synchronized (lock)
      {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  // Returns null while the fragment is detached, unless the flag says otherwise
  @Override
  public final Context getContext()
  {
    // Every case applies the same rule and differs only in which ensureComponentContext helper it
    // calls. All helpers have identical bodies, so every variant gets the same result. Example:
    // variant 5 calls ensureComponentContext1, and variant 13 calls ensureComponentContext30.
    switch (variant)
    {
    
    case 0: 
      // Returns null only when the framework has no context and contextInjected is false. If the
      // framework context is null but contextInjected is true, the earlier wrapper is returned
      // instead. contextInjected is only set in the same step that assigns componentContext, so
      // that wrapper is never null.
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      // Creates the wrapper on first access if onAttach has not done so yet. A non-null framework
      // context therefore always yields componentContext rather than the raw context.
      ensureComponentContext11();
      return componentContext;
    case 1: 
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      ensureComponentContext12();
      return componentContext;
    case 2: 
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      ensureComponentContext13();
      return componentContext;
    case 3: 
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      ensureComponentContext14();
      return componentContext;
    case 4: 
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      // Variant 4 is paired with ensureComponentContext24 here and in both onAttach overloads.
      // Each variant keeps the same pairing across all three methods.
      ensureComponentContext24();
      return componentContext;
    case 5: 
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      ensureComponentContext1();
      return componentContext;
    case 6: 
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      ensureComponentContext3();
      return componentContext;
    case 7: 
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      ensureComponentContext25();
      return componentContext;
    case 8: 
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      ensureComponentContext4();
      return componentContext;
    case 9: 
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      ensureComponentContext15();
      return componentContext;
    case 10: 
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      ensureComponentContext17();
      return componentContext;
    case 11: 
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      ensureComponentContext18();
      return componentContext;
    case 12: 
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      ensureComponentContext26();
      return componentContext;
    case 13: 
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      // Variant 13 uses ensureComponentContext30, the highest-numbered helper, and again does so
      // in both onAttach overloads.
      ensureComponentContext30();
      return componentContext;
    case 14: 
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      ensureComponentContext5();
      return componentContext;
    case 15: 
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      ensureComponentContext19();
      return componentContext;
    case 16: 
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      ensureComponentContext20();
      return componentContext;
    case 17: 
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      ensureComponentContext27();
      return componentContext;
    case 18: 
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      ensureComponentContext6();
      return componentContext;
    case 19: 
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      ensureComponentContext2();
      return componentContext;
    case 20: 
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      ensureComponentContext7();
      return componentContext;
    case 21: 
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      ensureComponentContext21();
      return componentContext;
    case 22: 
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      ensureComponentContext8();
      return componentContext;
    case 23: 
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      ensureComponentContext9();
      return componentContext;
    case 24: 
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      ensureComponentContext28();
      return componentContext;
    case 25: 
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      ensureComponentContext10();
      return componentContext;
    case 26: 
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      ensureComponentContext22();
      return componentContext;
    case 27: 
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      ensureComponentContext29();
      return componentContext;
    case 28: 
      if ((super.getContext() == null) && (!contextInjected)) {
        return null;
      }
      // Variant 28 uses ensureComponentContext16. It is the last numbered case before the
      // fallback.
      ensureComponentContext16();
      return componentContext;
    }
    // Variants outside 0 to 28 use ensureComponentContext23, the only helper that no numbered case
    // calls.
    if ((super.getContext() == null) && (!contextInjected)) {
      return null;
    }
    ensureComponentContext23();
    return componentContext;
  }
  
  /**
   * Activity attach callback. It runs the same wrapper and injection steps as onAttach(Context)
   * and adds a check that the instance is not re-attached to a different activity. In androidx,
   * Fragment.onAttach(Context) calls this overload when an activity hosts the fragment, so both
   * usually run. The null check in the helpers and fieldsInjected make the second pass do nothing.
   */
  @Override
  public final void onAttach(Activity activity)
  {
    // Every case runs the same three steps in the same order; only the ensureComponentContext
    // helper differs, matching getContext.
    switch (variant)
    {
    
    case 0: 
    {
      // Runs first so that super.getContext() already returns the new host when the helper below
      // builds the wrapper.
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      // Passes when no wrapper exists yet, or when the wrapper resolves to this same activity.
      // Example: attached to activity A, the wrapper is built from A. If the instance is later
      // attached to activity B, findActivity yields A, A is not B, and checkState fails with the
      // message shown, because componentContext is never cleared.
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      // The wrapper is built from the context that super.onAttach set just above. On a repeat
      // attach, this call and the injection after it do nothing.
      ensureComponentContext11();
      injectFragmentFields();
      break;
    }
    case 1: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext12();
      injectFragmentFields();
      break;
    }
    case 2: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext13();
      injectFragmentFields();
      break;
    }
    case 3: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext14();
      injectFragmentFields();
      break;
    }
    case 4: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext24();
      injectFragmentFields();
      break;
    }
    case 5: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext1();
      injectFragmentFields();
      break;
    }
    case 6: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext3();
      injectFragmentFields();
      break;
    }
    case 7: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext25();
      injectFragmentFields();
      break;
    }
    case 8: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext4();
      injectFragmentFields();
      break;
    }
    case 9: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext15();
      injectFragmentFields();
      break;
    }
    case 10: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext17();
      injectFragmentFields();
      break;
    }
    case 11: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext18();
      injectFragmentFields();
      break;
    }
    case 12: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext26();
      injectFragmentFields();
      break;
    }
    case 13: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext30();
      injectFragmentFields();
      break;
    }
    case 14: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext5();
      injectFragmentFields();
      break;
    }
    case 15: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext19();
      injectFragmentFields();
      break;
    }
    case 16: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext20();
      injectFragmentFields();
      break;
    }
    case 17: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext27();
      injectFragmentFields();
      break;
    }
    case 18: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext6();
      injectFragmentFields();
      break;
    }
    case 19: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext2();
      injectFragmentFields();
      break;
    }
    case 20: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext7();
      injectFragmentFields();
      break;
    }
    case 21: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext21();
      injectFragmentFields();
      break;
    }
    case 22: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext8();
      injectFragmentFields();
      break;
    }
    case 23: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext9();
      injectFragmentFields();
      break;
    }
    case 24: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext28();
      injectFragmentFields();
      break;
    }
    case 25: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext10();
      injectFragmentFields();
      break;
    }
    case 26: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext22();
      injectFragmentFields();
      break;
    }
    case 27: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext29();
      injectFragmentFields();
      break;
    }
    case 28: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext16();
      injectFragmentFields();
      break;
    }
    // Variants outside 0 to 28 take this branch with ensureComponentContext23, the same helper the
    // getContext fallback uses.
    default: 
    {
      super.onAttach(activity);
      ComponentContextWrapper current = componentContext;
      Preconditions.checkState((current == null) || (FragmentComponentManager.findActivity(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      
      ensureComponentContext23();
      injectFragmentFields();
    }
    }
  }
  
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
  {
    // The switch has only a default branch, so every variant builds its factory the same way.
    switch (variant)
    {
    
    default: 
      // The superclass factory is passed in rather than replaced, so
      // KClassifier.getFragmentFactory receives it together with this fragment.
      return KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
  }
  
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
  {
    // Every branch is identical, so the variant has no effect on the inflater that is returned.
    switch (variant)
    {
    
    case 0: 
    {
      // Takes the parent inflater from the superclass. cloneInContext returns a copy bound to a
      // new ComponentContextWrapper built from that inflater and this fragment, so views inflated
      // with it see the wrapper as their context. A new wrapper is made on every call and is kept
      // apart from componentContext.
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    case 1: 
    {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    case 2: 
    {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    case 3: 
    {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    case 4: 
    {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    case 5: 
    {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    case 6: 
    {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    case 7: 
    {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    case 8: 
    {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    case 9: 
    {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    case 10: 
    {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    case 11: 
    {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    case 12: 
    {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    case 13: 
    {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    case 14: 
    {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    case 15: 
    {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    case 16: 
    {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    case 17: 
    {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    case 18: 
    {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    case 19: 
    {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    case 20: 
    {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    case 21: 
    {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    case 22: 
    {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    case 23: 
    {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    case 24: 
    {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    case 25: 
    {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    case 26: 
    {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    case 27: 
    {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    case 28: 
    {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    }
    // Fallback for variants outside 0 to 28. It behaves exactly like every numbered case.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
  }
  
  /**
   * Context attach callback. super.onAttach(context) comes first. In androidx it forwards to
   * onAttach(Activity) when an activity hosts the fragment, and that overload already builds the
   * wrapper and injects. The two calls that follow then find componentContext set and
   * fieldsInjected true, and do nothing. This overload makes no re-attachment check of its own.
   */
  @Override
  public final void onAttach(Context context)
  {
    // Uses the same helper per variant as getContext and onAttach(Activity). Example: variant 21
    // uses ensureComponentContext21, and the default uses ensureComponentContext23.
    switch (variant)
    {
    
    case 0: 
      super.onAttach(context);
      ensureComponentContext11();
      injectFragmentFields();
      break;
    case 1: 
      super.onAttach(context);
      ensureComponentContext12();
      injectFragmentFields();
      break;
    case 2: 
      super.onAttach(context);
      ensureComponentContext13();
      injectFragmentFields();
      break;
    case 3: 
      super.onAttach(context);
      ensureComponentContext14();
      injectFragmentFields();
      break;
    case 4: 
      super.onAttach(context);
      ensureComponentContext24();
      injectFragmentFields();
      break;
    case 5: 
      super.onAttach(context);
      ensureComponentContext1();
      injectFragmentFields();
      break;
    case 6: 
      super.onAttach(context);
      ensureComponentContext3();
      injectFragmentFields();
      break;
    case 7: 
      super.onAttach(context);
      ensureComponentContext25();
      injectFragmentFields();
      break;
    case 8: 
      super.onAttach(context);
      ensureComponentContext4();
      injectFragmentFields();
      break;
    case 9: 
      super.onAttach(context);
      ensureComponentContext15();
      injectFragmentFields();
      break;
    case 10: 
      super.onAttach(context);
      ensureComponentContext17();
      injectFragmentFields();
      break;
    case 11: 
      super.onAttach(context);
      ensureComponentContext18();
      injectFragmentFields();
      break;
    case 12: 
      super.onAttach(context);
      ensureComponentContext26();
      injectFragmentFields();
      break;
    case 13: 
      super.onAttach(context);
      ensureComponentContext30();
      injectFragmentFields();
      break;
    case 14: 
      super.onAttach(context);
      ensureComponentContext5();
      injectFragmentFields();
      break;
    case 15: 
      super.onAttach(context);
      ensureComponentContext19();
      injectFragmentFields();
      break;
    case 16: 
      super.onAttach(context);
      ensureComponentContext20();
      injectFragmentFields();
      break;
    case 17: 
      super.onAttach(context);
      ensureComponentContext27();
      injectFragmentFields();
      break;
    case 18: 
      super.onAttach(context);
      ensureComponentContext6();
      injectFragmentFields();
      break;
    case 19: 
      super.onAttach(context);
      ensureComponentContext2();
      injectFragmentFields();
      break;
    case 20: 
      super.onAttach(context);
      ensureComponentContext7();
      injectFragmentFields();
      break;
    case 21: 
      super.onAttach(context);
      ensureComponentContext21();
      injectFragmentFields();
      break;
    case 22: 
      super.onAttach(context);
      ensureComponentContext8();
      injectFragmentFields();
      break;
    case 23: 
      super.onAttach(context);
      ensureComponentContext9();
      injectFragmentFields();
      break;
    case 24: 
      super.onAttach(context);
      ensureComponentContext28();
      injectFragmentFields();
      break;
    case 25: 
      super.onAttach(context);
      ensureComponentContext10();
      injectFragmentFields();
      break;
    case 26: 
      super.onAttach(context);
      ensureComponentContext22();
      injectFragmentFields();
      break;
    case 27: 
      super.onAttach(context);
      ensureComponentContext29();
      injectFragmentFields();
      break;
    case 28: 
      super.onAttach(context);
      ensureComponentContext16();
      injectFragmentFields();
      break;
    default: 
      super.onAttach(context);
      ensureComponentContext23();
      injectFragmentFields();
    }
  }
  
  /**
   * One of thirty identical helpers, each called by exactly one variant from getContext and from
   * both onAttach overloads; this one serves variant 5. It builds componentContext once and
   * records contextInjected from the same base context.
   */
  public void ensureComponentContext1()
  {
    // Does nothing once the wrapper exists, which keeps it tied to the first host context.
    if (componentContext == null)
    {
      // Uses super.getContext() rather than getContext(). This class's getContext calls back into
      // these helpers, and while componentContext is still null that call would recurse without
      // end.
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      // Evaluated right after the wrapper is assigned, so whenever contextInjected is true,
      // componentContext is non-null.
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves variant 19 only; its body matches ensureComponentContext1.
   */
  public void ensureComponentContext2()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves variant 6 only; it creates the shared wrapper once.
   */
  public void ensureComponentContext3()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves variant 8 only; its body matches the other helpers.
   */
  public void ensureComponentContext4()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves variant 14 only; its body matches the other helpers.
   */
  public void ensureComponentContext5()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves variant 18 only; its body matches the other helpers.
   */
  public void ensureComponentContext6()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves variant 20 only; its body matches the other helpers.
   */
  public void ensureComponentContext7()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves variant 22 only; its body matches the other helpers.
   */
  public void ensureComponentContext8()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves variant 23 only; its body matches the other helpers.
   */
  public void ensureComponentContext9()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves variant 25 only; its body matches the other helpers.
   */
  public void ensureComponentContext10()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves variant 0, the FilterCategoryFragment case.
   */
  public void ensureComponentContext11()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves variant 1, the FilterChooseFragment case.
   */
  public void ensureComponentContext12()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves variant 2, the FilterFragment case.
   */
  public void ensureComponentContext13()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves variant 3, the FilterPriceFragment case.
   */
  public void ensureComponentContext14()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves variant 9, the ProductListFragment case.
   */
  public void ensureComponentContext15()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves variant 28 only; its body matches the other helpers.
   */
  public void ensureComponentContext16()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves variant 10 only; its body matches the other helpers.
   */
  public void ensureComponentContext17()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves variant 11 only; its body matches the other helpers.
   */
  public void ensureComponentContext18()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves variant 15 only; its body matches the other helpers.
   */
  public void ensureComponentContext19()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves variant 16, the AccountInfoFragment case.
   */
  public void ensureComponentContext20()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves variant 21, the IvrFragment case.
   */
  public void ensureComponentContext21()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves variant 26 only; its body matches the other helpers.
   */
  public void ensureComponentContext22()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves every variant outside 0 to 28, through the default branches of getContext and both
   * onAttach overloads.
   */
  public void ensureComponentContext23()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves variant 4 only; its body matches the other helpers.
   */
  public void ensureComponentContext24()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves variant 7 only; its body matches the other helpers.
   */
  public void ensureComponentContext25()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves variant 12 only; its body matches the other helpers.
   */
  public void ensureComponentContext26()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves variant 17 only; its body matches the other helpers.
   */
  public void ensureComponentContext27()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves variant 24 only; its body matches the other helpers.
   */
  public void ensureComponentContext28()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves variant 27 only; its body matches the other helpers.
   */
  public void ensureComponentContext29()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  /**
   * Serves variant 13, the ThanksFragment case.
   */
  public void ensureComponentContext30()
  {
    if (componentContext == null)
    {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
    }
  }
  
  // Injects the concrete fragment's fields once, from the singleton component's providers
  public final void injectFragmentFields()
  {
    // Each case casts the component to its own entry type, then to FragmentComponent to reach the
    // singleton's providers, and casts this to the variant's concrete fragment. Most cases set
    // only mMultipleItemReselectedListener. Variants 8, 9, 13, 16, 21 and 24 set further fields as
    // well.
    switch (variant)
    {
    
    case 0: 
      // Checked before any lookup, so the second onAttach pass never touches the component.
      if (!fieldsInjected)
      {
        // Set before the providers are read. If a provider throws, the flag stays true and a later
        // attach will not retry the injection.
        fieldsInjected = true;
        // On the first call this creates the component manager, because generatedComponent is
        // lazy. Variant 0 reads the component as FilterListener.
        FilterListener injector = (FilterListener)generatedComponent();
        ((FilterCategoryFragment)this).mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)injector).singleton.menuItemDispatcherProvider.get();
      }
      break;
    case 1: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        // Variant 1 reads the component as FilterObserver. The value is used only to reach
        // FragmentComponent.singleton.
        FilterObserver injector = (FilterObserver)generatedComponent();
        ((FilterChooseFragment)this).mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)injector).singleton.menuItemDispatcherProvider.get();
      }
      break;
    case 2: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        // Variant 2 reads the component as FilterActionListener and fills FilterFragment.
        FilterActionListener injector = (FilterActionListener)generatedComponent();
        ((FilterFragment)this).mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)injector).singleton.menuItemDispatcherProvider.get();
      }
      break;
    case 3: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        // Variant 3 reads the component as NoSelectionOption and fills FilterPriceFragment, whose
        // layout is sheet_filter_price.
        NoSelectionOption injector = (NoSelectionOption)generatedComponent();
        ((FilterPriceFragment)this).mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)injector).singleton.menuItemDispatcherProvider.get();
      }
      break;
    case 4: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        // Variant 4 fills TuneLinkCreateFragment, whose layout in layoutResId is
        // fragment_tune_link_create.
        TuneLinkCreateEntryPoint injector = (TuneLinkCreateEntryPoint)generatedComponent();
        ((TuneLinkCreateFragment)this).mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)injector).singleton.menuItemDispatcherProvider.get();
      }
      break;
    case 5: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        // Variant 5 fills CommentSearchFragment, whose layout is fragment_comment_search.
        CommentSearchEntryPoint injector = (CommentSearchEntryPoint)generatedComponent();
        ((CommentSearchFragment)this).mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)injector).singleton.menuItemDispatcherProvider.get();
      }
      break;
    case 6: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        // Variant 6 reads the component as NavigationEvent before filling LoyaltyTabFragment.
        NavigationEvent injector = (NavigationEvent)generatedComponent();
        ((LoyaltyTabFragment)this).mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)injector).singleton.menuItemDispatcherProvider.get();
      }
      break;
    case 7: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        SytaNexNavArgs injector = (SytaNexNavArgs)generatedComponent();
        ((SytaNexFragment)this).mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)injector).singleton.menuItemDispatcherProvider.get();
      }
      break;
    case 8: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        MessagesPagerDirections injector = (MessagesPagerDirections)generatedComponent();
        MessagesPagerFragment fragment = (MessagesPagerFragment)this;
        // The singleton is read once into a local, and three providers are drawn from it: the
        // dispatcher, AppBehaviour and SegmentManager.
        SingletonComponent singletonComponent = ((FragmentComponent)injector).singleton;
        fragment.mMultipleItemReselectedListener = (MenuItemDispatcher)singletonComponent.menuItemDispatcherProvider.get();
        fragment.appBehaviour = (AppBehaviour)singletonComponent.appBehaviour.get();
        fragment.segmentManager = (SegmentManager)singletonComponent.segmentManager.get();
      }
      break;
    case 9: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        ProductListMarker injector = (ProductListMarker)generatedComponent();
        // ProductListFragment receives four fields, the most of any variant.
        ProductListFragment fragment = (ProductListFragment)this;
        SingletonComponent singletonComponent = ((FragmentComponent)injector).singleton;
        fragment.mMultipleItemReselectedListener = (MenuItemDispatcher)singletonComponent.menuItemDispatcherProvider.get();
        // localRepo is filled from apiClientProvider. Variants 13, 16, 21 and 24 draw their
        // LocalStorage from the same provider.
        fragment.localRepo = (LocalStorage)singletonComponent.apiClientProvider.get();
        fragment.analyticsManager = (AnalyticsManager)singletonComponent.analyticsManager.get();
        fragment.segmentManager = (SegmentManager)singletonComponent.segmentManager.get();
      }
      break;
    case 10: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        // Variant 10 reads the component as Marker and fills VideoCardFragment.
        Marker injector = (Marker)generatedComponent();
        ((VideoCardFragment)this).mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)injector).singleton.menuItemDispatcherProvider.get();
      }
      break;
    case 11: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        // Variant 11 reads the component as Marked and fills VideoCardCreateOrUpdateFragment.
        Marked injector = (Marked)generatedComponent();
        ((VideoCardCreateOrUpdateFragment)this).mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)injector).singleton.menuItemDispatcherProvider.get();
      }
      break;
    case 12: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        // Variant 12 fills AddressDetailFragment, whose layout is fragment_address_detail.
        AddressMarker injector = (AddressMarker)generatedComponent();
        ((AddressDetailFragment)this).mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)injector).singleton.menuItemDispatcherProvider.get();
      }
      break;
    case 13: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        TrackingMarker injector = (TrackingMarker)generatedComponent();
        // ThanksFragment receives the dispatcher, appRepository from apiClientProvider, and
        // analyticsManager.
        ThanksFragment fragment = (ThanksFragment)this;
        SingletonComponent singletonComponent = ((FragmentComponent)injector).singleton;
        fragment.mMultipleItemReselectedListener = (MenuItemDispatcher)singletonComponent.menuItemDispatcherProvider.get();
        fragment.appRepository = (LocalStorage)singletonComponent.apiClientProvider.get();
        AppBehaviour behaviour = (AppBehaviour)singletonComponent.appBehaviour.get();
        fragment.analyticsManager = (AnalyticsManager)singletonComponent.analyticsManager.get();
      }
      break;
    case 14: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        // Variant 14 fills OrderMessagesFragment, whose layout is fragment_order_messages.
        OrderMessageMarker injector = (OrderMessageMarker)generatedComponent();
        ((OrderMessagesFragment)this).mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)injector).singleton.menuItemDispatcherProvider.get();
      }
      break;
    case 15: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        // Variant 15 fills CustomizeImageFragment, whose layout is customize_image_fragment.
        CustomizeImageEntryPoint injector = (CustomizeImageEntryPoint)generatedComponent();
        ((CustomizeImageFragment)this).mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)injector).singleton.menuItemDispatcherProvider.get();
      }
      break;
    case 16: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        AccountInfoEntryPoint injector = (AccountInfoEntryPoint)generatedComponent();
        AccountInfoFragment fragment = (AccountInfoFragment)this;
        SingletonComponent singletonComponent = ((FragmentComponent)injector).singleton;
        fragment.mMultipleItemReselectedListener = (MenuItemDispatcher)singletonComponent.menuItemDispatcherProvider.get();
        // AccountInfoFragment's viewModel field receives the LocalStorage from apiClientProvider,
        // alongside the dispatcher.
        fragment.viewModel = (LocalStorage)singletonComponent.apiClientProvider.get();
      }
      break;
    case 17: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        // Variant 17 fills AddressListFragment, whose layout is fragment_addresses.
        AddressListEntryPoint injector = (AddressListEntryPoint)generatedComponent();
        ((AddressListFragment)this).mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)injector).singleton.menuItemDispatcherProvider.get();
      }
      break;
    case 18: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        // Variant 18 fills ProductMessagesFragment, whose layout is fragment_product_messages.
        ProductMessagesMarker injector = (ProductMessagesMarker)generatedComponent();
        ((ProductMessagesFragment)this).mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)injector).singleton.menuItemDispatcherProvider.get();
      }
      break;
    case 19: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        // Variant 19 reads the component as Tag and fills TormeMexFragment.
        Tag injector = (Tag)generatedComponent();
        ((TormeMexFragment)this).mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)injector).singleton.menuItemDispatcherProvider.get();
      }
      break;
    case 20: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        // Variant 20 reads the component as DemandsTag and fills DemandsFragment, whose layout is
        // fragment_demands.
        DemandsTag injector = (DemandsTag)generatedComponent();
        ((DemandsFragment)this).mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)injector).singleton.menuItemDispatcherProvider.get();
      }
      break;
    case 21: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        IvrEntryPoint injector = (IvrEntryPoint)generatedComponent();
        IvrFragment fragment = (IvrFragment)this;
        // Cast to FragmentComponent once and reused for both the dispatcher and the LocalStorage
        // lookup.
        FragmentComponent component = (FragmentComponent)injector;
        fragment.mMultipleItemReselectedListener = (MenuItemDispatcher)component.singleton.menuItemDispatcherProvider.get();
        // CookieHelper is constructed here rather than taken from a provider. Each
        // IvrFragment instance therefore gets its own helper around the LocalStorage, read once
        // at injection time.
        fragment.cookieManagerDelegate = new CookieHelper((LocalStorage)component.singleton.apiClientProvider.get());
      }
      break;
    case 22: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        // Variant 22 fills BrareVanFragment, whose layout is fragment_demands_detail.
        BrareVanEntryPoint injector = (BrareVanEntryPoint)generatedComponent();
        ((BrareVanFragment)this).mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)injector).singleton.menuItemDispatcherProvider.get();
      }
      break;
    case 23: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        // Variant 23 fills MyReviewsPagerFragment, whose layout is fragment_my_reviews_pager.
        MyReviewsPagerEntryPoint injector = (MyReviewsPagerEntryPoint)generatedComponent();
        ((MyReviewsPagerFragment)this).mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)injector).singleton.menuItemDispatcherProvider.get();
      }
      break;
    case 24: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        ProductQuestionsEntryPoint injector = (ProductQuestionsEntryPoint)generatedComponent();
        ProductQuestionsAndAnswersFragment fragment = (ProductQuestionsAndAnswersFragment)this;
        SingletonComponent singletonComponent = ((FragmentComponent)injector).singleton;
        fragment.mMultipleItemReselectedListener = (MenuItemDispatcher)singletonComponent.menuItemDispatcherProvider.get();
        // ProductQuestionsAndAnswersFragment receives appRepository from apiClientProvider
        // together with the dispatcher.
        fragment.appRepository = (LocalStorage)singletonComponent.apiClientProvider.get();
      }
      break;
    case 25: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        // Variant 25 fills ReviewedReviewsFragment, whose layout is fragment_reviewed_reviews.
        ReviewedReviewsEntryPoint injector = (ReviewedReviewsEntryPoint)generatedComponent();
        ((ReviewedReviewsFragment)this).mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)injector).singleton.menuItemDispatcherProvider.get();
      }
      break;
    case 26: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        // Variant 26 reads the component as IssueDialogEvent and fills CancellationRefundFragment.
        IssueDialogEvent injector = (IssueDialogEvent)generatedComponent();
        ((CancellationRefundFragment)this).mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)injector).singleton.menuItemDispatcherProvider.get();
      }
      break;
    case 27: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        // Variant 27 reads the component as CytaLiaEvent and fills CytaLiaFragment.
        CytaLiaEvent injector = (CytaLiaEvent)generatedComponent();
        ((CytaLiaFragment)this).mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)injector).singleton.menuItemDispatcherProvider.get();
      }
      break;
    case 28: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        // The component is still resolved and cast to ReminderDetailEntryPoint, so variant 28
        // creates the manager like the other variants. The assignment that follows writes through
        // this without a cast, so this case needs no particular concrete class.
        ReminderDetailEntryPoint injector = (ReminderDetailEntryPoint)generatedComponent();
        // The reminder detail is a sheet (ReminderDetailFragment, which gets its view models through
        // KClassifier itself), so no screen of this version is variant 28: the listener goes to
        // the screen base as in every other case.
        this.mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)injector).singleton.menuItemDispatcherProvider.get();
      }
      break;
    // Variant 29 and every other value outside 0 to 28 land here and are filled as
    // OrderUpdateFragment through PersonalizeMarker.
    default: 
      if (!fieldsInjected)
      {
        fieldsInjected = true;
        PersonalizeMarker injector = (PersonalizeMarker)generatedComponent();
        ((OrderUpdateFragment)this).mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)injector).singleton.menuItemDispatcherProvider.get();
      }
      break;
    }
  }
}
