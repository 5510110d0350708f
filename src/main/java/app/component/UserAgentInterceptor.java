package app.component;

import app.support.AA;
import app.support.AH;
import app.support.AI;
import app.support.AO;
import com.base.BaseApplication;
import itemtouch.ItemTouchListener;

public final class UserAgentInterceptor implements AA {

    public final AO a(net.solsalio.H chain) {
        AH initialBuilder = chain.e.o();
        ItemTouchListener applicationComponent = BaseApplication.appComponent;
        // The header value comes from provider6 on every request and must be a String, or the cast
        // throws.
        initialBuilder.c("User-Agent", (String) ((SingletonComponent) h00.O.j()).provider6.get());
        return chain.b(new AI(initialBuilder));
    }
}
