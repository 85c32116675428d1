/*
 * Glide library module that makes Glide fetch GlideUrl images as InputStreams through OkHttp
 * instead of its built-in URL loader.
 */
package sg.cylera.sdkosp.net.https;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

@GlideModule
public class UnsafeOkHttpGlideModule extends LibraryGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // A fresh client with OkHttp defaults, so none of the SDK Retrofit client's interceptors,
        // header or timeouts apply to image loads.
        OkHttpClient okHttpClient = new OkHttpClient();
        OkHttpUrlLoader.Factory factory = new OkHttpUrlLoader.Factory(okHttpClient);
        // replace drops every loader already registered for the GlideUrl-to-InputStream pair, so
        // this OkHttp factory is the only one left.
        registry.replace(GlideUrl.class, InputStream.class, factory);
    }
}
