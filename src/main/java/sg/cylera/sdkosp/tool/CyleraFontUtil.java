/*
 * Applies fonts to TextViews through Calligraphy, with one method per weight. Each method reads a
 * font path from a string resource and applies it to every view passed; passing no views does
 * nothing.
 */
package sg.cylera.sdkosp.tool;

import android.widget.TextView;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.CyleraSDK;

public class CyleraFontUtil {
    /**
     * The font path is looked up again for each view. The four methods differ only in the string
     * resource they use.
     */
    public static void applyFontBold(TextView... textViews) {
        for (TextView t : textViews
        ) {
            CalligraphyUtils.applyFontToTextView(CyleraSDK.getContext(), t, CyleraSDK.getContext().getString(R.string.cylera_font_bold));
        }
    }

    public static void applyFontMedium(TextView... textViews) {
        for (TextView t : textViews
        ) {
            CalligraphyUtils.applyFontToTextView(CyleraSDK.getContext(), t, CyleraSDK.getContext().getString(R.string.cylera_font_medium));
        }
    }

    public static void applyFontLight(TextView... textViews){
        for(TextView t:textViews){
            CalligraphyUtils.applyFontToTextView(CyleraSDK.getContext(), t, CyleraSDK.getContext().getString(R.string.cylera_font_light));
        }
    }

    public static void applyFontRegular(TextView... textViews){
        for(TextView t:textViews){
            CalligraphyUtils.applyFontToTextView(CyleraSDK.getContext(), t, CyleraSDK.getContext().getString(R.string.cylera_font_regular));
        }
    }
}
