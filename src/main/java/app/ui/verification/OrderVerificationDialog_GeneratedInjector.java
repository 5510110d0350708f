package app.ui.verification;

import com.rallemex.rallemex.ui.order.security.OrderVerificationDialog;

/**
 * The dialog's component is cast to this type to inject the order verification dialog.
 */
public interface OrderVerificationDialog_GeneratedInjector {
  void injectOrderVerificationDialog(OrderVerificationDialog orderVerificationDialog);
}
