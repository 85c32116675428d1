/*
 * Runs the SDK start-up sequence and keeps what it builds: init sets the context, log switch, two
 * Retrofit ApiService instances, the default font and then starts the manager's monitoring and
 * suggestion polling. signIn loads a user's plans and vouchers and saves the id, signOut wipes
 * user data and stops the background work, and cancelBackgroundTask stops that work without
 * touching user data.
 */
package sg.cylera.sdkosp.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.allenliu.library2.BaseApplication;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.net.ApiService;
import sg.cylera.sdkosp.net.CommonIntercepter;
import sg.cylera.sdkosp.net.HttpHelper;
import sg.cylera.sdkosp.tool.CyleraBusUtil;
import sg.cylera.sdkosp.tool.CyleraUserUtil;

/**
 * Holds the SDK's global state in statics; its methods are called through CyleraSDK rather than as
 * an Android Application instance.
 */
public class CyleraSDKApplication extends BaseApplication {

    /**
     * Both stay null until init has run initRetrofit.
     */
    public static ApiService apiService;
    public static ApiService testApiService;


    /**
     * Order matters: the context and config must be set before initRetrofit reads
     * cyleraSDKConfig.isDebug() and initTextFont calls CyleraSDK.getContext().
     */
    public static void init(Context context, CyleraSDKConfig config) {
        globalContext = context;
        // The cast needs getApplicationContext to return an Application; otherwise init throws
        // ClassCastException with only globalContext set.
        Utils.init((Application) context.getApplicationContext());
        initSDKConfig(context, config);
        initRetrofit(context);
        initTextFont();
        // Monitoring and polling start here, so OpenSession alone begins background work before
        // any user signs in.
        CyleraSDK.getSDKManager().startMonitoring();
        CyleraSDK.getSDKManager().startPollingSuggestion();
    }

    private static void initTextFont() {
        // ViewPump makes inflated text views default to the SDK's regular font, while a view can
        // pick another font through the fontPath attribute.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(CyleraSDK.getContext().getString(R.string.cylera_font_regular))
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
    }

    /**
     * Null until init runs.
     */
    public static CyleraSDKConfig cyleraSDKConfig;

    private static void initSDKConfig(Context context, CyleraSDKConfig config) {
        cyleraSDKConfig = config;
        // Only the log switch is set from the config.
        LogUtils.getConfig().setLogSwitch(config.isDebug());
    }

    public static CyleraSDKConfig getCyleraSDKConfig() {
        return cyleraSDKConfig;
    }

    private static void initRetrofit(Context context) {
        // Interceptors run in the order added: CommonIntercepter, then the header interceptor,
        // then in debug the logger, so logged requests already carry the added header.
        // Connection-level failures are retried by OkHttp, and each connect or read may wait up to
        // 30 seconds.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new CommonIntercepter())
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request original = chain.request();
                    // Requests are immutable, so newBuilder copies the original and the header
                    // goes onto the copy that proceeds down the chain.
                    Request request = original
                            .newBuilder()
                            .addHeader("Ocp-Apim-Subscription-Key", "YOUR_SUBSCRIPTION_KEY")
                            .build();
                    return chain.proceed(request);
                });
        if (cyleraSDKConfig.isDebug()) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BODY logs headers and full bodies of both requests and responses.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            okHttpClientBuilder.addInterceptor(logging);
        }

        // Both clients call back on the main thread, as Retrofit does on a phone.
        Executor mainThread = new Handler(Looper.getMainLooper())::post;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.cylera_ar_test_api_url))
                .client(okHttpClientBuilder.build())
                .callbackExecutor(mainThread)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        apiService = retrofit.create(ApiService.class);
        // These run after apiService is assigned and while testApiService is still null.
        HttpHelper.getCategoriesAndSave();
        HttpHelper.getBusAndSave();
        HttpHelper.getPlace();
        testApiService = new Retrofit.Builder()
                .baseUrl(context.getString(cyleraSDKConfig.isDebug() ? R.string.cylera_ar_test_api_url : R.string.cylera_ar_test_api_url))
                .client(okHttpClientBuilder.build())
                .callbackExecutor(mainThread)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static void signIn(String userId) {
        // Logged at error level, but LogUtils prints only when initSDKConfig turned the log switch
        // on from the debug flag.
        LogUtils.e("sign in to system,userId:" + userId);
        HttpHelper.getAllUserPlans(userId);
        HttpHelper.getAndSaveAllUserVouchers(userId);
        // The fetches get the id as an argument, so they do not rely on it being saved first.
        CyleraUserUtil.saveUserId(userId);
    }

    public static void signOut() {
        // User data is removed first; if any step throws, the later steps are skipped and the
        // exception is swallowed, so the caller gets no error.
        try {
            CyleraUserUtil.removeAllUserData();
            CyleraSDK.getSDKManager().finishMonitoring();
            CyleraSDK.getSDKManager().finishPollingSuggestion();
        } catch (Exception e) {

        }
    }

    public static void cancelBackgroundTask() {
        // Stops the same work as signOut and also clears the bus callbacks, but leaves
        // CyleraUserUtil's stored user data in place; a throw here likewise skips the later steps
        // silently.
        try {
            CyleraSDK.getSDKManager().finishMonitoring();
            CyleraSDK.getSDKManager().finishPollingSuggestion();
            CyleraBusUtil.clearAllRunnbaleCallBack();
        } catch (Exception e) {
        }
    }
}
