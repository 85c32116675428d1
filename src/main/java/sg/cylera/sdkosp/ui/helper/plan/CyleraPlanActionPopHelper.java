/*
 * Keeps one bottom popup for a plan fragment that lists an actions header row and a remove row.
 * The constructor builds the popup and its list once. showPop stores the plan position and opens
 * the popup over the activity's content view. Tapping the remove row passes that stored position
 * to removePlan when the fragment is a CyleraPlanFragment, then closes the popup. The cancel
 * button and the remove row both close it through dismiss.
 */
package sg.cylera.sdkosp.ui.helper.plan;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.allenliu.library2.adapter.BaseDataBindingAdapter;
import com.allenliu.library2.tool.PopupUtil;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraPlanActionItemBinding;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.tool.CyleraEventBusUtil;
import sg.cylera.sdkosp.ui.fragment.plan.CyleraPlanFragment;
import sg.cylera.sdkosp.ui.widget.DividerItemDecoration;

public class CyleraPlanActionPopHelper {

    private PopupWindow popupWindow;
    private Fragment fragment;

    public CyleraPlanActionPopHelper(Fragment fragment) {
        this.fragment = fragment;
        popupWindow = PopupUtil.getPopPuPopupWindow(fragment.getContext(), R.layout.cylera_plan_action_item, R.style.popup_anim_style, false);
        // Binds the popup's inflated content view so the cancel button and list can be reached.
        CyleraPlanActionItemBinding binding = DataBindingUtil.bind(popupWindow.getContentView());
        binding.cancel.setOnClickListener(v -> {
            dismiss();

        });
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        // Draws a 1-unit greyish divider between the two rows.
        binding.recyclerview.addItemDecoration(new DividerItemDecoration(1, ContextCompat.getColor(fragment.getContext(), R.color.cylera_greyish)));
        List<String> data = new ArrayList<>();
        data.add(fragment.getContext().getString(R.string.cylera_actions));
        data.add(fragment.getContext().getString(R.string.cylera_remove));
        FilterAdapter adapter = new FilterAdapter(R.layout.cylera_plan_action_item_layotu, data);
        binding.recyclerview.setAdapter(adapter);
        // Only position 1 reacts to a tap; the header row at position 0 does nothing.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (position == 1) {
                //删除
                if (fragment instanceof CyleraPlanFragment) {
                    ((CyleraPlanFragment) fragment).removePlan(pos);
                }

                dismiss();
            }

        });
    }

    /**
     * Set by showPop and read when the remove row is tapped, so showPop must run first; it is 0
     * until then.
     */
    private int pos;

    /**
     * Event SHOW_BLACK_BACKGROUDN is sent on open and HIDE_BLACK_BACKGROUDN on every dismissal,
     * including cancel, remove and outside taps.
     */
    public void showPop(int pos) {
        this.pos = pos;
        CyleraEventBusUtil.sendEvent(CyleraEventType.SHOW_BLACK_BACKGROUDN);
        // Set on each show, so every later dismissal sends the hide event.
        popupWindow.setOnDismissListener(() -> {
            CyleraEventBusUtil.sendEvent(CyleraEventType.HIDE_BLACK_BACKGROUDN);
        });
        popupWindow.showAtLocation((View) fragment.getActivity().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        // Closing an already closed popup does nothing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

    }

    /**
     * Styles rows by position: row 0 is blue-grey and row 1 is red, both at 16. Other positions
     * keep the layout's defaults.
     */
    public class FilterAdapter extends BaseDataBindingAdapter<String> {

        public FilterAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(DataBindingViewHolder helper, String item) {
            TextView textView = helper.getView(R.id.tv);
            textView.setText(item);
            if (helper.getAdapterPosition() == 0) {
                textView.setTextSize(16);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.cylera_blue_grey));
            } else if (helper.getAdapterPosition() == 1) {

                textView.setTextSize(16);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.cylera_red));

            }
        }


    }
}
