/*
 * Tests how BaseCallBack turns a Retrofit response into an event. A success with event type 83 is
 * checked by what the open redemption screen does: it shows a dialog titled voucher_redeemed and
 * finishes on OK. An error is checked by catching the posted CommonEvent with a Receiver on the
 * default EventBus. The base class opens the session before each test and resets the default
 * EventBus after it.
 */
package com.allenliu.library2.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.allenliu.library2.eventbus.CommonEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.SdkTestSupport;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.UserVoucher;
import sg.cylera.sdkosp.ui.activity.VoucherRedemptionPaxActivity;

/** A server answer turns into an event that reaches the screens (BaseActivity subclasses). */
public class BaseCallBackTest extends SdkTestSupport {

    /** Keeps the last event it was sent. */
    public static class Receiver {
        /**
         * Null until an event arrives. The error test reads it right after onResponse without
         * running the looper, which relies on the subscriber's default posting thread mode, where
         * delivery happens on the thread that posts.
         */
        CommonEvent event;

        @Subscribe
        public void on(CommonEvent event) {
            this.event = event;
        }
    }

    /**
     * Builds the screen with the PASSWORD and VOUCHER extras; setup() takes it through create,
     * start and resume, so it is on screen before any answer is sent.
     */
    private VoucherRedemptionPaxActivity openRedemption() {
        UserVoucher voucher = new UserVoucher();
        voucher.place = new CyleraPlace(105);
        voucher.place.name = "Palawan Kitchen";
        voucher.discount_type = "percentage";
        Intent intent = new Intent(app, VoucherRedemptionPaxActivity.class)
                .putExtra("PASSWORD", "4711").putExtra("VOUCHER", voucher);
        ActivityController<VoucherRedemptionPaxActivity> controller =
                Robolectric.buildActivity(VoucherRedemptionPaxActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void aSuccessfulAnswerReachesTheScreenAsItsEvent() {
        VoucherRedemptionPaxActivity activity = openRedemption();
        // No Call is given, only the response and the event type 83.
        new BaseCallBack<Void>(83).onResponse(null, Response.success(null));
        // Runs the pending main-looper work, so the dialog is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(app.getString(R.string.voucher_redeemed), title.getText().toString());
        // The click is followed by another idle so the screen's finish runs before the check.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anErrorAnswerCarriesTheServersMessageAndCode() {
        Receiver subscriber = new Receiver();
        // The default instance is replaced after each test, so this subscriber cannot leak into
        // other tests even if an assertion fails before unregister.
        EventBus.getDefault().register(subscriber);
        new BaseCallBack<Void>(83).onResponse(null, Response.error(422,
                ResponseBody.create(MediaType.parse("application/json"), "{\"error\":\"Invalid code\"}")));
        // The event type is the constructor's argument, the code is the HTTP status, and the
        // message is the raw error body text, not a parsed field.
        assertEquals(83, subscriber.event.getEventType());
        assertEquals(422, subscriber.event.getResponseCode());
        assertEquals("{\"error\":\"Invalid code\"}", subscriber.event.getMessage());
        EventBus.getDefault().unregister(subscriber);
    }
}
