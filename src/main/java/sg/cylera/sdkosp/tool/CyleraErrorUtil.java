/*
 * Checks connectivity and either runs the caller's continuation at once or fills a
 * CyleraErrorPageLayout with a no-internet screen. That screen offers a close icon, a button that
 * opens Wi-Fi settings and a retry button. Retry checks connectivity again before it hides the
 * page and runs the continuation.
 */
package sg.cylera.sdkosp.tool;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.ui.widget.CyleraErrorPageLayout;

public class CyleraErrorUtil {



    /**
     * Defaults to a closable page with the close icon shown.
     */
    public static void verifyNetworkAndShowError(CyleraErrorPageLayout errorPage, View.OnClickListener negativeListener){
        verifyNetworkAndShowError(errorPage,negativeListener,true);
    }


    /**
     * 验证网络或显示错误页面
     * @param negativeListener 可获得v的callback
     */
    public static void verifyNetworkAndShowError(CyleraErrorPageLayout errorPage, View.OnClickListener negativeListener, boolean isCancable){
        if(NetworkUtils.isConnected()){
            // When online, the listener runs right away with a null View, so it must not rely on
            // its argument.
            if(negativeListener !=null){
                negativeListener.onClick(null);
            }
            return;
        }

        errorPage
                .setTitleText(CyleraSDK.getContext().getString(R.string.cylera_no_internet))
                .setDeleteListener(v -> errorPage.hideError())
                .setNegativeText(CyleraSDK.getContext().getString(R.string.cylera_try_agin))
                .setPositiveText(CyleraSDK.getContext().getString(R.string.cylera_connnect_free_wifi))
                .setPositiveListener(v -> {
                    // If the Wi-Fi settings screen cannot be started, this falls back to the
                    // general settings screen; an exception from that fallback is not caught.
                    try{
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        CyleraSDK.getContext().startActivity(intent);
                    }catch (Exception e){
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        CyleraSDK.getContext().startActivity(intent);
                    }
                })
                .setShowDeleteIcon(isCancable)
                .setNegativeListener(v -> {
                    //try agin
                    if(!NetworkUtils.isConnected()){
                        return;
                    }
                    // While still offline the page stays up. With a null listener the retry button
                    // does nothing, even when online.
                    if(negativeListener !=null){

                        errorPage.hideError();
                        negativeListener.onClick(v);
                    }
                })
                .showErrorPage(CyleraSDK.getContext().getString(R.string.cylera_connect_wifi_hint));
    }
}
