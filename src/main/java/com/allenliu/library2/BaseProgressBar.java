/*
 * Shows a loading dialog in the BaseDialog style that a touch outside cannot close. Cancelling it,
 * for example with the back key, asks a hosting BaseActivity to stop its loading.
 */
package com.allenliu.library2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import sg.cylera.sdkosp.R;

public class BaseProgressBar extends Dialog {
    public BaseProgressBar(Context context) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.loading_progressbar_layout);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Only a BaseActivity context is told to stop loading; with any other context the
                // cancel just closes the dialog.
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).stopLoading();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
