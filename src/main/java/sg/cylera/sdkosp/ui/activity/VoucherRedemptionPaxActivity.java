/*
 * Lets the user choose a party size for redeeming one voucher and sends the redemption request.
 * onCreate reads the voucher and password from the launching intent before init wires the plus,
 * minus and confirm buttons. The count lives in currentPax and is the value sent with the request.
 * The server reply arrives later in onActivityReceiveEvent, which on success shows a
 * non-cancellable dialog whose OK button notifies polling listeners and finishes with RESULT_OK.
 */
package sg.cylera.sdkosp.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.allenliu.library2.eventbus.CommonEvent;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityVoucherRedemptionPaxBinding;
import sg.cylera.sdkosp.net.HttpHelper;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.UserVoucher;
import sg.cylera.sdkosp.tool.CyleraEventBusUtil;
import sg.cylera.sdkosp.tool.CyleraUserUtil;

public class VoucherRedemptionPaxActivity extends CyleraSDKBaseActivity {

    private String password;
    private UserVoucher voucher;
    /**
     * Party size sent with the redemption, starting at 1; the minus button only acts above 1, so
     * it never drops below 1, while plus has no upper bound.
     */
    private int currentPax = 1;

    private ActivityVoucherRedemptionPaxBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_voucher_redemption_pax);
        password = getIntent().getStringExtra("PASSWORD");
        voucher = getIntent().getParcelableExtra("VOUCHER");
        init();
    }

    @Override
    public void init() {
        binding.titlebar.setLeftOnClickListener(v -> onBackPressed());

        binding.addButton.setOnClickListener(v -> {
            currentPax++;
            binding.pax.setText(currentPax+"");
            // Any increment leaves the count at 2 or more, so the minus icon goes back to its
            // active look.
            binding.deductIcon.setImageResource(R.drawable.icon_deduct);
        });

        binding.deductButton.setOnClickListener(v -> {
            if(currentPax>1){
                currentPax--;
                binding.pax.setText(currentPax+"");
                // Reaching 1 greys out the minus icon: going from 2 to 1 shows the invalid icon,
                // and further minus presses change nothing.
                if(currentPax==1){
                    binding.deductIcon.setImageResource(R.drawable.icon_deduct_invalid);
                }
            }
        });

        binding.confirmButton.setOnClickListener(v -> {
            // The request is asynchronous; its reply comes back through onActivityReceiveEvent as
            // event type REDEEM_VOUCHER.
            HttpHelper.redeemVoucher(voucher.id, password, CyleraUserUtil.getUserId(), currentPax);
            startLoading();
        });

    }

    @Override
    public void onActivityReceiveEvent(CommonEvent commonEvent) {
        // The progress bar is hidden for every incoming event; a failed REDEEM_VOUCHER only hides
        // it and shows nothing else.
        dimissProgressBar();
        // redeem voucher response
        if(commonEvent.getEventType() == CyleraEventType.REDEEM_VOUCHER){
            if(commonEvent.isSuccessful()){
                AlertDialog.Builder builder= new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.voucher_redeemed));
                builder.setMessage(getString(R.string.redemption_message, voucher.discountAmountPrintable(this), voucher.place.name));
                // Event PAUSE_POLLING_SUGGESTIONS is sent with true, the same value
                // VoucherSuggestionActivity sends on destroy, and RESULT_OK lets the caller close
                // too.
                builder.setPositiveButton(getString(R.string.ok),(dialog, id) -> {
                    dialog.dismiss();
                    CyleraEventBusUtil.sendTagEvent(CyleraEventType.PAUSE_POLLING_SUGGESTIONS, true);
                    CyleraEventBusUtil.sendEvent(CyleraEventType.POLLING_SUGGESTIONS_IMMEDIATELY);
                    setResult(RESULT_OK);
                    finish();
                });
                builder.setCancelable(false);
                builder.show();
            }
        }
    }
}
