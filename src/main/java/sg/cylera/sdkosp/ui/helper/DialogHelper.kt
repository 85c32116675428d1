/*
 * Shows an untitled dialog built from a layout holding confirm and cancel text views; each tap
 * calls the matching callback on the caller's listener, then dismisses the dialog.
 */
package sg.cylera.sdkosp.ui.helper

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.TextView
import sg.cylera.sdkosp.R

object DialogHelper {

    @JvmStatic
    fun showArConfirmAlertDialog(context: Context, listener: OnDialogClickLister) {

        Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back presses and outside taps won't close it, so the dialog closes only through one
            // of its two buttons.
            setCancelable(false)
            setContentView(R.layout.ar_confirm_alert_dialog_layout)

            val confirmTv = findViewById<TextView>(R.id.confirm_tv)
            val cancelTv = findViewById<TextView>(R.id.cancel_tv)

            confirmTv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    listener.onPositiveBtnClick()
                    dismiss()
                }
            })

            cancelTv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    listener.onNegativeBtnClick()
                    dismiss()
                }
            })

        }.show()
    }

    /**
     * The caller implements this to learn which button was tapped.
     */
    interface OnDialogClickLister {
        fun onPositiveBtnClick()
        fun onNegativeBtnClick()
    }

}
