/*
 * Builds a Glide request for an image URL that shows the greyish color while loading and on
 * failure; the caller must set a target to start it.
 */
package sg.cylera.sdkosp.tool;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.CyleraSDK;

public class CyleraImageUtil {

    public static RequestBuilder getGlide(String url){
        RequestOptions rq = new RequestOptions().placeholder(R.color.cylera_greyish).error(R.color.cylera_greyish);
        return Glide.with(CyleraSDK.getContext()).load(url).apply(rq);
    }
}
