/*
 * Shows a bottom popup confirming that a plan was created, built from a CyleraPlanResult. The
 * constructor inflates and binds the layout, writes the confirmation text and wires the Done card.
 * Nothing appears until showPop() is called. Pressing Done stores the plan locally, sends the plan
 * update event, dismisses the popup and finishes the host activity.
 */
package sg.cylera.sdkosp.ui.helper;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.allenliu.library2.tool.PopupUtil;
import com.blankj.utilcode.util.SpanUtils;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraCreateAddPlanSuccessLayoutBinding;
import sg.cylera.sdkosp.sdk.model.CyleraPlanResult;
import sg.cylera.sdkosp.tool.CyleraEventBusUtil;
import sg.cylera.sdkosp.tool.CyleraPlanUtil;

public class CyleraAddPlanSuccessPopHelper {

    private Activity context;

    private PopupWindow popupWindow;

    CyleraCreateAddPlanSuccessLayoutBinding binding;

    /**
     * Hidden so that every instance has an activity and a plan result.
     */
    private CyleraAddPlanSuccessPopHelper() {
    }

    public CyleraAddPlanSuccessPopHelper(Activity context, CyleraPlanResult planResult) {
        this.context = context;
        popupWindow = PopupUtil.getPopPuPopupWindow(context, R.layout.cylera_create_add_plan_success_layout, -1, false);
        binding = DataBindingUtil.bind(popupWindow.getContentView());
        SpanUtils spanUtils = new SpanUtils();
        // Loads the medium typeface from the asset path held in the cylera_font_medium string
        // resource; only the plan name and the place name use it.
        Typeface tf = Typeface.createFromAsset(context.getResources().getAssets(), context.getString(R.string.cylera_font_medium));
        // Reads places.get(0), so the plan result must contain at least one place or this line
        // throws.
        SpannableStringBuilder spannableStringBuilder = spanUtils.append("The plan ").setForegroundColor(ContextCompat.getColor(context, R.color.cylera_black)).append(planResult.name).setForegroundColor(ContextCompat.getColor(context, R.color.cylera_black)).setTypeface(tf).append(" with ").setForegroundColor(ContextCompat.getColor(context, R.color.cylera_black))
                .append(planResult.places.get(0).name).setForegroundColor(ContextCompat.getColor(context, R.color.cylera_black)).setTypeface(tf).append(" has been created.").setForegroundColor(ContextCompat.getColor(context, R.color.cylera_black)).create();
        binding.tv.setText(spannableStringBuilder);
        // The plan is saved before the event is sent, so the stored data already holds the plan
        // when the event goes out.
        binding.cardDone.setOnClickListener(view -> {
            //update list data
            CyleraPlanUtil.updateLocalPlanData(planResult);
            //通知所有已打开的页面更新
            CyleraEventBusUtil.sendUpdatePlanEvent();
            // The popup is dismissed before the activity finishes, so it is no longer showing when
            // its host closes.
            dismissPop();
            context.finish();

        });
    }

    public void showPop() {
        // The isShowing guard makes repeated calls harmless instead of showing the same window
        // twice.
        if (!popupWindow.isShowing()) {
            // Anchored to the activity's content root with bottom gravity and no offset.
            popupWindow.showAtLocation((View) context.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismissPop() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
