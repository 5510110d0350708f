package app.component;

import com.base.BaseApplication;
import global.Factory;
import itemtouch.ItemTouchListener;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request.Builder initialBuilder = chain.request().newBuilder();
        ItemTouchListener applicationComponent = BaseApplication.appComponent;
        // The header value comes from userAgentProvider on every request and must be a String, or
        // the cast throws.
        initialBuilder.header("User-Agent", (String) ((SingletonComponent) Factory.singletonComponent()).userAgentProvider.get());
        return chain.proceed(initialBuilder.build());
    }
}
