/*
 * Shows the UserVoucher from the "VOUCHER" extra, and its one button starts one of two server
 * calls depending on the claimed flag. A claim is sent with CLAIM_SINGLE_VOUCHER, and its reply in
 * onActivityReceiveEvent opens ClaimVoucherAlertActivity and finishes. Use asks for a numeric code
 * and validates it; on success VoucherRedemptionPaxActivity starts for a result, and only its
 * RESULT_OK finishes this screen. The entered code is kept in a field between the dialog and the
 * validation reply.
 */
package sg.cylera.sdkosp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.allenliu.library2.eventbus.CommonEvent;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityVoucherDetailBinding;
import sg.cylera.sdkosp.net.HttpHelper;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraSuggestion;
import sg.cylera.sdkosp.sdk.model.UserVoucher;
import sg.cylera.sdkosp.sdk.model.netmodel.ClaimVoucherResp;
import sg.cylera.sdkosp.tool.CyleraImageUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;
import sg.cylera.sdkosp.tool.CyleraUserUtil;

/**
 * One voucher: its offer, terms and place. An unclaimed voucher offered by a suggestion can be
 * claimed here; a claimed one is used by entering the merchant's redeem code, which leads to the
 * head-count screen. A claim or a redemption returns RESULT_OK.
 */
public class VoucherDetailActivity extends CyleraSDKBaseActivity {

    /**
     * Pairs startActivityForResult with onActivityResult; results for other request codes are not
     * acted on.
     */
    private static final int REQUEST_REDEEM = 143;

    private ActivityVoucherDetailBinding binding;
    private UserVoucher voucher;
    /**
     * Null when opened without a suggestion; claim then sends suggestion id 0 and an empty list of
     * other vouchers.
     */
    private CyleraSuggestion suggestion;
    /**
     * Set once in onCreate and read by renderButton and the button listener; nothing here changes
     * it later.
     */
    private boolean claimed;
    /**
     * Stored when the dialog is confirmed and passed on as "PASSWORD" after a successful
     * validation.
     */
    private String redeemCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_voucher_detail);
        // init reads this voucher's fields without a null check, so the extra must be present.
        voucher = getIntent().getParcelableExtra("VOUCHER");
        suggestion = getIntent().getParcelableExtra("SUGGESTION");
        // A return voucher is one the user already holds, as is every voucher opened from a list.
        claimed = getIntent().getBooleanExtra("CLAIMED", false) || getIntent().getBooleanExtra("IS_RETURN", false);
        init();
    }

    @Override
    public void init() {
        binding.titlebar.setLeftOnClickListener(v -> finish());
        binding.titlebar.setTitle(voucher.name);
        binding.voucherName.setText(voucher.name);
        binding.voucherDesc.setText(voucher.description);
        binding.discountAmount.setText(voucher.discountAmountPrintable(this));
        // An empty or null expiry_date shows the valid-duration text; otherwise the expiry date is
        // formatted.
        binding.voucherValidTill.setText(TextUtils.isEmpty(voucher.expiry_date)
                ? getString(R.string.voucher_valid_for, voucher.valid_duration)
                : CyleraSDKUtil.formatVoucherTime(voucher.expiry_date));
        binding.voucherHighlights.setText(voucher.highlights);
        binding.voucherTnc.setText(voucher.terms);
        CyleraPlace place = voucher.place;
        // Without a place the whole place panel is hidden and its views are left unfilled.
        binding.placeView.setVisibility(place == null ? View.GONE : View.VISIBLE);
        if (place != null) {
            binding.aboutTitle.setText(place.name);
            binding.tvName.setText(place.name);
            binding.tvLocation.setText(place.region);
            binding.tvDiningCategory.setText(place.category == null ? null : place.category.name);
            CyleraImageUtil.getGlide(place.thumbnail).into(binding.ivCover);
            CyleraImageUtil.getGlide(place.thumbnail).into(binding.voucherPlacePicture);
            CyleraSDKUtil.setRating(this, binding.linearRating, binding.linearRatingContainer, place.rating, place.tripadvisor_reviews);
            // The price is set only when the place has a category; otherwise tvFrom and tvPrice
            // keep their layout text.
            if (place.category != null) {
                CyleraSDKUtil.setPrice(binding.tvFrom, binding.tvPrice, place);
            }
        }
        binding.useButton.setOnClickListener(v -> {
            if (claimed) {
                askRedeemCode();
            } else {
                claim();
            }
        });
        renderButton();
    }

    private void renderButton() {
        // Status is compared ignoring case, and any other value, null included, counts as usable.
        // Example: "REDEEMED" hides the button, while "active" or null shows it.
        boolean usable = !"redeemed".equalsIgnoreCase(voucher.current_status) && !"expired".equalsIgnoreCase(voucher.current_status);
        binding.useButton.setVisibility(usable ? View.VISIBLE : View.GONE);
        binding.buttonText.setText(claimed ? "Use voucher" : "Claim voucher");
    }

    /** Claims this voucher of the suggestion; the suggestion's other vouchers are set aside. */
    private void claim() {
        // Collects the ids of the suggestion's other vouchers by comparing ids. Example:
        // suggestion vouchers 4, 5 and 6 with this voucher 5 give others [4, 6].
        List<Integer> others = new ArrayList<>();
        if (suggestion != null && suggestion.place_vouchers != null) {
            for (UserVoucher v : suggestion.place_vouchers) {
                if (v.id != voucher.id) {
                    others.add(v.id);
                }
            }
        }
        startLoading();
        // The event type passed here comes back on the reply and is the value
        // onActivityReceiveEvent matches.
        HttpHelper.claimVoucher(CyleraUserUtil.getUserId(), suggestion == null ? 0 : suggestion.id, voucher.id, others, CyleraEventType.CLAIM_SINGLE_VOUCHER);
    }

    private void askRedeemCode() {
        EditText input = new EditText(this);
        // Opens a numeric keyboard, so only digits are entered.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(this)
                .setTitle("Redeem code")
                .setView(input)
                .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                    // Trimmed before it is stored, so the string sent for validation is the one
                    // later passed to the head-count screen.
                    redeemCode = input.getText().toString().trim();
                    startLoading();
                    HttpHelper.validateVoucherPassword(voucher.id, redeemCode, CyleraUserUtil.getUserId());
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    @Override
    public void onActivityReceiveEvent(CommonEvent event) {
        if (event.getEventType() == CyleraEventType.CLAIM_SINGLE_VOUCHER) {
            stopLoading();
            if (event.isSuccessful() && event.getData() != null) {
                // Ends as a claim on the suggestion screen does: the collected dialog, which puts
                // the merchant into today's plan.
                Intent intent = new Intent(this, ClaimVoucherAlertActivity.class);
                // Passes the claimed user_voucher from the response, not the voucher this screen
                // opened with.
                intent.putExtra("VOUCHER", ((ClaimVoucherResp) event.getData()).user_voucher);
                intent.putExtra("SUGGESTION", suggestion);
                startActivity(intent);
                // RESULT_OK is set before finish so the opener sees the claim.
                setResult(RESULT_OK);
                finish();
            } else {
                toast(CyleraSDKUtil.parseMsg(event.getMessage()));
            }
        } else if (event.getEventType() == CyleraEventType.VALIDATE_VOUCHER_PASSWORD) {
            stopLoading();
            // Only the success flag matters here; the reply's data is not read.
            if (event.isSuccessful()) {
                Intent intent = new Intent(this, VoucherRedemptionPaxActivity.class);
                intent.putExtra("PASSWORD", redeemCode);
                intent.putExtra("VOUCHER", voucher);
                startActivityForResult(intent, REQUEST_REDEEM);
            } else {
                toast(CyleraSDKUtil.parseMsg(event.getMessage()));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed redemption leaves this screen open so the code can be entered
        // again.
        if (requestCode == REQUEST_REDEEM && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
