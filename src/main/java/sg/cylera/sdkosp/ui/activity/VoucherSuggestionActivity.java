/*
 * Shows a suggestion's one or two place vouchers, lets the user pick one and claim it, and moves
 * the flow on from the server replies. onCreate reads the suggestion from the intent, then init
 * picks the single or double layout from the size of place_vouchers; selectedVoucher is set in
 * either branch before any claim can be sent. A claim sends the chosen id plus the ids of the
 * others to ignore, and a successful reply opens ClaimVoucherAlertActivity and closes this screen.
 * Leaving by back gives up every voucher after a confirm dialog, and a detail screen returning
 * RESULT_OK also closes this one.
 */
package sg.cylera.sdkosp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.allenliu.library2.eventbus.CommonEvent;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityVoucherSuggestionBinding;
import sg.cylera.sdkosp.net.HttpHelper;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraSuggestion;
import sg.cylera.sdkosp.sdk.model.UserVoucher;
import sg.cylera.sdkosp.sdk.model.netmodel.ClaimVoucherResp;
import sg.cylera.sdkosp.tool.CyleraEventBusUtil;
import sg.cylera.sdkosp.tool.CyleraImageUtil;
import sg.cylera.sdkosp.tool.CyleraUserUtil;

public class VoucherSuggestionActivity extends CyleraSDKBaseActivity {
    /**
     * Voucher that a claim will send; stays null until init picks one, after which the card update
     * button reads it.
     */
    private UserVoucher selectedVoucher = null;
    private CyleraSuggestion suggestion;
    private ActivityVoucherSuggestionBinding binding;

    /**
     * Keeps the two selectors mutually exclusive and points selectedVoucher at index 0; both the
     * selector and the voucher card of the first slot call it.
     */
    private void firstVoucherSelected(){
        binding.firstSelector.setSelected(true);
        binding.secondSelector.setSelected(false);
        selectedVoucher = suggestion.place_vouchers.get(0);
    }
    /**
     * Same as the first-slot handler but for index 1; only the double layout wires it.
     */
    private void secondVoucherSelected(){
        binding.firstSelector.setSelected(false);
        binding.secondSelector.setSelected(true);
        selectedVoucher = suggestion.place_vouchers.get(1);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_voucher_suggestion);
        // Event PAUSE_POLLING_SUGGESTIONS is sent with false here and with true in onDestroy, so
        // the two calls bracket this screen's lifetime.
        CyleraEventBusUtil.sendTagEvent(CyleraEventType.PAUSE_POLLING_SUGGESTIONS ,false);

        suggestion = getIntent().getParcelableExtra("SUGGESTION");

        init();
    }

    @Override
    protected void onDestroy() {
        CyleraEventBusUtil.sendTagEvent(CyleraEventType.PAUSE_POLLING_SUGGESTIONS, true);
        super.onDestroy();
    }

    @Override
    public void init() {
        binding.titlebar.setLeftOnClickListener(v -> onBackPressed());
        // The real-time queue button is shown only when the first place has a queue record, and
        // the click handler checks the same condition again.
        if(suggestion.item1 == null || suggestion.item1.latest_place_queue_record == null){
            binding.viewRealTimeButton.setVisibility(View.GONE);
        }else{
            binding.viewRealTimeButton.setVisibility(View.VISIBLE);
        }

        binding.viewRealTimeButton.setOnClickListener( v -> {
            if(suggestion.item1!=null && suggestion.item1.latest_place_queue_record!=null){
                Intent intent = new Intent(this, RealTimeQueueActivity.class);
                intent.putExtra("CYLERA_PLACE", suggestion.item1);
                startActivity(intent);
            }
        });

        // Read before the branch because both layouts render the first voucher, so place_vouchers
        // must not be empty here.
        UserVoucher voucher1 = suggestion.place_vouchers.get(0);
        binding.suggestionNote.setText(suggestion.description);


        //两种情况
        //如果只有一张优惠券
        if(suggestion.place_vouchers.size() == 1){

            //显示单券
            selectedVoucher = suggestion.place_vouchers.get(0);
            binding.singleVoucherView.setVisibility(View.VISIBLE);
            binding.doubleVoucherView.setVisibility(View.GONE);

            binding.viewSingleVoucherButton.setOnClickListener( v -> {

                Intent intent = new Intent(this, VoucherDetailActivity.class);
                intent.putExtra("VOUCHER", suggestion.place_vouchers.get(0));
                intent.putExtra("SUGGESTION", suggestion);

                // Request code 142 is the one onActivityResult matches.
                startActivityForResult(intent, 142);
            });

            CyleraImageUtil.getGlide(voucher1.place.thumbnail).into(binding.singleVoucherAvatar);
            binding.singleVoucherName.setText(voucher1.name);
            binding.singleVoucherDesc.setText(voucher1.description);
            binding.singleVoucherAmount.setText("");

            binding.singleVoucherAmount.setText(voucher1.discountAmountPrintable(this));
            binding.singleVouchValidFor.setText(getString(R.string.voucher_valid_for,voucher1.valid_duration));


        } else {
            //如果有两张
            binding.singleVoucherView.setVisibility(View.GONE);
            binding.doubleVoucherView.setVisibility(View.VISIBLE);

            binding.firstSelector.setOnClickListener(v -> firstVoucherSelected());
            binding.secondSelector.setOnClickListener(v -> secondVoucherSelected());
            binding.firstVoucher.setOnClickListener(v -> firstVoucherSelected());
            binding.secondVoucher.setOnClickListener(v -> secondVoucherSelected());

            //默认选中第一个
            firstVoucherSelected();

            binding.viewDoubleVoucherButton1.setOnClickListener( v -> {
                Intent intent = new Intent(this, VoucherDetailActivity.class);
                intent.putExtra("VOUCHER", suggestion.place_vouchers.get(0));
                intent.putExtra("SUGGESTION", suggestion);

                startActivityForResult(intent, 142);
            });

            binding.viewDoubleVoucherButton2.setOnClickListener( v -> {
                Intent intent = new Intent(this, VoucherDetailActivity.class);
                intent.putExtra("VOUCHER", suggestion.place_vouchers.get(1));
                intent.putExtra("SUGGESTION", suggestion);

                startActivityForResult(intent, 142);
            });

            CyleraImageUtil.getGlide(voucher1.place.thumbnail).into(binding.doubleVoucherAvatar1);
            binding.doubleVoucherName1.setText(voucher1.name);
            binding.doubleVoucherDesc1.setText(voucher1.description);
            binding.doubleVoucherAmount1.setText("");

            binding.doubleVoucherAmount1.setText(voucher1.discountAmountPrintable(this));
            binding.doubleVouchValidFor1.setText(getString(R.string.voucher_valid_for,voucher1.valid_duration));


            // The second voucher is rendered like the first; entries beyond index 1 get no card
            // but are still listed as ignored when claiming.
            UserVoucher voucher2 = suggestion.place_vouchers.get(1);
            CyleraImageUtil.getGlide(voucher2.place.thumbnail).into(binding.doubleVoucherAvatar2);
            binding.doubleVoucherName2.setText(voucher2.name);
            binding.doubleVoucherDesc2.setText(voucher2.description);
            binding.doubleVoucherAmount2.setText("");
            binding.doubleVoucherAmount2.setText(voucher2.discountAmountPrintable(this));
            binding.doubleVouchValidFor2.setText(getString(R.string.voucher_valid_for,voucher2.valid_duration));

        }

        binding.cardUpdate.setOnClickListener( v -> {
            // Builds the ignore list by id rather than by position: for vouchers 7 and 9 with 9
            // selected, the list is [7].
            List<Integer> ignoreVoucher = new ArrayList<>();
            for(UserVoucher voucher : suggestion.place_vouchers){
                if(voucher.id != selectedVoucher.id){
                    ignoreVoucher.add(voucher.id);
                }
            }

            //点击领券
            HttpHelper.claimVoucher(CyleraUserUtil.getUserId(),suggestion.id, selectedVoucher.id, ignoreVoucher);

        });
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; only the Leave button calls super.onBackPressed, after
        // giving up every voucher id and marking the suggestion read. The title bar's back arrow
        // comes through here too.
        AlertDialog.Builder commonDialog=new AlertDialog.Builder(this);
        commonDialog.setTitle(getString(R.string.wait));
        commonDialog.setMessage(R.string.ignore_voucher_suggestion_warning);

        commonDialog.setPositiveButton(getString(R.string.stay),( dialog, id) -> dialog.dismiss());
        commonDialog.setNegativeButton(getString(R.string.leave),( dialog, id) -> {
            List<Integer> vouchers = new ArrayList<>();
            for(UserVoucher voucher : suggestion.place_vouchers){
                vouchers.add(voucher.id);
            }
            HttpHelper.giveUpVouchers(CyleraUserUtil.getUserId(),suggestion.id,vouchers);
            // The id is sent as a string by concatenation, so 12 becomes "12".
            HttpHelper.markSuggestionRead(suggestion.id+"");
            super.onBackPressed();
        });

        commonDialog.show();
    }

    @Override
    public void onActivityReceiveEvent(CommonEvent commonEvent) {
        // Every incoming event hides the progress bar first, whatever its type or outcome.
        dimissProgressBar();
        // Event GET_SUGGESTION_BY_ID is handled only when the event is not successful; a successful
        // one is ignored.
        if (commonEvent.isSuccessful()){
            if(commonEvent.getEventType() == CyleraEventType.CLAIM_VOUCHER && commonEvent.isSuccessful()){
                //点击根据领券结果跳转
                ClaimVoucherResp resp = (ClaimVoucherResp) commonEvent.getData();

                // The alert screen gets the user_voucher from the claim reply, not
                // selectedVoucher, plus the whole suggestion; finishing afterwards means back from
                // the alert does not return here.
                Intent intent = new Intent(this, ClaimVoucherAlertActivity.class);
                intent.putExtra("VOUCHER", resp.user_voucher);
                intent.putExtra("SUGGESTION", suggestion);
                startActivity(intent);
                finish();
            }

        }else if(commonEvent.getEventType() == CyleraEventType.GET_SUGGESTION_BY_ID) {

            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 142 with RESULT_OK closes this screen; a detail screen closed any
        // other way returns here unchanged.
        if(requestCode == 142 && resultCode == RESULT_OK){
            finish();
        }
    }
}
