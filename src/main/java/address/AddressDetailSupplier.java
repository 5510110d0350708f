/*
 * Supplies two lazily evaluated values for an address detail fragment, chosen by the selector
 * passed at construction. Selector 0 returns the fragment's argument bundle and throws if there is
 * none. Any other selector does the following in order: it hides the keyboard, reads the form
 * fields from the fragment's binding into an address request, and submits that request through the
 * fragment's view model. Before the new submission starts, any earlier disposable held by the view
 * model is passed through its b() call, and the new one then takes its place.
 */
package address;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;

import com.rallemex.rallemex.network.model.Address;
import com.rallemex.rallemex.ui.address.detail.AddressDetailFragment;
import com.rallemex.corev2.widget.CSTextInputEditText;

import kotlin.Unit;

import app.binding.AddressDetailBinding;

import app.model6.AddressRequest;

import app.util3.CommonUtils;

import app.checkout.card.LiveDataConsumer;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.Disposable;

import kotlin.Pair;

// Lambda from AddressDetailFragment
public final class AddressDetailSupplier implements Function0 {
    public final int i;
    public final AddressDetailFragment fragment;

    public AddressDetailSupplier(AddressDetailFragment addressDetailFragment, int i) {
        this.i = i;
        this.fragment = addressDetailFragment;
    }

    @Override
    public final Object invoke() {
        Address address;
        int i = this.i;
        AddressDetailFragment fragment = this.fragment;
        switch (i) {
            case 0:
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                // Throwing here instead of returning null means selector 0 never hands back a
                // missing bundle.
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");
            default:
                AddressDetailCompanion companion = AddressDetailFragment.Companion;
                AddressDetailBinding binding22 = fragment.getBinding22();
                CommonUtils.hideKeyboard(fragment);
                AddressDetailViewModel viewModel10 = fragment.getViewModel10();
                // Each text field is turned into a String with String.valueOf, and the three
                // dropdowns contribute their keys. The phone value is read from the edit text
                // inside the phone layout, not from a plain input.
                AddressRequest addressRequest = new AddressRequest(String.valueOf(binding22.contactNameInput.getText()), String.valueOf(((CSTextInputEditText) fragment.getBinding22().phoneInputLayout.editText).getText()), String.valueOf(binding22.addressLineInput.getText()), null, String.valueOf(binding22.placeNameInput.getText()), null, null, binding22.cityDropdown.getKey(), 0, binding22.districtDropdown.getKey(), binding22.regionDropdown.getKey(), 104, null);
                MutableLiveData mutableLiveDataHolder = viewModel10.addressSource;
                Disposable disposable = viewModel10.disposable;
                if (disposable != null) {
                    disposable.b();
                }

                // A selected address makes this an edit, so its id is paired with the request for
                // the put use case. With no selected address, the request goes to the post use
                // case instead. Both routes feed the result into the same address live data
                // through the same consumer.
                address = viewModel10.selectedAddress;
                if (address != null) {
                    disposable = viewModel10.addressPutUseCase.execute(new Pair<>(address.getId(), addressRequest), new LiveDataConsumer(mutableLiveDataHolder, 12));
                } else {
                    disposable = viewModel10.addressPostUseCase.execute(addressRequest, new LiveDataConsumer(mutableLiveDataHolder, 12));
                }
                // The new disposable is tracked by the view model and also kept in its slot, so
                // the next submission finds it at the check above.
                viewModel10.trackDisposable(disposable);
                viewModel10.disposable = disposable;
                return Unit.INSTANCE;
        }
    }
}
