/*
 * Wraps one Banner and a selector fixed at construction so a call can be put off until invoke
 * runs: selector 0 passes the banner to h.c, and any other value passes it to h.d.
 */
package app.dispatch5;

import com.braze.managers.h;
import com.braze.models.Banner;

public final class BannerSupplier implements callbacks.A {
    public final int $selector;
    public final Banner banner;

    public BannerSupplier(Banner banner, int i) {
        this.$selector = i;
        this.banner = banner;
    }

    @Override
    public final Object invoke() {
        switch (this.$selector) {
            case 0:
                return h.c(this.banner);
            default:
                return h.d(this.banner);
        }
    }
}
