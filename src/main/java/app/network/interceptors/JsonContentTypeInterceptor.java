/*
 * OkHttp interceptor that copies each outgoing request, adds a Content-Type header of
 * application/json, and passes the copy on down the chain.
 */
package app.network.interceptors;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class JsonContentTypeInterceptor implements Interceptor {
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request.Builder builder = chain.request().newBuilder();
        // addHeader appends, so a Content-Type already on the request is kept alongside this one.
        builder.addHeader("Content-Type", "application/json");
        return chain.proceed(builder.build());
    }
}
