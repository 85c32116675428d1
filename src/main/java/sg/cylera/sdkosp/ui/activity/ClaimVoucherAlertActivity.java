/*
 * Announces a collected voucher in a dialog and, unless the screen was opened for a return, adds
 * the voucher's place to the current itinerary on the server. onCreate reads the VOUCHER,
 * SUGGESTION and IS_RETURN extras. It then calls init to show the dialog and updatePlan to send
 * the request without waiting for it. The reply comes back as an event, and its new itinerary is
 * pushed to the map and list views, rebroadcast and stored locally.
 */
package sg.cylera.sdkosp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.allenliu.library2.eventbus.CommonEvent;

import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityClaimVoucherAlertBinding;
import sg.cylera.sdkosp.net.HttpHelper;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlan;
import sg.cylera.sdkosp.sdk.model.CyleraSuggestion;
import sg.cylera.sdkosp.sdk.model.UserVoucher;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraPlanBuildResp;
import sg.cylera.sdkosp.tool.CyleraEventBusUtil;
import sg.cylera.sdkosp.tool.CyleraPlanUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;

public class ClaimVoucherAlertActivity extends CyleraSDKBaseActivity {
    private UserVoucher voucher;
    private CyleraSuggestion suggestion;
    private boolean isReturn = false;

    /**
     * Copies the ids into an int array for place_ids and uses the first id as start_place_id. For
     * [5, 20, 8] the plan starts at 5, and an empty list leaves start_place_id at its default.
     */
    private CyleraPlan getPlan(List<Integer> ids) {
        CyleraPlan plan = new CyleraPlan();
        int[] intAry = new int[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            intAry[i] = ids.get(i);
        }

        if (ids != null && ids.size() > 0) {
            plan.start_place_id = intAry[0];
        }
        plan.place_ids = intAry;
        return plan;
    }

    private void updatePlan() {
        if (!isReturn) {
            // The voucher's place goes just before item1 in the itinerary. With ids [5, 8, 12],
            // item1 id 8 and voucher place 20, index is 1 and the list becomes [5, 20, 8, 12]. If
            // item1 is not in the list, no request is sent.
            int index = suggestion.itinerary_place_ids.indexOf(suggestion.item1.id);
            if (index != -1) {
                suggestion.itinerary_place_ids.add(index, voucher.place.id);
                HttpHelper.planUpdate(suggestion.itinerary_id + "", getPlan(suggestion.itinerary_place_ids));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityClaimVoucherAlertBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_claim_voucher_alert);
        voucher = getIntent().getParcelableExtra("VOUCHER");
        suggestion = getIntent().getParcelableExtra("SUGGESTION");
        // A missing IS_RETURN counts as false, so the itinerary is updated by default.
        isReturn = getIntent().getBooleanExtra("IS_RETURN", false);
        Log.d("Sentosa", "Claim isReturn: " + isReturn);
        init();
        updatePlan();
    }

    @Override
    public void init() {
        // The VOUCHER extra must be present with a place, since the message is built from its
        // discount, merchant name and days to expiry.
        String discount = voucher.discountAmountPrintable(ClaimVoucherAlertActivity.this);
        String merchant = voucher.place.name;
        // Minutes left, shown as days, a part day counting as a day.
        long expiryDays = (CyleraSDKUtil.calculateExpiration(voucher.expiry_date, 0) + 24 * 60 - 1) / (24 * 60);
        String alertMsg = getString(R.string.voucher_collected_message, discount, merchant, expiryDays);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.voucher_collected));
        builder.setMessage(alertMsg);
        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        builder.setNegativeButton(getString(R.string.view_voucher), (dialog, which) -> {
            dialog.dismiss();
            Intent intent = new Intent(ClaimVoucherAlertActivity.this, VoucherDetailActivity.class);
            intent.putExtra("CLAIMED", true);
            intent.putExtra("VOUCHER", voucher);
            startActivity(intent);
            finish();
        });
        builder.show();
    }

    /**
     * Handles the plan update response and forwards the new itinerary.
     *
     * @param event the received event
     */
    @Override
    public void onActivityReceiveEvent(CommonEvent event) {
        dimissProgressBar();
        if (event.isSuccessful()) {
            switch (event.getEventType()) {
                // Only event type PLAN_UPDATE is acted on; any other type, or an unsuccessful
                // event, just dismisses the progress bar.
                case CyleraEventType.PLAN_UPDATE:
                    CyleraPlanBuildResp resp = (CyleraPlanBuildResp)event.getData();
                    CyleraEventBusUtil.sendUpdatePlanEventToMap(resp.itinerary);
                    CyleraEventBusUtil.sendUpdatePlanEventToList(resp.itinerary);
                    CommonEvent commonEvent = new CommonEvent();
                    commonEvent.setEventType(CyleraEventType.MODIFY_TODAY_PLAN);
                    commonEvent.setSuccessful(true);
                    commonEvent.setData(resp.itinerary);
                    CyleraEventBusUtil.sendEvent(commonEvent);
                    CyleraPlanUtil.updateLocalPlanData(resp.itinerary);
                    break;
            }
        }
    }
}
