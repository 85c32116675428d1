/*
 * Shows one itinerary suggestion and lets the user accept or dismiss it. In mode 1 the suggestion
 * is fetched by id, and the screen stays hidden until event GET_SUGGESTION_BY_ID delivers it. In
 * mode 2 it arrives as a Parcelable in the intent and is rendered at once. Rendering splits voucher
 * suggestions from place changes (replace, add, remove, switch, none). Accepting a place change
 * edits the suggestion's own itinerary_place_ids list, turns it into a plan with getPlan and
 * requests planUpdate. Event PLAN_UPDATE then carries the rebuilt itinerary, which is broadcast and
 * stored locally before the screen closes.
 */
package sg.cylera.sdkosp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraSuggestionLayoutBinding;
import sg.cylera.sdkosp.databinding.CyleraSuggestionPlaceItemBinding;
import sg.cylera.sdkosp.net.HttpHelper;
import sg.cylera.sdkosp.sdk.CyleraSDKConstant;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.sdk.model.CyleraPlan;
import sg.cylera.sdkosp.sdk.model.CyleraSuggestion;
import sg.cylera.sdkosp.sdk.model.UserVoucher;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraPlanBuildResp;
import sg.cylera.sdkosp.sdk.model.netmodel.CyleraSuggestionResp;
import sg.cylera.sdkosp.tool.CyleraEventBusUtil;
import sg.cylera.sdkosp.tool.CyleraImageUtil;
import sg.cylera.sdkosp.tool.CyleraPlanUtil;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;
import sg.cylera.sdkosp.tool.CyleraUserUtil;

public class CyleraSuggestionActivity extends CyleraSDKBaseActivity implements View.OnClickListener {
    /**
     * Created in onCreate before init runs; every render method writes through it.
     */
    private CyleraSuggestionLayoutBinding binding;
    /**
     * Set from the intent in mode 2, or from the event GET_SUGGESTION_BY_ID payload in mode 1.
     * Every click handler reads it, so it must be non-null before any button is tapped.
     */
    private CyleraSuggestion suggestion;
    private String userId;

    /**
     * Read from SUGGESTION_MODE, defaulting to 1. The value 1 means fetch by id and 2 means the
     * suggestion came in the intent. Any other value skips both the init paths and the UI setup.
     */
    private int currentMode;

    /**
     * Must run after initById or initByData, because mode 2 renders from the suggestion field that
     * initByData fills.
     */
    private void initUIByMode() {
        switch (currentMode) {
            case CyleraSDKConstant.SUGGESTION_MODE_BY_ID:
                // hidden until the suggestion is loaded from the server
                binding.frameParent.setVisibility(View.GONE);
                break;
            case CyleraSDKConstant.SUGGESTION_MODE_BY_DATA:
                // render the suggestion passed in the intent
                renderUIBySuggestion();
                break;
        }
    }

    /**
     * finish() does not return here. init still calls initUIByMode, and renderUIBySuggestion
     * repeats the null check and finishes again.
     */
    private void initByData() {
        suggestion = getIntent().getParcelableExtra("SUGGESTION_DATA");
        userId = getIntent().getStringExtra("userId");
        if (suggestion == null) {
            finish();
        }
    }

    private void initById() {
        // -1 is the default used when the extra is missing, so it marks an absent id.
        int suggestionId = getIntent().getIntExtra("SUGGESTION_ID", -1);
        userId = getIntent().getStringExtra("userId");
        if (suggestionId == -1 || userId == null) {
            finish();
            return;
        }

        getDataById(userId, suggestionId);
    }

    private void getDataById(String userId, int id) {
        showLoadingProgressBar();
        // The id is sent as a string. The spinner stays up until onActivityReceiveEvent calls
        // dimissProgressBar for the reply.
        HttpHelper.getSuggestionBySuggestionId(id + "");
    }

    /**
     * Switches between the voucher layout and the place-change layout and sets the positive button
     * label for each. Mode 1 reaches this only after event GET_SUGGESTION_BY_ID stores the
     * suggestion.
     */
    private void renderUIBySuggestion() {
        if (suggestion == null) {
            finish();
            return;
        }
        // Types are matched case-insensitively, so "VOUCHER" and "voucher" both take this branch.
        if (suggestion.type.equalsIgnoreCase("voucher") ||
                suggestion.type.equalsIgnoreCase("return_voucher")
        ) {
            binding.voucherSuggestionView.setVisibility(View.VISIBLE);
            binding.normalSuggestionView.setVisibility(View.GONE);
            binding.positiveText.setText(R.string.cylera_learn_more);

            binding.voucherMessage1.setText(suggestion.message_1);
            binding.voucherMessage2.setText(suggestion.message_2);

            // Exactly one voucher uses the single-card layout. Two or more use the two-card layout,
            // which reads entries 0 and 1.
            if (suggestion.place_vouchers != null
                    && suggestion.place_vouchers.size() == 1) {
                binding.singleVoucherList.setVisibility(View.VISIBLE);
                binding.doubleVoucherList.setVisibility(View.GONE);
                UserVoucher voucher1 = suggestion.place_vouchers.get(0);
                CyleraImageUtil.getGlide(voucher1.place.thumbnail)
                        .into(binding.placeAvatar0);
                binding.placeName0.setText(voucher1.name);
                binding.voucherDesc0.setText(voucher1.description);
                binding.voucherValidTill0.setText(
                        getString(R.string.voucher_valid_for,
                                voucher1.valid_duration)
                );
                binding.discountAmount0.setText(
                        voucher1.discountAmountPrintable(this)
                );
            } else if (suggestion.place_vouchers != null && suggestion.place_vouchers.size() > 1) {
                binding.singleVoucherList.setVisibility(View.GONE);
                binding.doubleVoucherList.setVisibility(View.VISIBLE);
                UserVoucher voucher1 = suggestion.place_vouchers.get(0);
                CyleraImageUtil.getGlide(voucher1.place.thumbnail)
                        .into(binding.placeAvatar1);
                binding.placeName1.setText(voucher1.name);
                binding.voucherDesc1.setText(voucher1.description);
                binding.voucherValidTill1.setText(
                        getString(R.string.voucher_valid_for,
                                voucher1.valid_duration)
                );
                binding.discountAmount1.setText(
                        voucher1.discountAmountPrintable(this)
                );

                UserVoucher voucher2 = suggestion.place_vouchers.get(1);
                CyleraImageUtil.getGlide(voucher2.place.thumbnail)
                        .into(binding.placeAvatar2);
                binding.placeName2.setText(voucher2.name);
                binding.voucherDesc2.setText(voucher2.description);
                binding.voucherValidTill2.setText(
                        getString(R.string.voucher_valid_for,
                                voucher2.valid_duration)
                );
                binding.discountAmount2.setText(
                        voucher2.discountAmountPrintable(this)
                );
            }

            if (suggestion.type.equalsIgnoreCase("voucher")) {
            } else {

            }

        } else {
            // For place changes, each message row and destination block is hidden when its field
            // is null.
            binding.voucherSuggestionView.setVisibility(View.GONE);
            binding.normalSuggestionView.setVisibility(View.VISIBLE);
            binding.positiveText.setText(R.string.cylera_accept_update);
            if (suggestion.message_1 == null) {
                binding.linearMessageOne.setVisibility(View.GONE);
            } else {
                binding.linearMessageOne.setVisibility(View.VISIBLE);
                binding.tvMessageOne.setText(suggestion.message_1);
            }

            if (suggestion.message_2 == null) {
                binding.linearMessageTwo.setVisibility(View.GONE);
            } else {
                binding.linearMessageTwo.setVisibility(View.VISIBLE);
                binding.tvMessageTwo.setText(suggestion.message_2);
            }

            if (suggestion.item1 == null) {
                binding.linearDestOne.setVisibility(View.GONE);
            } else {
                binding.linearDestOne.setVisibility(View.VISIBLE);
                renderPlaceOne();
            }

            if (suggestion.item2 == null) {
                binding.linearDestTwo.setVisibility(View.GONE);
            } else {
                binding.linearDestTwo.setVisibility(View.VISIBLE);
                renderPlaceTwo();
            }

            // A "none" suggestion only informs, so the update card is hidden and the close button
            // reads OK instead of Cancel.
            if ("none".equalsIgnoreCase(suggestion.type)) {
                binding.cardUpdate.setVisibility(View.GONE);
                binding.cardClose.setVisibility(View.VISIBLE);
                binding.tvClose.setText(getString(R.string.ok));
            } else {
                binding.cardUpdate.setVisibility(View.VISIBLE);
                binding.cardClose.setVisibility(View.VISIBLE);
                binding.tvClose.setText(getString(R.string.cylera_cancel));
            }
        }
    }

    /**
     * The binding parameter shadows the activity field, so these writes go to the place item view
     * passed in, not the screen layout.
     */
    private void renderPlace(CyleraSuggestionPlaceItemBinding binding, CyleraPlace place) {
        binding.tvName.setText(place.name);

        binding.tvStayTime.setText(
                mActivity.getString(R.string.cylera_stay_time,
                        CyleraSDKUtil.formatPlayTime(place.visiting_time))
        );

        // Each setForegroundColor colors the text appended just before it. The open label is mid
        // green and the operation hours are blue grey.
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(mActivity.getString(R.string.cylera_open))
                .setForegroundColor(
                        ContextCompat.getColor(
                                mActivity,
                                R.color.cylera_mid_green)).append(place.operation_hours)
                .setForegroundColor(
                        ContextCompat.getColor(
                                mActivity,
                                R.color.cylera_blue_grey));
        binding.tvArrivalTime.setText(spanUtils.create());
        CyleraImageUtil.getGlide(place.thumbnail)
                .into(binding.ivCover);
    }

    private void renderPlaceOne() {
        // indexOf gives a zero-based position. If item1 sits at position 2, the label shows 3. If
        // item1 is absent, the result is -1 and the label shows 0.
        int index = suggestion.itinerary_place_ids.indexOf(suggestion.item1.id);
        LogUtils.e(index);
        binding.tvDestOne.setText(
                getString(R.string.cylera_suggestion_dest_one, index + 1)
        );
        renderPlace(binding.cyleraPlaceItem1, suggestion.item1);
    }

    private void renderPlaceTwo() {
        // Sets the icon and heading for the second destination from the change type. A "none" type
        // keeps whatever icon and heading the layout already holds.
        String type = suggestion.type;
        if ("replace".equalsIgnoreCase(type)) {
            binding.ivType.setImageResource(R.drawable.cylera_suggestion_replace);
            binding.tvDestTwo.setText("Replace with:");
        } else if ("add".equalsIgnoreCase(type)) {
            binding.ivType.setImageResource(R.drawable.cylera_suggestion_add);
            binding.tvDestTwo.setText("Add one more destination:");
        } else if ("remove".equalsIgnoreCase(type)) {
            binding.ivType.setImageResource(R.drawable.cylera_suggestion_remove);
            binding.tvDestTwo.setText("Skip the following destination:");
        } else if ("switch".equalsIgnoreCase(type)) {
            // The label gives item2's one-based position in the current itinerary, e.g. position 0
            // reads "#1".
            int index = suggestion.itinerary_place_ids.indexOf(suggestion.item2.id);
            binding.ivType.setImageResource(R.drawable.cylera_suggestion_switch);
            binding.tvDestTwo.setText("Switch with #" + (index + 1) + " destination:");
        } else if ("none".equalsIgnoreCase(type)) {

        }

        renderPlace(binding.cyleraPlaceItem2, suggestion.item2);
    }


    /**
     * Unboxes each Integer into an int array, and the first id becomes the start place. For [7, 3,
     * 9], place_ids is {7, 3, 9} and start_place_id is 7. An empty list leaves start_place_id at
     * its default.
     */
    private CyleraPlan getPlan(List<Integer> ids) {
        CyleraPlan cyleraPlan = new CyleraPlan();
        int[] placeIds = new int[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            placeIds[i] = ids.get(i);
        }
        if (ids != null && ids.size() > 0) {
            cyleraPlan.start_place_id = placeIds[0];
        }
        cyleraPlan.place_ids = placeIds;

        return cyleraPlan;
    }

    @Override
    public void init() {
        // translucent status bar
        BarUtils.transparentStatusBar(this);

        currentMode = getIntent().getIntExtra("SUGGESTION_MODE", CyleraSDKConstant.SUGGESTION_MODE_BY_ID);

        // Listeners are attached before the mode dispatch, so taps are handled even while mode 1
        // is still loading.
        binding.cardClose.setOnClickListener(this);
        binding.cardUpdate.setOnClickListener(this);

        // Both voucher list containers are click targets, so tapping anywhere on a voucher card
        // opens the voucher screens.
        binding.doubleVoucherList.setOnClickListener(this);
        binding.singleVoucherList.setOnClickListener(this);

        switch (currentMode) {
            case CyleraSDKConstant.SUGGESTION_MODE_BY_ID:
                initById();
                break;

            case CyleraSDKConstant.SUGGESTION_MODE_BY_DATA:
                initByData();
                break;
        }

        // Runs after the data step, so mode 2 renders the suggestion that initByData just read.
        initUIByMode();
    }

    @Override
    protected void onDestroy() {
        // Sends tag 53 with true as the screen goes away, pairing with the false sent in onCreate.
        CyleraEventBusUtil.sendTagEvent(CyleraEventType.PAUSE_POLLING_SUGGESTIONS, true);
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before init, because init and every render method use it.
        binding = DataBindingUtil.setContentView(this, R.layout.cylera_suggestion_layout);

        CyleraEventBusUtil.sendTagEvent(CyleraEventType.PAUSE_POLLING_SUGGESTIONS, false);

        init();
    }

    @Override
    public void onActivityReceiveEvent(CommonEvent event) {
        // The spinner is dismissed for every event, successful or not.
        dimissProgressBar();
        if (!event.isSuccessful()) {
            // Only a failed fetch (52) closes the screen, since there is no suggestion to show.
            // Other failures leave the screen as it is.
            if (event.getEventType() == CyleraEventType.GET_SUGGESTION_BY_ID) {
                finish();
            }
            return;
        }

        switch (event.getEventType()) {
            case CyleraEventType.GET_SUGGESTION_BY_ID:
                // Stores the fetched suggestion and shows frameParent, which mode 1 hid in
                // initUIByMode.
                suggestion = ((CyleraSuggestionResp) event.getData()).suggestion;
                binding.frameParent.setVisibility(View.VISIBLE);
                renderUIBySuggestion();
                break;

            case CyleraEventType.PLAN_UPDATE:
                // The rebuilt itinerary goes to the map and the list, then out as event
                // MODIFY_TODAY_PLAN, then into local plan data, and the screen closes last.
                CyleraPlanBuildResp resp = (CyleraPlanBuildResp) event.getData();
                CyleraEventBusUtil.sendUpdatePlanEventToMap(resp.itinerary);
                CyleraEventBusUtil.sendUpdatePlanEventToList(resp.itinerary);

                CommonEvent commonEvent = new CommonEvent();
                commonEvent.setEventType(CyleraEventType.MODIFY_TODAY_PLAN);
                commonEvent.setSuccessful(true);
                commonEvent.setData(resp.itinerary);
                CyleraEventBusUtil.sendEvent(commonEvent);
                CyleraPlanUtil.updateLocalPlanData(resp.itinerary);
                finish();
                break;
            case CyleraEventType.MARK_SUGGESTION_READ:
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Non-voucher suggestions are marked read and closed at once. Voucher suggestions first
        // ask the user to confirm giving the vouchers up.
        if (id == R.id.card_close) {

            if (!"voucher".equalsIgnoreCase(suggestion.type) &&
                    !"return_voucher".equalsIgnoreCase(suggestion.type)) {
                HttpHelper.markSuggestionRead(suggestion.id + "");
                finish();
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.wait));
            builder.setMessage(R.string.ignore_voucher_suggestion_warning);
            // Stay only closes the dialog, so the suggestion stays unread and the screen stays
            // open.
            builder.setPositiveButton(getString(R.string.stay), (dialog, which) -> {
                dialog.dismiss();
            });
            // Leave gathers every voucher id, gives them all up under the stored user id, marks
            // the suggestion read and closes.
            builder.setNegativeButton(getString(R.string.leave), (dialog, which) -> {
                List<Integer> voucherIds = new ArrayList<>();
                for (UserVoucher voucher : suggestion.place_vouchers) {
                    voucherIds.add(voucher.id);
                }
                HttpHelper.giveUpVouchers(
                        CyleraUserUtil.getUserId(),
                        suggestion.id,
                        voucherIds
                );
                HttpHelper.markSuggestionRead(suggestion.id + "");
                finish();
            });
            builder.show();

        } else if (id == R.id.card_update) {
            showLoadingProgressBar();
            // A copy, so a failed update leaves suggestion.itinerary_place_ids as it was for the
            // next tap.
            List<Integer> placeIds = new ArrayList<>(suggestion.itinerary_place_ids);
            String type = suggestion.type;

            // The suggestion is marked read before the type check, so it is marked even when no
            // plan update is sent.
            HttpHelper.markSuggestionRead(suggestion.id + "");
            if ("replace".equalsIgnoreCase(type)) {
                // Replace puts item2 at item1's position. For [4, 8, 5] with item1 8 and item2 6,
                // the plan becomes [4, 6, 5]. If item1 is not in the list, the screen closes
                // without an update.
                int index = placeIds.indexOf(suggestion.item1.id);
                if (index != -1) {
                    placeIds.set(index, suggestion.item2.id);
                    HttpHelper.planUpdate(suggestion.itinerary_id + "",
                            getPlan(placeIds));
                } else {
                    dimissProgressBar();
                    finish();
                }
            } else if ("add".equalsIgnoreCase(type)) {
                // Add appends item2 after the last place, e.g. [4, 8] becomes [4, 8, 6].
                placeIds.add(suggestion.item2.id);
                HttpHelper.planUpdate(suggestion.itinerary_id + "",
                        getPlan(placeIds));
            } else if ("remove".equalsIgnoreCase(type)) {
                // remove by value, not by position
                placeIds.remove(Integer.valueOf(suggestion.item2.id));
                HttpHelper.planUpdate(suggestion.itinerary_id + "",
                        getPlan(placeIds));
            } else if ("switch".equalsIgnoreCase(type)) {
                // Switch swaps the two positions. For [4, 8, 5] with item1 4 and item2 5, the plan
                // becomes [5, 8, 4]. It only proceeds when both ids are found; otherwise the screen
                // closes without an update.
                int index1 = placeIds.indexOf(suggestion.item1.id);
                int index2 = placeIds.indexOf(suggestion.item2.id);
                if (index1 != -1 && index2 != -1) {
                    placeIds.set(index2, suggestion.item1.id);
                    placeIds.set(index1, suggestion.item2.id);
                    HttpHelper.planUpdate(suggestion.itinerary_id + "",
                            getPlan(placeIds));
                } else {
                    dimissProgressBar();
                    finish();
                }
            } else if ("none".equalsIgnoreCase(type)) {

            } else if ("voucher".equalsIgnoreCase(type)) {
                // Accepting a voucher suggestion hands the whole suggestion to the voucher screen
                // and closes this one.
                Intent intent = new Intent(this, VoucherSuggestionActivity.class);
                intent.putExtra("SUGGESTION", suggestion);
                startActivity(intent);
                finish();
            } else if ("return_voucher".equalsIgnoreCase(type)) {
                // A return voucher opens the detail screen for the first voucher, with IS_RETURN
                // set to true.
                Intent intent = new Intent(this, VoucherDetailActivity.class);
                intent.putExtra("VOUCHER", suggestion.place_vouchers.get(0));
                intent.putExtra("SUGGESTION", suggestion);
                intent.putExtra("IS_RETURN", true);
                startActivity(intent);
                finish();
            }

        } else if (id == R.id.singleVoucherList || id == R.id.doubleVoucherList) {

            // A card tap leads to the same screens as the update button. Any type other than
            // return_voucher goes to VoucherSuggestionActivity.
            if (suggestion.type.equalsIgnoreCase("return_voucher")) {
                Intent intent = new Intent(this, VoucherDetailActivity.class);
                intent.putExtra("VOUCHER", suggestion.place_vouchers.get(0));
                intent.putExtra("SUGGESTION", suggestion);
                intent.putExtra("IS_RETURN", true);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, VoucherSuggestionActivity.class);
                intent.putExtra("SUGGESTION", suggestion);
                startActivity(intent);
                finish();
            }
        }
    }
}
