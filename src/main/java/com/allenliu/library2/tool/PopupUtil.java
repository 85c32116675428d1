/*
 * Builds a focusable PopupWindow from a layout resource, full width and as tall as its content. It
 * can also dim the host activity window while the popup is open.
 */
package com.allenliu.library2.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupUtil {
    public static PopupWindow getPopPuPopupWindow(final Context context, int layout, int popup_anim_style, boolean isChangeBackground) {

        View vPopWindow = LayoutInflater.from(context).inflate(layout, null);
        final PopupWindow popWindow = new PopupWindow(vPopWindow, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(true);
        // A non-null background lets outside touches and the back key close the popup on older
        // platform versions.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setFocusable(true);
        if (isChangeBackground) {
            // Dimming requires the context to be an Activity. The same LayoutParams object is set
            // to alpha 0.4 here and back to 1 on dismiss.
            final WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = 0.4f;
            ((Activity) context).getWindow().setAttributes(lp);

            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    lp.alpha = 1f;
                    ((Activity) context).getWindow().setAttributes(lp);
                }
            });
        }

        // Zero or a negative value keeps the default animation.
        if (popup_anim_style > 0)
            popWindow.setAnimationStyle(popup_anim_style);

        return popWindow;
    }
}
