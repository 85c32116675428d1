/*
 * Glide app-level module that turns off Glide's scan of the Android manifest for other Glide
 * modules.
 */
package sg.cylera.sdkosp.net.https;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class CyleraSDKGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

}
