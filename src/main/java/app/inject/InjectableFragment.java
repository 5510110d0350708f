/*
 * Gives a family of screen fragments one shared base for dependency injection, with behaviour
 * chosen by the integer kind passed to the constructor. The kind first picks the layout handed to
 * the superclass. On attach, the fragment wraps its base context once in a
 * ComponentContextWrapper, lazily builds one FragmentComponentManager under a lock, and copies
 * providers from that component's singleton into fields of the concrete subclass. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so the fragment's code and inflated views see the
 * wrapper instead of the raw host context. The required order is super.onAttach, then the context
 * wrapper, then injectFields.
 */
package app.inject;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.base.helper.analytics.SegmentManager;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.cytalia.v2.DalveVoFragment;
import com.rallemex.rallemex.coupon.mycoupons.MyCouponsFragment;
import com.rallemex.rallemex.coupon.mycoupons.MyCouponsItemFragment;
import com.rallemex.rallemex.credit.BankRoutingFragment;
import com.rallemex.rallemex.credit.CreditFragment;
import com.rallemex.rallemex.credit.detail.CreditDetailFragment;
import com.rallemex.rallemex.survey.SurveyFragment;
import com.rallemex.rallemex.ui.campaigns.list.CampaignsFragment;
import com.rallemex.rallemex.ui.cards.edit.CardEditFragment;
import com.rallemex.rallemex.ui.cards.list.CardsStoredFragment;
import com.rallemex.rallemex.ui.checkout.payment.smsverify.WalletPaySmsVerifyFragment;
import com.rallemex.rallemex.ui.checkout.saveCardInfo.SaveCardInfoFragment;
import com.rallemex.rallemex.ui.comment.list.CommentListFragment;
import com.rallemex.rallemex.ui.comment.make.MakeCommentFragment;
import com.rallemex.rallemex.ui.comment.preview.CommentImagePreviewFragment;
import com.rallemex.rallemex.ui.valletix.ValleTixFragment;
import com.rallemex.rallemex.ui.imageconfirmation.ImageConfirmationFragment;
import com.rallemex.rallemex.ui.loyalty.LoyaltyFragment;
import com.rallemex.rallemex.ui.order.list.AllOrdersPageFragment;
import com.rallemex.rallemex.ui.order.list.OrdersPageFragment;
import com.rallemex.rallemex.ui.order.pager.OrdersPagerFragment;
import com.rallemex.rallemex.ui.order.survey.OrderSurveyFragment;
import com.rallemex.rallemex.ui.productdetail.imagepreview.SyriNoFragment;
import com.rallemex.rallemex.ui.support.SupportDetailFragment;
import com.rallemex.rallemex.ui.support.SupportFragment;
import com.rallemex.rallemex.ui.userinfo.UserInfoFragment;
import com.rallemex.rallemex.wallet.create.WalletCreateFragment;
import com.rallemex.rallemex.wallet.create.WalletCreateVerifyFragment;
import com.rallemex.rallemex.wallet.mywallet.WalletFragment;
import com.rallemex.rallemex.wallet.refund.WalletRefundFragment;
import com.rallemex.corev2.ui.CoreV1ToV2Fragment;
import com.rallemex.shared.managers.AnalyticsManager;
import dagger.hilt.internal.Preconditions;

import binding.BindingDelegateFactory;

/**
 * Every concrete screen extends this class and passes its own kind. injectFields casts this to the
 * subclass that matches that kind, so a subclass that passes another screen's number fails with a
 * ClassCastException on attach. The class implements ComponentManager, so the fragment itself
 * answers generatedComponent for anything that looks it up through that interface.
 */
public abstract class InjectableFragment extends app.ui.sheet.BaseScreenFragment implements componentmanager.ComponentManager {

	/**
	 * Starts null and is set at most once by the double-checked blocks in generatedComponent and
	 * the resolveComponent methods. It is volatile so a thread that skips the lock still sees a
	 * fully built manager.
	 */
	public volatile managers.FragmentComponentManager componentManager;
	/**
	 * Private monitor for creating componentManager. It is a separate object rather than this, so
	 * code elsewhere that synchronizes on the fragment cannot block component creation.
	 */
	public final Object lock;
	/**
	 * Set to true before any field is filled, so a second injectFields call does nothing. Both
	 * onAttach overloads call injectFields, and this flag keeps the copying to one run per
	 * instance.
	 */
	public boolean injected;
	/**
	 * Built once, on the first attach or the first getContext call that gets past its null check.
	 * It is never cleared in this class, so it keeps wrapping the context from the first attach.
	 */
	public managers.ComponentContextWrapper componentContext;
	/**
	 * Selects the layout, the injected fields and the component casts. Values 0 to 28 have their
	 * own branches in injectFields, and 29 or any other value falls to the default branch in every
	 * switch.
	 */
	public final int kind;
	/**
	 * Taken from BindingDelegateFactory.shouldKeepContext on the base context when the wrapper is
	 * created. Read only by getContext.
	 */
	public boolean contextChecked;

	/**
	 * The subclass supplies kind, and this constructor turns it into a layout id before any field
	 * is set.
	 */
	public InjectableFragment(int kind) {
		// layoutFor has to be static, because it runs inside the super call before this.kind is
		// assigned and cannot read instance state. For example, kind 18 passes
		// R.layout.contact_fragment to the superclass constructor.
		super(layoutFor(kind));
		this.kind = kind;
		// Starting false makes getContext return null until a base context exists, unless a
		// wrapper was already created with shouldKeepContext returning true.
		contextChecked = false;
		this.lock = new Object();
		// Cleared here so the first injectFields call for this instance fills the fields.
		this.injected = false;
	}

	// Layout resource used by the fragment of the given kind.
	private static int layoutFor(int kind) {
		// Maps each kind to the layout its subclass inflates. Kind 29 has its own case, and any
		// value outside 0 to 29, negatives included, takes the default branch and uses the same
		// layout as kind 0. No kind gives an error here.
		switch (kind) {
		case 0:
			return R.layout.fragment_all_orders_page;
		case 1:
			return R.layout.fragment_orders_page;
		case 2:
			return R.layout.fragment_wallet_create;
		case 3:
			return R.layout.fragment_wallet_create_verify;
		case 4:
			return R.layout.fragment_my_coupons;
		case 5:
			return R.layout.fragment_my_coupons_item;
		case 6:
			return R.layout.fragment_comment_list;
		case 7:
			return R.layout.fragment_orders_pager;
		case 8:
			return R.layout.fragment_wallet;
		case 9:
			return R.layout.fragment_bank_routing;
		case 10:
			return R.layout.credit_fragment;
		case 11:
			return R.layout.fragment_wallet_pay_sms_verify;
		case 12:
			return R.layout.fragment_make_comment;
		case 13:
			return R.layout.fragment_image_complaint;
		case 14:
			return R.layout.fragment_campaigns;
		case 15:
			return R.layout.fragment_save_card_information;
		case 16:
			return R.layout.fragment_order_survey;
		case 17:
			return R.layout.support_detail_fragment;
		case 18:
			return R.layout.contact_fragment;
		case 19:
			return R.layout.fragment_wallet_refund;
		case 20:
			return R.layout.fragment_chat_with_seller;
		case 21:
			return R.layout.credit_detail_fragment;
		case 22:
			return R.layout.fragment_comment_image_preview;
		case 23:
			return R.layout.fragment_image_confirmation;
		case 24:
			return R.layout.fragment_card_edit;
		case 25:
			return R.layout.fragment_loyalty;
		case 26:
			return R.layout.fragment_product_image_preview;
		case 27:
			return R.layout.fragment_user_info;
		case 28:
			return R.layout.fragment_survey;
		case 29:
			return R.layout.fragment_cards_stored;
		// Unknown kinds end up here and share kind 0's layout. The default branches in
		// injectFields and getContext treat the same kinds as a CardsStoredFragment.
		default:
			return R.layout.fragment_all_orders_page;
		}
	}

	/**
	 * Double-checked lazy creation. The volatile field lets the unlocked read see a fully built
	 * manager. The second check under the lock stops two threads that both saw null from each
	 * creating one. The result is one ComponentManager per fragment instance, and every later call
	 * returns its generatedComponent().
	 */
	private Object resolveComponent1() {
		// The unlocked first check keeps later calls from contending on the lock once the manager
		// exists.
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new managers.FragmentComponentManager(this);
				}
			}
		}
		// The field is read again after the block instead of being held in a local. On the fast
		// path that read sees the value already checked non-null, and the manager is never
		// replaced afterwards.
		return this.componentManager.generatedComponent();
	}

	/**
	 * Same as resolveComponent1; reached from generatedComponent for kind 2.
	 */
	private Object resolveComponent2() {
		// Same double-checked pattern as resolveComponent1, with the same lock and field, so
		// whichever method runs first creates the one manager the others reuse.
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new managers.FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	/**
	 * Same as resolveComponent1; reached from generatedComponent for kind 3.
	 */
	private Object resolveComponent3() {
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new managers.FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	/**
	 * Same as resolveComponent1; reached from generatedComponent for kind 4.
	 */
	private Object resolveComponent4() {
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new managers.FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	/**
	 * Same as resolveComponent1; reached from generatedComponent for kind 5.
	 */
	private Object resolveComponent5() {
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new managers.FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	/**
	 * Same as resolveComponent1; reached from generatedComponent for kind 6.
	 */
	private Object resolveComponent6() {
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new managers.FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	/**
	 * Same as resolveComponent1; reached from generatedComponent for kind 7.
	 */
	private Object resolveComponent7() {
		// Kind 7 comes through here. Its injectFields case casts the result to
		// app.orders.OrdersListener and then to app.component.FragmentComponent, so the component
		// object has to implement both.
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new managers.FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	/**
	 * Same as resolveComponent1; reached from generatedComponent for kind 8.
	 */
	private Object resolveComponent8() {
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new managers.FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	/**
	 * Same as resolveComponent1; reached from generatedComponent for kind 9.
	 */
	private Object resolveComponent9() {
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new managers.FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	/**
	 * Same as resolveComponent1; reached from generatedComponent for kind 10.
	 */
	private Object resolveComponent10() {
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new managers.FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	/**
	 * Same as resolveComponent1; reached from generatedComponent for kind 11.
	 */
	private Object resolveComponent11() {
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new managers.FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	/**
	 * Same as resolveComponent1; reached from generatedComponent for kind 12.
	 */
	private Object resolveComponent12() {
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new managers.FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	/**
	 * Same as resolveComponent1; reached from generatedComponent for kind 13.
	 */
	private Object resolveComponent13() {
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new managers.FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	/**
	 * Same as resolveComponent1; reached from generatedComponent for kind 14.
	 */
	private Object resolveComponent14() {
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new managers.FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	/**
	 * Same as resolveComponent1; reached from generatedComponent for kind 15.
	 */
	private Object resolveComponent15() {
		// Kind 15's path. SaveCardInfoFragment later casts this result to
		// app.checkout.card.CardInfoMarker.
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new managers.FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	/**
	 * Same as resolveComponent1; reached from generatedComponent for kind 16.
	 */
	private Object resolveComponent16() {
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new managers.FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	/**
	 * Same as resolveComponent1; reached from generatedComponent for kind 17.
	 */
	private Object resolveComponent17() {
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new managers.FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	/**
	 * Same as resolveComponent1; reached from generatedComponent for kind 18.
	 */
	private Object resolveComponent18() {
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new managers.FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	/**
	 * Same as resolveComponent1; reached from generatedComponent for kind 19.
	 */
	private Object resolveComponent19() {
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new managers.FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	/**
	 * Same as resolveComponent1; reached from generatedComponent for kind 20.
	 */
	private Object resolveComponent20() {
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new managers.FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	/**
	 * Same as resolveComponent1; reached from generatedComponent for kind 21.
	 */
	private Object resolveComponent21() {
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new managers.FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	/**
	 * Same as resolveComponent1; reached from generatedComponent for kind 22.
	 */
	private Object resolveComponent22() {
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new managers.FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	/**
	 * Same as resolveComponent1; reached from generatedComponent for kind 23.
	 */
	private Object resolveComponent23() {
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new managers.FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	/**
	 * Same as resolveComponent1; reached from generatedComponent for kind 24.
	 */
	private Object resolveComponent24() {
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new managers.FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	/**
	 * Same as resolveComponent1; reached from generatedComponent for kind 25.
	 */
	private Object resolveComponent25() {
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new managers.FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}

	/**
	 * Same as resolveComponent1; reached from generatedComponent for kind 26.
	 */
	private Object resolveComponent26() {
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					this.componentManager = new managers.FragmentComponentManager(this);
				}
			}
		}
		// Kind 26's path, the last kind with its own resolve method. Kinds 27 and 28 use the
		// default branch of generatedComponent, which runs the same logic inline.
		return this.componentManager.generatedComponent();
	}

	/**
	 * Lazily builds the context wrapper from the superclass context and this fragment. The null
	 * check makes it a no-op after the first success, which lets getContext and both onAttach
	 * overloads call it freely. It reads super.getContext() rather than getContext(): the override
	 * below calls back into these methods, so asking it for the base context would re-enter
	 * initialization and return the wrapper instead of the host context. Reached from getContext
	 * and both onAttach overloads for kind 6.
	 */
	public void initComponentContext1() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			// Evaluated only once, together with the wrapper. If shouldKeepContext returns true,
			// getContext keeps returning this wrapper after the base context becomes null. If it
			// returns false, getContext returns null in that state.
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Every branch does the same lazy creation and returns the same manager's generatedComponent(), so the
	 * kind matters only through the cast each injectFields case applies to the result. Kind 0 and
	 * the default branch inline the logic; kinds 1 to 26 delegate to the matching resolveComponent
	 * method, and kinds 27 and 28 take the default branch.
	 */
	@Override
	public final Object generatedComponent() {
		// Whatever the kind, the fragment ends up with a single FragmentComponentManager and
		// returns its generatedComponent(). injectFields is the only caller in this class.
		switch (this.kind) {
		case 0:
			// Kind 0, AllOrdersPageFragment, builds the manager inline with the same volatile
			// field and lock used by the resolve methods.
			if (this.componentManager == null) {
				synchronized (this.lock) {
					if (this.componentManager == null) {
						this.componentManager = new managers.FragmentComponentManager(this);
					}
				}
			}
			return this.componentManager.generatedComponent();
		case 1:
			return resolveComponent1();
		case 2:
			return resolveComponent2();
		case 3:
			return resolveComponent3();
		case 4:
			return resolveComponent4();
		case 5:
			return resolveComponent5();
		case 6:
			return resolveComponent6();
		case 7:
			return resolveComponent7();
		case 8:
			return resolveComponent8();
		case 9:
			return resolveComponent9();
		case 10:
			return resolveComponent10();
		case 11:
			return resolveComponent11();
		case 12:
			return resolveComponent12();
		case 13:
			return resolveComponent13();
		case 14:
			return resolveComponent14();
		case 15:
			return resolveComponent15();
		case 16:
			return resolveComponent16();
		case 17:
			return resolveComponent17();
		case 18:
			return resolveComponent18();
		case 19:
			return resolveComponent19();
		case 20:
			return resolveComponent20();
		case 21:
			return resolveComponent21();
		case 22:
			return resolveComponent22();
		case 23:
			return resolveComponent23();
		case 24:
			return resolveComponent24();
		case 25:
			return resolveComponent25();
		case 26:
			return resolveComponent26();
		default:
			// Covers kinds 27 and 28, the CardsStoredFragment kind 29, and any out-of-range value.
			// It uses the same lock as every other path, so mixing paths cannot create two
			// managers.
			if (this.componentManager == null) {
				synchronized (this.lock) {
					if (this.componentManager == null) {
						this.componentManager = new managers.FragmentComponentManager(this);
					}
				}
			}
			return this.componentManager.generatedComponent();
		}
	}

	/**
	 * Same as initComponentContext1. getContext and both onAttach overloads reach it for kind 12,
	 * MakeCommentFragment.
	 */
	public void initComponentContext2() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Same as initComponentContext1. It serves kind 22, CommentImagePreviewFragment.
	 */
	public void initComponentContext3() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Same as initComponentContext1. It serves kind 13, ValleTixFragment.
	 */
	public void initComponentContext4() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Same as initComponentContext1. It serves kind 23, ImageConfirmationFragment.
	 */
	public void initComponentContext5() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Same as initComponentContext1. It serves kind 25, LoyaltyFragment.
	 */
	public void initComponentContext6() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Same as initComponentContext1. It serves kind 0, AllOrdersPageFragment.
	 */
	public void initComponentContext7() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Same as initComponentContext1. It serves kind 1, OrdersPageFragment.
	 */
	public void initComponentContext8() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Same as initComponentContext1. It serves kind 7, OrdersPagerFragment.
	 */
	public void initComponentContext9() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Same as initComponentContext1. It serves kind 16, OrderSurveyFragment.
	 */
	public void initComponentContext10() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Same as initComponentContext1. It serves kind 26, SyriNoFragment.
	 */
	public void initComponentContext11() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Same as initComponentContext1. It serves kind 17, SupportDetailFragment.
	 */
	public void initComponentContext12() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Same as initComponentContext1. It serves kind 18, SupportFragment.
	 */
	public void initComponentContext13() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Same as initComponentContext1. It serves kind 27, UserInfoFragment.
	 */
	public void initComponentContext14() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Same as initComponentContext1. It serves kind 2, WalletCreateFragment.
	 */
	public void initComponentContext15() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Same as initComponentContext1. It serves kind 3, WalletCreateVerifyFragment.
	 */
	public void initComponentContext16() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Same as initComponentContext1. It serves kind 8, WalletFragment.
	 */
	public void initComponentContext17() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Same as initComponentContext1. It serves kind 19, WalletRefundFragment.
	 */
	public void initComponentContext18() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Same as initComponentContext1. It serves kind 20, DalveVoFragment.
	 */
	public void initComponentContext19() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Same as initComponentContext1. It serves kind 4, MyCouponsFragment.
	 */
	public void initComponentContext20() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Same as initComponentContext1. It serves kind 5, MyCouponsItemFragment.
	 */
	public void initComponentContext21() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Same as initComponentContext1. It serves kind 9, BankRoutingFragment.
	 */
	public void initComponentContext22() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Same as initComponentContext1. It serves kind 10, CreditFragment.
	 */
	public void initComponentContext23() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Same as initComponentContext1. It serves kind 21, CreditDetailFragment.
	 */
	public void initComponentContext24() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Same as initComponentContext1. It serves kind 28, SurveyFragment.
	 */
	public void initComponentContext25() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Same as initComponentContext1. It serves kind 14, CampaignsFragment.
	 */
	public void initComponentContext26() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Same as initComponentContext1. It serves kind 24, CardEditFragment.
	 */
	public void initComponentContext27() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Same as initComponentContext1. It serves the default kind, CardsStoredFragment, which covers
	 * kind 29 and any unlisted value.
	 */
	public void initComponentContext28() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Same as initComponentContext1. It serves kind 11, WalletPaySmsVerifyFragment.
	 */
	public void initComponentContext29() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Same as initComponentContext1. It serves kind 15, SaveCardInfoFragment. All thirty variants
	 * share componentContext, so at most one wrapper is created no matter which variant runs
	 * first.
	 */
	public void initComponentContext30() {
		if (this.componentContext == null) {
			Context ctx = super.getContext();
			this.componentContext = new managers.ComponentContextWrapper(ctx, this);
			this.contextChecked = BindingDelegateFactory.shouldKeepContext(super.getContext());
		}
	}

	/**
	 * Copies dependencies from the component into fields of the concrete subclass. Every branch
	 * first sets injected, then calls generatedComponent, casts the result to a kind-specific type
	 * and to app.component.FragmentComponent, and reads providers from its singleton field. Every
	 * branch stores mMultipleItemReselectedListener, and some also store analytics, segment,
	 * verification or cookie helpers. A wrong kind or a component missing an interface fails with
	 * a ClassCastException after injected is already true, so a retry skips injection.
	 */
	public final void injectFields() {
		switch (this.kind) {
		case 0:
			// Checked and set per branch, before generatedComponent runs. A call that re-enters
			// injectFields while the component is being built therefore returns at once instead of
			// injecting twice.
			if (!this.injected) {
				this.injected = true;
				// Kind 0: the component is cast to inject.AllOrdersPageInjector, and only the
				// listener is stored on AllOrdersPageFragment.
				inject.AllOrdersPageInjector fragmentComponentManager = (inject.AllOrdersPageInjector) generatedComponent();
				((AllOrdersPageFragment) this).mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) ((app.component.FragmentComponent) fragmentComponentManager).singleton.menuItemDispatcherProvider.get();
			}
			break;
		case 1:
			if (!this.injected) {
				this.injected = true;
				// Kind 1 uses the same listener field as kind 0 but casts the component to
				// QuickOrderResult, and the target is OrdersPageFragment.
				QuickOrderResult quickOrderResult = (QuickOrderResult) generatedComponent();
				((OrdersPageFragment) this).mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) ((app.component.FragmentComponent) quickOrderResult).singleton.menuItemDispatcherProvider.get();
			}
			break;
		case 2:
			if (!this.injected) {
				this.injected = true;
				// Kind 2: both the fragment and its singleton component are held in locals so that
				// the provider chain is read once. The listener is stored through the
				// CoreV1ToV2Fragment type that WalletCreateFragment extends.
				wallet.WalletCreateInjector walletCreateInjector = (wallet.WalletCreateInjector) generatedComponent();
				CoreV1ToV2Fragment coreV1ToV2Fragment = (WalletCreateFragment) this;
				app.component.SingletonComponent singletonComponent = ((app.component.FragmentComponent) walletCreateInjector).singleton;
				coreV1ToV2Fragment.mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) singletonComponent.menuItemDispatcherProvider.get();
				AnalyticsManager analyticsManager = (AnalyticsManager) singletonComponent.analyticsManager.get();
			}
			break;
		case 3:
			if (!this.injected) {
				this.injected = true;
				// Kind 3 stores only the listener on WalletCreateVerifyFragment, reaching the
				// singleton through app.wallet.WalletStep.
				app.wallet.WalletStep walletStep = (app.wallet.WalletStep) generatedComponent();
				((WalletCreateVerifyFragment) this).mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) ((app.component.FragmentComponent) walletStep).singleton.menuItemDispatcherProvider.get();
			}
			break;
		case 4:
			if (!this.injected) {
				this.injected = true;
				// Kind 4, MyCouponsFragment, and kind 5, MyCouponsItemFragment, follow the same
				// one-field pattern with their own injector casts.
				coupon.MyCouponsInjector myCouponsInjector = (coupon.MyCouponsInjector) generatedComponent();
				((MyCouponsFragment) this).mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) ((app.component.FragmentComponent) myCouponsInjector).singleton.menuItemDispatcherProvider.get();
			}
			break;
		case 5:
			if (!this.injected) {
				this.injected = true;
				coupon.MyCouponsItemInjector myCouponsItemInjector = (coupon.MyCouponsItemInjector) generatedComponent();
				((MyCouponsItemFragment) this).mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) ((app.component.FragmentComponent) myCouponsItemInjector).singleton.menuItemDispatcherProvider.get();
			}
			break;
		case 6:
			if (!this.injected) {
				this.injected = true;
				// Kind 6 casts the component to app.comment.CommentListCallback before reading the
				// listener for CommentListFragment.
				app.comment.CommentListCallback commentListCallback = (app.comment.CommentListCallback) generatedComponent();
				((CommentListFragment) this).mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) ((app.component.FragmentComponent) commentListCallback).singleton.menuItemDispatcherProvider.get();
			}
			break;
		case 7:
			if (!this.injected) {
				this.injected = true;
				// Kind 7 stores two fields on OrdersPagerFragment. The listener and
				// analyticsManager both come from the same singleton component read once into
				// singletonComponent.
				app.orders.OrdersListener ordersListener = (app.orders.OrdersListener) generatedComponent();
				OrdersPagerFragment ordersPagerFragment = (OrdersPagerFragment) this;
				app.component.SingletonComponent singletonComponent = ((app.component.FragmentComponent) ordersListener).singleton;
				ordersPagerFragment.mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) singletonComponent.menuItemDispatcherProvider.get();
				ordersPagerFragment.analyticsManager = (AnalyticsManager) singletonComponent.analyticsManager.get();
			}
			break;
		case 8:
			if (!this.injected) {
				this.injected = true;
				// Kind 8 reaches the singleton through app.checkout.mapping.WalletEvent and stores
				// the listener on WalletFragment, viewed as a CoreV1ToV2Fragment.
				app.checkout.mapping.WalletEvent walletEvent = (app.checkout.mapping.WalletEvent) generatedComponent();
				CoreV1ToV2Fragment walletFragment = (WalletFragment) this;
				app.component.SingletonComponent singletonComponent = ((app.component.FragmentComponent) walletEvent).singleton;
				walletFragment.mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) singletonComponent.menuItemDispatcherProvider.get();
				AnalyticsManager analyticsManager = (AnalyticsManager) singletonComponent.analyticsManager.get();
			}
			break;
		case 9:
			if (!this.injected) {
				this.injected = true;
				// Kinds 9 and 10 are the two credit screens, BankRoutingFragment and
				// CreditFragment. Each stores only the listener.
				credit.BankRoutingInjector bankRoutingInjector = (credit.BankRoutingInjector) generatedComponent();
				((BankRoutingFragment) this).mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) ((app.component.FragmentComponent) bankRoutingInjector).singleton.menuItemDispatcherProvider.get();
			}
			break;
		case 10:
			if (!this.injected) {
				this.injected = true;
				credit.CreditInjector creditInjector = (credit.CreditInjector) generatedComponent();
				((CreditFragment) this).mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) ((app.component.FragmentComponent) creditInjector).singleton.menuItemDispatcherProvider.get();
			}
			break;
		case 11:
			if (!this.injected) {
				this.injected = true;
				// Kind 11 casts the component to app.token2.Token and stores the listener on
				// WalletPaySmsVerifyFragment.
				app.token2.Token walletPayToken = (app.token2.Token) generatedComponent();
				((WalletPaySmsVerifyFragment) this).mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) ((app.component.FragmentComponent) walletPayToken).singleton.menuItemDispatcherProvider.get();
			}
			break;
		case 12:
			if (!this.injected) {
				this.injected = true;
				// Kind 12 goes through app.review.ReviewMarker to MakeCommentFragment's listener
				// field.
				app.review.ReviewMarker reviewMarker = (app.review.ReviewMarker) generatedComponent();
				((MakeCommentFragment) this).mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) ((app.component.FragmentComponent) reviewMarker).singleton.menuItemDispatcherProvider.get();
			}
			break;
		case 13:
			if (!this.injected) {
				this.injected = true;
				// Kind 13 goes through app.valletix.flow.ComplaintMarker to ValleTixFragment, and
				// kind 14 through app.tag2.Marker to CampaignsFragment.
				app.valletix.flow.ComplaintMarker complaintMarker = (app.valletix.flow.ComplaintMarker) generatedComponent();
				((ValleTixFragment) this).mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) ((app.component.FragmentComponent) complaintMarker).singleton.menuItemDispatcherProvider.get();
			}
			break;
		case 14:
			if (!this.injected) {
				this.injected = true;
				app.tag2.Marker campaignsMarker = (app.tag2.Marker) generatedComponent();
				((CampaignsFragment) this).mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) ((app.component.FragmentComponent) campaignsMarker).singleton.menuItemDispatcherProvider.get();
			}
			break;
		case 15:
			if (!this.injected) {
				this.injected = true;
				// Kind 15 stores the listener on SaveCardInfoFragment, reached through
				// app.checkout.card.CardInfoMarker.
				app.checkout.card.CardInfoMarker cardInfoMarker = (app.checkout.card.CardInfoMarker) generatedComponent();
				((SaveCardInfoFragment) this).mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) ((app.component.FragmentComponent) cardInfoMarker).singleton.menuItemDispatcherProvider.get();
			}
			break;
		case 16:
			if (!this.injected) {
				this.injected = true;
				// Kind 16 takes the listener from the component, but orderVerificationStrategy is
				// constructed directly. Each OrderSurveyFragment instance therefore gets its own
				// new strategy object, not one from the singleton.
				app.order.survey.SurveyMarker surveyMarker = (app.order.survey.SurveyMarker) generatedComponent();
				OrderSurveyFragment orderSurveyFragment = (OrderSurveyFragment) this;
				orderSurveyFragment.mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) ((app.component.FragmentComponent) surveyMarker).singleton.menuItemDispatcherProvider.get();
				orderSurveyFragment.orderVerificationStrategy = new com.rallemex.rallemex.ui.order.security.OrderVerificationStrategy();
			}
			break;
		case 17:
			if (!this.injected) {
				this.injected = true;
				// Kind 17 uses app.contact.ContactArgsMarker and fills only
				// SupportDetailFragment's listener.
				app.contact.ContactArgsMarker contactArgsMarker = (app.contact.ContactArgsMarker) generatedComponent();
				((SupportDetailFragment) this).mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) ((app.component.FragmentComponent) contactArgsMarker).singleton.menuItemDispatcherProvider.get();
			}
			break;
		case 18:
			if (!this.injected) {
				this.injected = true;
				// Kind 18 mirrors kind 7. SupportFragment receives the listener and
				// analyticsManager from one singleton reference.
				app.contact.FragmentArgsMarker fragmentArgsMarker = (app.contact.FragmentArgsMarker) generatedComponent();
				SupportFragment supportFragment = (SupportFragment) this;
				app.component.SingletonComponent singletonComponent = ((app.component.FragmentComponent) fragmentArgsMarker).singleton;
				supportFragment.mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) singletonComponent.menuItemDispatcherProvider.get();
				supportFragment.analyticsManager = (AnalyticsManager) singletonComponent.analyticsManager.get();
			}
			break;
		case 19:
			if (!this.injected) {
				this.injected = true;
				// Kinds 19 and 20 store only the listener, on WalletRefundFragment and
				// DalveVoFragment respectively.
				app.wallet2.WalletRefundMarker walletRefundMarker = (app.wallet2.WalletRefundMarker) generatedComponent();
				((WalletRefundFragment) this).mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) ((app.component.FragmentComponent) walletRefundMarker).singleton.menuItemDispatcherProvider.get();
			}
			break;
		case 20:
			if (!this.injected) {
				this.injected = true;
				dalvevo.DalveVoInjector v2Marker = (dalvevo.DalveVoInjector) generatedComponent();
				((DalveVoFragment) this).mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) ((app.component.FragmentComponent) v2Marker).singleton.menuItemDispatcherProvider.get();
			}
			break;
		case 21:
			if (!this.injected) {
				this.injected = true;
				// Kind 21 stores the listener and segmentManager on CreditDetailFragment, both
				// from the singleton component.
				creditdetail.CreditDetailInjector creditDetailInjector = (creditdetail.CreditDetailInjector) generatedComponent();
				CreditDetailFragment creditDetailFragment = (CreditDetailFragment) this;
				app.component.SingletonComponent singletonComponent = ((app.component.FragmentComponent) creditDetailInjector).singleton;
				creditDetailFragment.mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) singletonComponent.menuItemDispatcherProvider.get();
				creditDetailFragment.segmentManager = (SegmentManager) singletonComponent.segmentManager.get();
			}
			break;
		case 22:
			if (!this.injected) {
				this.injected = true;
				// Kind 22 casts through model.marker.ModelMarker, and kind 23 through
				// beltania.EventContract. Each stores one field.
				model.marker.ModelMarker modelMarker = (model.marker.ModelMarker) generatedComponent();
				((CommentImagePreviewFragment) this).mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) ((app.component.FragmentComponent) modelMarker).singleton.menuItemDispatcherProvider.get();
			}
			break;
		case 23:
			if (!this.injected) {
				this.injected = true;
				beltania.EventContract eventContract = (beltania.EventContract) generatedComponent();
				((ImageConfirmationFragment) this).mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) ((app.component.FragmentComponent) eventContract).singleton.menuItemDispatcherProvider.get();
			}
			break;
		case 24:
			if (!this.injected) {
				this.injected = true;
				// Kind 24 stores the listener on CardEditFragment through
				// cardedit.CardEditInjector.
				cardedit.CardEditInjector cardEditInjector = (cardedit.CardEditInjector) generatedComponent();
				((CardEditFragment) this).mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) ((app.component.FragmentComponent) cardEditInjector).singleton.menuItemDispatcherProvider.get();
			}
			break;
		case 25:
			if (!this.injected) {
				this.injected = true;
				// Kind 25 stores the listener on LoyaltyFragment, viewed as its CoreV1ToV2Fragment
				// supertype.
				loyalty.state.UiEvent uiEvent = (loyalty.state.UiEvent) generatedComponent();
				CoreV1ToV2Fragment loyaltyFragment = (LoyaltyFragment) this;
				app.component.SingletonComponent singletonComponent = ((app.component.FragmentComponent) uiEvent).singleton;
				loyaltyFragment.mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) singletonComponent.menuItemDispatcherProvider.get();
				SegmentManager segmentManager = (SegmentManager) singletonComponent.segmentManager.get();
			}
			break;
		case 26:
			if (!this.injected) {
				this.injected = true;
				// Kind 26 stores the listener and segmentManager on SyriNoFragment.
				syrino.PreviewEvent previewEvent = (syrino.PreviewEvent) generatedComponent();
				SyriNoFragment syriNoFragment = (SyriNoFragment) this;
				app.component.SingletonComponent singletonComponent = ((app.component.FragmentComponent) previewEvent).singleton;
				syriNoFragment.mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) singletonComponent.menuItemDispatcherProvider.get();
				app.local.LocalStorage localStorage = (app.local.LocalStorage) singletonComponent.apiClientProvider.get();
				AnalyticsManager analyticsManager = (AnalyticsManager) singletonComponent.analyticsManager.get();
				syriNoFragment.segmentManager = (SegmentManager) singletonComponent.segmentManager.get();
			}
			break;
		case 27:
			if (!this.injected) {
				this.injected = true;
				// Kind 27 casts to ui.dialog.FragmentEvent and fills UserInfoFragment's listener.
				ui.dialog.FragmentEvent fragmentEvent = (ui.dialog.FragmentEvent) generatedComponent();
				((UserInfoFragment) this).mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) ((app.component.FragmentComponent) fragmentEvent).singleton.menuItemDispatcherProvider.get();
			}
			break;
		case 28:
			if (!this.injected) {
				this.injected = true;
				// Kind 28 keeps the FragmentComponent cast in a local because it reads two
				// providers from its singleton.
				survey.SurveyInjector surveyInjector = (survey.SurveyInjector) generatedComponent();
				SurveyFragment surveyFragment = (SurveyFragment) this;
				app.component.FragmentComponent fragmentComponent = (app.component.FragmentComponent) surveyInjector;
				surveyFragment.mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) fragmentComponent.singleton.menuItemDispatcherProvider.get();
				// Each instance gets its own CookieHelper around the LocalStorage from the
				// singleton component.
				surveyFragment.cookie = new app.cookie.CookieHelper((app.local.LocalStorage) fragmentComponent.singleton.apiClientProvider.get());
			}
			break;
		default:
			if (!this.injected) {
				this.injected = true;
				// Reached for kind 29 and any kind without its own case, so such a fragment must
				// be a CardsStoredFragment or the cast on the next line throws.
				app.common.ProtocolMarker protocolMarker = (app.common.ProtocolMarker) generatedComponent();
				((CardsStoredFragment) this).mMultipleItemReselectedListener = (app.text.MenuItemDispatcher) ((app.component.FragmentComponent) protocolMarker).singleton.menuItemDispatcherProvider.get();
			}
			break;
		}
	}

	@Override
	public final Context getContext() {
		// Returns the wrapper instead of the host context, building it on first use. Null comes
		// back only when the superclass has no context and the wrapper was not created with
		// shouldKeepContext returning true. Example: before the first attach the base is null and
		// contextChecked is false, so the result is null. After an attach where shouldKeepContext
		// returned true, a later call with a null base returns the cached wrapper. Every branch
		// differs only in which identical init method it calls.
		switch (this.kind) {
		case 0:
			// Checks the base through super so that the override is not re-entered. If the base is
			// non-null, the next line creates the wrapper if needed, or keeps the one from the
			// first attach even if the host has changed since.
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext7();
			// Can be null only if the base was null here while contextChecked was true. That
			// cannot happen, because contextChecked becomes true only in the same step that
			// assigns the wrapper.
			return this.componentContext;
		case 1:
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext8();
			return this.componentContext;
		case 2:
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext15();
			return this.componentContext;
		case 3:
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext16();
			return this.componentContext;
		case 4:
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext20();
			return this.componentContext;
		case 5:
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext21();
			return this.componentContext;
		case 6:
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			// Kind 6 pairs with initComponentContext1. The numbers do not follow the kinds, but
			// every init variant does the same work, so the pairing has no effect on the result.
			initComponentContext1();
			return this.componentContext;
		case 7:
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext9();
			return this.componentContext;
		case 8:
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext17();
			return this.componentContext;
		case 9:
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext22();
			return this.componentContext;
		case 10:
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext23();
			return this.componentContext;
		case 11:
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext29();
			return this.componentContext;
		case 12:
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext2();
			return this.componentContext;
		case 13:
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext4();
			return this.componentContext;
		case 14:
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext26();
			return this.componentContext;
		case 15:
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext30();
			return this.componentContext;
		case 16:
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext10();
			return this.componentContext;
		case 17:
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext12();
			return this.componentContext;
		case 18:
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext13();
			return this.componentContext;
		case 19:
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext18();
			return this.componentContext;
		case 20:
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext19();
			return this.componentContext;
		case 21:
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext24();
			return this.componentContext;
		case 22:
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext3();
			return this.componentContext;
		case 23:
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext5();
			return this.componentContext;
		case 24:
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext27();
			return this.componentContext;
		case 25:
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext6();
			return this.componentContext;
		case 26:
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext11();
			return this.componentContext;
		case 27:
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext14();
			return this.componentContext;
		case 28:
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext25();
			return this.componentContext;
		default:
			// Kind 29 and unknown kinds share this path and initComponentContext28, matching the
			// default branches of onAttach.
			if (super.getContext() == null && !this.contextChecked) {
				return null;
			}
			initComponentContext28();
			return this.componentContext;
		}
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Every kind does the same thing. The superclass's default factory and this fragment go to
		// user.KClassifier.getFragmentFactory, and whatever it returns becomes the factory used
		// for this fragment's default view models.
		switch (this.kind) {
		case 0:
			// super.getDefaultViewModelProviderFactory() is evaluated before the call on every
			// branch, so the superclass factory is always built even though the returned object
			// comes from KClassifier.
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		case 1:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		case 2:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		case 3:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		case 4:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		case 5:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		case 6:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		case 7:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		case 8:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		case 9:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		case 10:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		case 11:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		case 12:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		case 13:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		case 14:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		case 15:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		case 16:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		case 17:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		case 18:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		case 19:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		case 20:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		case 21:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		case 22:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		case 23:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		case 24:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		case 25:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		case 26:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		case 27:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		case 28:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		default:
			return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
		}
	}

	@Override
	public final void onAttach(Context context) {
		// Runs super.onAttach first so the base context that init reads through super.getContext()
		// is already in place. It then builds the wrapper and injects. Injection comes last, so
		// the wrapper exists, and getContext returns it, before any field is filled. A second
		// attach reuses both the wrapper and the injected fields because of their own guards.
		switch (this.kind) {
		case 0:
			// Putting this call after init would leave super.getContext() unset during init, and
			// the wrapper would be built around a null context.
			super.onAttach(context);
			initComponentContext7();
			// The superclass may also dispatch to onAttach(Activity), which calls injectFields as
			// well. The injected flag makes whichever call comes second do nothing.
			injectFields();
			return;
		case 1:
			super.onAttach(context);
			initComponentContext8();
			injectFields();
			return;
		case 2:
			super.onAttach(context);
			initComponentContext15();
			injectFields();
			return;
		case 3:
			super.onAttach(context);
			initComponentContext16();
			injectFields();
			return;
		case 4:
			super.onAttach(context);
			initComponentContext20();
			injectFields();
			return;
		case 5:
			super.onAttach(context);
			initComponentContext21();
			injectFields();
			return;
		case 6:
			super.onAttach(context);
			// Kind 6 again pairs with initComponentContext1, the same mapping getContext uses, so
			// either entry point finds the same shared wrapper.
			initComponentContext1();
			injectFields();
			return;
		case 7:
			super.onAttach(context);
			initComponentContext9();
			injectFields();
			return;
		case 8:
			super.onAttach(context);
			initComponentContext17();
			injectFields();
			return;
		case 9:
			super.onAttach(context);
			initComponentContext22();
			injectFields();
			return;
		case 10:
			super.onAttach(context);
			initComponentContext23();
			injectFields();
			return;
		case 11:
			super.onAttach(context);
			initComponentContext29();
			injectFields();
			return;
		case 12:
			super.onAttach(context);
			initComponentContext2();
			injectFields();
			return;
		case 13:
			super.onAttach(context);
			initComponentContext4();
			injectFields();
			return;
		case 14:
			super.onAttach(context);
			initComponentContext26();
			injectFields();
			return;
		case 15:
			super.onAttach(context);
			initComponentContext30();
			injectFields();
			return;
		case 16:
			super.onAttach(context);
			initComponentContext10();
			injectFields();
			return;
		case 17:
			super.onAttach(context);
			initComponentContext12();
			injectFields();
			return;
		case 18:
			super.onAttach(context);
			initComponentContext13();
			injectFields();
			return;
		case 19:
			super.onAttach(context);
			initComponentContext18();
			injectFields();
			return;
		case 20:
			super.onAttach(context);
			initComponentContext19();
			injectFields();
			return;
		case 21:
			super.onAttach(context);
			initComponentContext24();
			injectFields();
			return;
		case 22:
			super.onAttach(context);
			initComponentContext3();
			injectFields();
			return;
		case 23:
			super.onAttach(context);
			initComponentContext5();
			injectFields();
			return;
		case 24:
			super.onAttach(context);
			initComponentContext27();
			injectFields();
			return;
		case 25:
			super.onAttach(context);
			initComponentContext6();
			injectFields();
			return;
		case 26:
			super.onAttach(context);
			initComponentContext11();
			injectFields();
			return;
		case 27:
			super.onAttach(context);
			initComponentContext14();
			injectFields();
			return;
		case 28:
			super.onAttach(context);
			initComponentContext25();
			injectFields();
			return;
		default:
			// Kind 29 and out-of-range kinds run the same three steps, using
			// initComponentContext28.
			super.onAttach(context);
			initComponentContext28();
			injectFields();
			return;
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		// Every kind wraps the inflater's context. The superclass inflater is cloned into a new
		// ComponentContextWrapper built from that inflater and this fragment, so views inflated
		// here get the wrapper as their context. Unlike componentContext, a fresh wrapper is made
		// on every call and is not stored.
		switch (this.kind) {
		case 0:
            LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
            // cloneInContext leaves the superclass inflater unchanged and returns a new inflater
            // bound to the wrapper. Returning the superclass inflater itself would give views the
            // host context without the wrapper.
            return inflater.cloneInContext(new managers.ComponentContextWrapper(inflater, this));
		case 1:
			LayoutInflater inflater2 = super.onGetLayoutInflater(savedInstanceState);
			return inflater2.cloneInContext(new managers.ComponentContextWrapper(inflater2, this));
		case 2:
			LayoutInflater inflater3 = super.onGetLayoutInflater(savedInstanceState);
			return inflater3.cloneInContext(new managers.ComponentContextWrapper(inflater3, this));
		case 3:
			LayoutInflater inflater4 = super.onGetLayoutInflater(savedInstanceState);
			return inflater4.cloneInContext(new managers.ComponentContextWrapper(inflater4, this));
		case 4:
			LayoutInflater inflater5 = super.onGetLayoutInflater(savedInstanceState);
			return inflater5.cloneInContext(new managers.ComponentContextWrapper(inflater5, this));
		case 5:
			LayoutInflater inflater6 = super.onGetLayoutInflater(savedInstanceState);
			return inflater6.cloneInContext(new managers.ComponentContextWrapper(inflater6, this));
		case 6:
			LayoutInflater inflater7 = super.onGetLayoutInflater(savedInstanceState);
			return inflater7.cloneInContext(new managers.ComponentContextWrapper(inflater7, this));
		case 7:
			LayoutInflater inflater8 = super.onGetLayoutInflater(savedInstanceState);
			return inflater8.cloneInContext(new managers.ComponentContextWrapper(inflater8, this));
		case 8:
			LayoutInflater inflater9 = super.onGetLayoutInflater(savedInstanceState);
			return inflater9.cloneInContext(new managers.ComponentContextWrapper(inflater9, this));
		case 9:
			LayoutInflater inflater10 = super.onGetLayoutInflater(savedInstanceState);
			return inflater10.cloneInContext(new managers.ComponentContextWrapper(inflater10, this));
		case 10:
			LayoutInflater inflater11 = super.onGetLayoutInflater(savedInstanceState);
			return inflater11.cloneInContext(new managers.ComponentContextWrapper(inflater11, this));
		case 11:
			LayoutInflater inflater12 = super.onGetLayoutInflater(savedInstanceState);
			return inflater12.cloneInContext(new managers.ComponentContextWrapper(inflater12, this));
		case 12:
			LayoutInflater inflater13 = super.onGetLayoutInflater(savedInstanceState);
			return inflater13.cloneInContext(new managers.ComponentContextWrapper(inflater13, this));
		case 13:
			LayoutInflater inflater14 = super.onGetLayoutInflater(savedInstanceState);
			return inflater14.cloneInContext(new managers.ComponentContextWrapper(inflater14, this));
		case 14:
			LayoutInflater inflater15 = super.onGetLayoutInflater(savedInstanceState);
			return inflater15.cloneInContext(new managers.ComponentContextWrapper(inflater15, this));
		case 15:
			LayoutInflater inflater16 = super.onGetLayoutInflater(savedInstanceState);
			return inflater16.cloneInContext(new managers.ComponentContextWrapper(inflater16, this));
		case 16:
			LayoutInflater inflater17 = super.onGetLayoutInflater(savedInstanceState);
			return inflater17.cloneInContext(new managers.ComponentContextWrapper(inflater17, this));
		case 17:
			LayoutInflater inflater18 = super.onGetLayoutInflater(savedInstanceState);
			return inflater18.cloneInContext(new managers.ComponentContextWrapper(inflater18, this));
		case 18:
			LayoutInflater inflater19 = super.onGetLayoutInflater(savedInstanceState);
			return inflater19.cloneInContext(new managers.ComponentContextWrapper(inflater19, this));
		case 19:
			LayoutInflater inflater20 = super.onGetLayoutInflater(savedInstanceState);
			return inflater20.cloneInContext(new managers.ComponentContextWrapper(inflater20, this));
		case 20:
			LayoutInflater inflater21 = super.onGetLayoutInflater(savedInstanceState);
			return inflater21.cloneInContext(new managers.ComponentContextWrapper(inflater21, this));
		case 21:
			LayoutInflater inflater22 = super.onGetLayoutInflater(savedInstanceState);
			return inflater22.cloneInContext(new managers.ComponentContextWrapper(inflater22, this));
		case 22:
			LayoutInflater inflater23 = super.onGetLayoutInflater(savedInstanceState);
			return inflater23.cloneInContext(new managers.ComponentContextWrapper(inflater23, this));
		case 23:
			LayoutInflater inflater24 = super.onGetLayoutInflater(savedInstanceState);
			return inflater24.cloneInContext(new managers.ComponentContextWrapper(inflater24, this));
		case 24:
			LayoutInflater inflater25 = super.onGetLayoutInflater(savedInstanceState);
			return inflater25.cloneInContext(new managers.ComponentContextWrapper(inflater25, this));
		case 25:
			LayoutInflater inflater26 = super.onGetLayoutInflater(savedInstanceState);
			return inflater26.cloneInContext(new managers.ComponentContextWrapper(inflater26, this));
		case 26:
			LayoutInflater inflater27 = super.onGetLayoutInflater(savedInstanceState);
			return inflater27.cloneInContext(new managers.ComponentContextWrapper(inflater27, this));
		case 27:
			LayoutInflater inflater28 = super.onGetLayoutInflater(savedInstanceState);
			return inflater28.cloneInContext(new managers.ComponentContextWrapper(inflater28, this));
		case 28:
			LayoutInflater inflater29 = super.onGetLayoutInflater(savedInstanceState);
			return inflater29.cloneInContext(new managers.ComponentContextWrapper(inflater29, this));
		default:
			LayoutInflater inflater30 = super.onGetLayoutInflater(savedInstanceState);
			return inflater30.cloneInContext(new managers.ComponentContextWrapper(inflater30, this));
		}
	}

	@Override
	public final void onAttach(Activity activity) {
		// Runs for the Activity overload. Like onAttach(Context), it attaches first, then builds
		// the wrapper, then injects, and it adds a check that this fragment is not being attached
		// to a second activity.
		switch (this.kind) {
		case 0:
			// The superclass runs first, so a failure in the check below happens after the
			// superclass has recorded the attach.
			super.onAttach(activity);
			// Passes on a first attach, where the wrapper is still null, and on a re-attach to the
			// same activity. Example: the fragment first attaches to activity A, so the wrapper
			// holds A's context. If it is later attached to activity B, findActivity returns A,
			// which is not B, so the check fails with the given message. The wrapper is never
			// rebuilt, so no attach to a different activity gets past this point.
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			// Reached only after the check passes. On a re-attach to the same activity the wrapper
			// already exists and this call leaves it unchanged.
			initComponentContext7();
			// The flag in injectFields means a re-attach leaves the fields injected the first time
			// in place instead of copying them again.
			injectFields();
			return;
		case 1:
			super.onAttach(activity);
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext8();
			injectFields();
			return;
		case 2:
			super.onAttach(activity);
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext15();
			injectFields();
			return;
		case 3:
			super.onAttach(activity);
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext16();
			injectFields();
			return;
		case 4:
			super.onAttach(activity);
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext20();
			injectFields();
			return;
		case 5:
			super.onAttach(activity);
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext21();
			injectFields();
			return;
		case 6:
			super.onAttach(activity);
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext1();
			injectFields();
			return;
		case 7:
			super.onAttach(activity);
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext9();
			injectFields();
			return;
		case 8:
			super.onAttach(activity);
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext17();
			injectFields();
			return;
		case 9:
			super.onAttach(activity);
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext22();
			injectFields();
			return;
		case 10:
			super.onAttach(activity);
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext23();
			injectFields();
			return;
		case 11:
			super.onAttach(activity);
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext29();
			injectFields();
			return;
		case 12:
			super.onAttach(activity);
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext2();
			injectFields();
			return;
		case 13:
			super.onAttach(activity);
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext4();
			injectFields();
			return;
		case 14:
			super.onAttach(activity);
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext26();
			injectFields();
			return;
		case 15:
			super.onAttach(activity);
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext30();
			injectFields();
			return;
		case 16:
			super.onAttach(activity);
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext10();
			injectFields();
			return;
		case 17:
			super.onAttach(activity);
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext12();
			injectFields();
			return;
		case 18:
			super.onAttach(activity);
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext13();
			injectFields();
			return;
		case 19:
			super.onAttach(activity);
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext18();
			injectFields();
			return;
		case 20:
			super.onAttach(activity);
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext19();
			injectFields();
			return;
		case 21:
			super.onAttach(activity);
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext24();
			injectFields();
			return;
		case 22:
			super.onAttach(activity);
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext3();
			injectFields();
			return;
		case 23:
			super.onAttach(activity);
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext5();
			injectFields();
			return;
		case 24:
			super.onAttach(activity);
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext27();
			injectFields();
			return;
		case 25:
			super.onAttach(activity);
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext6();
			injectFields();
			return;
		case 26:
			super.onAttach(activity);
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext11();
			injectFields();
			return;
		case 27:
			super.onAttach(activity);
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext14();
			injectFields();
			return;
		case 28:
			super.onAttach(activity);
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext25();
			injectFields();
			return;
		default:
			super.onAttach(activity);
			// The default branch also covers kind 29 and unknown kinds. It runs the same activity
			// check before initComponentContext28 and the CardsStoredFragment injection.
			Preconditions.checkState(this.componentContext == null || managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
			initComponentContext28();
			injectFields();
			return;
		}
	}
}
