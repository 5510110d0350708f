/*
 * Wraps a Kotlin function in one object that can be handed to a Braze value callback, an RxJava
 * Consumer or an RxJava Function. The kind code fixed at construction picks the mapper in apply.
 * The accept and onSuccess calls pass the value on to the wrapped function.
 */
package app.dispatch;

import com.braze.BrazeUser;
import com.braze.events.IValueCallback;
import com.braze.ui.UserJavascriptInterfaceBase;
import com.rallemex.rallemex.network.usecases.cytalia.CustomerInteractionsDeleteUseCase;
import com.rallemex.rallemex.network.usecases.cytalia.SellerQuestionNotificationDeleteUseCase;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class CallbackAdapter implements IValueCallback, Consumer, Function {
   /**
    * Receives every value that reaches this adapter, whichever interface method is called.
    */
   public final Function1 delegate;
   /**
    * Selector fixed at construction; only apply looks at it.
    */
   public final int kind;

   public CallbackAdapter(int kind, Function1 delegate) {
      this.kind = kind;
      this.delegate = delegate;
   }

   /**
    * Every branch, the default included, passes value to delegate unchanged and discards its
    * result. For example, kind 3 and kind 99 both end in delegate.invoke(value).
    */
   public void accept(Object value) {
      switch (this.kind) {
         case 1:
            this.delegate.invoke(value);
            break;
         case 2:
            this.delegate.invoke(value);
            break;
         case 3:
            this.delegate.invoke(value);
            break;
         case 4:
            this.delegate.invoke(value);
            break;
         case 5:
            this.delegate.invoke(value);
            break;
         case 6:
            this.delegate.invoke(value);
            break;
         case 7:
            this.delegate.invoke(value);
            break;
         case 8:
            this.delegate.invoke(value);
            break;
         case 9:
            this.delegate.invoke(value);
            break;
         case 10:
            this.delegate.invoke(value);
            break;
         case 11:
            this.delegate.invoke(value);
            break;
         case 12:
            this.delegate.invoke(value);
            break;
         case 13:
            this.delegate.invoke(value);
            break;
         case 14:
            this.delegate.invoke(value);
            break;
         case 15:
            this.delegate.invoke(value);
            break;
         case 16:
            this.delegate.invoke(value);
            break;
         case 17:
            this.delegate.invoke(value);
            break;
         case 18:
            this.delegate.invoke(value);
            break;
         case 19:
            this.delegate.invoke(value);
            break;
         case 20:
            this.delegate.invoke(value);
            break;
         case 21:
            this.delegate.invoke(value);
            break;
         case 22:
            this.delegate.invoke(value);
            break;
         case 23:
            this.delegate.invoke(value);
            break;
         case 24:
            this.delegate.invoke(value);
            break;
         case 25:
            this.delegate.invoke(value);
            break;
         case 26:
            this.delegate.invoke(value);
            break;
         default:
            this.delegate.invoke(value);
      }

   }

   /**
    * Only kind 27 goes to CustomerInteractionsDeleteUseCase.applyMapper. Every other kind,
    * including the 1 to 26 used by accept, goes to
    * SellerQuestionNotificationDeleteUseCase.mapResult with the same value and delegate.
    */
   public Object apply(Object value) {
      switch (this.kind) {
         case 27:
            return CustomerInteractionsDeleteUseCase.applyMapper(value, this.delegate);
         default:
            return SellerQuestionNotificationDeleteUseCase.mapResult(value, this.delegate);
      }
   }

   /**
    * The cast throws ClassCastException for any non-null argument that is not a BrazeUser. The
    * kind is not consulted here.
    */
   public void onSuccess(Object user) {
      UserJavascriptInterfaceBase.Companion.a(this.delegate, (BrazeUser)user);
   }
}
