/*
 * Puts five UserInfoFragment actions behind one no-argument function, with kind choosing which
 * runs: submitting, updating the privacy policy, deactivating the account, refreshing shared data,
 * or opening the email verification sheet. Every branch returns Unit, so callers use it only for
 * its effect. ConfirmClickListener runs it as its callback.
 */
package ui.dialog;

import com.rallemex.rallemex.R;
import com.rallemex.rallemex.network.model.EmailVerificationType;
import com.rallemex.rallemex.ui.userinfo.UserInfoFragment;
import com.rallemex.rallemex.ui.userinfo.UserInfoViewModel;

import app.callbacks2.UserVerifyEmailSheetArgs;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import navigation.NavigationHelper;

public final class UserInfoAction implements Function0 {
   public final int kind;
   public final UserInfoFragment fragment;

   public UserInfoAction(UserInfoFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      UserInfoFragment.Companion companion;
      switch (this.kind) {
         case 0:
            companion = UserInfoFragment.Companion;
            this.fragment.submit();
            break;
         case 1:
            companion = UserInfoFragment.Companion;
            UserInfoViewModel viewModel = this.fragment.getViewModel();
            // The use case result reaches the view model's privacy-policy event, and the
            // subscription is handed to the view model.
            viewModel.updatePrivacyPolicy();
            break;
         case 2:
            companion = UserInfoFragment.Companion;
            this.fragment.getViewModel().deactivateAccount(true);
            break;
         case 3:
            companion = UserInfoFragment.Companion;
            // The refresh goes to the shared view model, not the fragment's own view model.
            this.fragment.getSharedViewModel().refresh();
            break;
         // Every kind above 3 opens the email verification sheet.
         default:
            companion = UserInfoFragment.Companion;
            // Only the verification type is set and the other four arguments are null. The bundle
            // is sent to the userVerifyEmailSheet destination from the fragment's current entry.
            UserVerifyEmailSheetArgs args = new UserVerifyEmailSheetArgs(EmailVerificationType.UserInfo, null, null, null, null);
            NavigationHelper.getCurrentEntry(this.fragment).navigate(R.id.userVerifyEmailSheet, args.toBundle(), null, null);
      }

      return unit;
   }
}
