package app.coupon.events;

import com.rallemex.rallemex.network.model.WalletCreateResponse;

import app.wallet.WalletCreateViewModel2;
import app.wallet.WalletCreated;
import io.reactivex.functions.Consumer;

/**
 * Runs once the customer info has been fetched again after a session change. Variant 3: the
 * wallet was just created, so the wallet create screen gets WalletCreated with the create
 * response.
 */
public final class SessionCallback implements Consumer<Object> {
    public final int variant;
    public final Object owner;
    public final Object value;

    public SessionCallback(int variant, Object owner, Object value) {
        this.variant = variant;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 3:
                ((WalletCreateViewModel2) this.owner).resultLiveData.setValue(new WalletCreated((WalletCreateResponse) this.value));
                break;
        }
    }
}
