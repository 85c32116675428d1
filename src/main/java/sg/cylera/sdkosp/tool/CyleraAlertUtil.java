/*
 * Shows AlertDialogs that share a tips title. One is a plain message with an OK button; the other
 * two are place warnings whose single button runs a listener the caller supplies. The place
 * dialogs put the place name into a formatted string resource.
 */
package sg.cylera.sdkosp.tool;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;

public class CyleraAlertUtil {
    public static void showAlert(Context act, String msg) {
        // The OK button has no listener, so tapping it only dismisses; setCancelable(true) also
        // lets the back key dismiss.
        new AlertDialog.Builder(act)
                .setTitle(act.getString(R.string.cylera_tips))
                .setMessage(msg)
                .setCancelable(true)
                .setPositiveButton(act.getString(R.string.ok), null)
                .show();
    }

    /**
     * The dialog's one button acknowledges the warning and runs deleteListener, which adds the
     * place anyway.
     */
    public static void showOutDateAlert(Context act, CyleraPlace place, DialogInterface.OnClickListener deleteListener) {

        // The builder's default leaves this dialog cancelable, so dismissing it with the back key
        // does not call deleteListener; only the button does.
        new AlertDialog.Builder(act)
                .setTitle(act.getString(R.string.cylera_tips))
                .setMessage(act.getString(R.string.cylera_place_wrong, place.name))
                .setNegativeButton(act.getString(R.string.cylera_noted_add_dismiss), deleteListener)
                .create()
                .show();
    }

    /**
     * Same layout as the out-of-date alert, with only the message changed; its button runs
     * deleteListener too.
     */
    public static void showPlaceClosedAlert(Context act, CyleraPlace place, DialogInterface.OnClickListener deleteListener) {

        // Behaves like the out-of-date alert, so the back key here also skips deleteListener.
        new AlertDialog.Builder(act)
                .setTitle(act.getString(R.string.cylera_tips))
                .setMessage(act.getString(R.string.cylera_place_closed, place.name))
                .setNegativeButton(act.getString(R.string.cylera_noted_add_dismiss), deleteListener)
                .create()
                .show();
    }
}
