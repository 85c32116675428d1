/*
 * Passes each request on unchanged and returns the chain's response, adding no headers or
 * handling.
 */
package sg.cylera.sdkosp.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CommonIntercepter implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
