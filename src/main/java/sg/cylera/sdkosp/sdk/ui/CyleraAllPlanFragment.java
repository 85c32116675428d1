/*
 * Shows two plan pages in a view pager with matching tabs. Each page gets this fragment's userId
 * and a type of 0 or 1, and the titles are added in the same order: scheduled, then past. The tabs
 * use custom text views that turn orange when selected and dark grey when not. When this fragment
 * becomes visible again, only the first page is refreshed. Events from the base fragment show or
 * hide a background overlay.
 */
package sg.cylera.sdkosp.sdk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.allenliu.library2.eventbus.CommonEvent;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraLayoutAllPlanBinding;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.tool.CyleraErrorUtil;
import sg.cylera.sdkosp.tool.CyleraFontUtil;
import sg.cylera.sdkosp.ui.adapter.CyleraViewPagerFragmentAdapter;
import sg.cylera.sdkosp.ui.fragment.CyleraSDKBaseFragment;
import sg.cylera.sdkosp.ui.fragment.plan.CyleraPlanFragment;

public class CyleraAllPlanFragment extends CyleraSDKBaseFragment {

    /**
     * Set in onCreateView before init runs; every later method reads views from it, so none of
     * them may run before the view is created.
     */
    CyleraLayoutAllPlanBinding binding;

    private CyleraViewPagerFragmentAdapter fragmentAdapter;
    /**
     * A page's index here equals the type argument it was given; the list stays null until the
     * view is created, which is why onHiddenChanged checks for null.
     */
    private List<Fragment> fragments;

    private void init() {
        initViewPagerAndTab();
    }

    private void initViewPagerAndTab() {
        fragments = new ArrayList<>();
        // Builds exactly two pages, type 0 and type 1. getArguments() must be set before the view
        // is created; otherwise calling getString on it throws a NullPointerException.
        for (int i = 0; i < 2; i++) {
            CyleraPlanFragment cyleraPlanFragment = new CyleraPlanFragment();
            Bundle bundle = new Bundle();
            bundle.putString("userId", getArguments().getString("userId"));
            bundle.putInt("type", i);
            cyleraPlanFragment.setArguments(bundle);
            fragments.add(cyleraPlanFragment);
        }
        ArrayList<String> fraTitles = new ArrayList<>();
        fraTitles.add(getString(R.string.cylera_scheduled));
        fraTitles.add(getString(R.string.cylera_past));
        // The titles are added in the same order as the pages, so index 0 is scheduled with type 0
        // and index 1 is past with type 1.
        fragmentAdapter = new CyleraViewPagerFragmentAdapter(getFragmentManager(), fragments, fraTitles);
        binding.viewpager.setAdapter(fragmentAdapter);
        // With only two pages, a limit of 5 keeps both pages alive once they are created, so
        // switching tabs does not recreate either one.
        binding.viewpager.setOffscreenPageLimit(5);
        // This creates the tabs from the adapter's titles, so the loop below must run after it to
        // find any tabs.
        binding.tabLayout.setupWithViewPager(binding.viewpager);
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                // Inflating with the tab layout as parent but without attaching gives the view
                // layout params, so the next two lines do not hit a null; they then force
                // wrap_content.
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.cylera_tab_item, binding.tabLayout, false);
                textView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                textView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                textView.setText(tab.getText());
                tab.setCustomView(textView);
                CyleraFontUtil.applyFontBold(textView);
                // Colors only the first tab here, because it starts selected and the listener
                // added below only reacts to later selection changes.
                if (i == 0) {
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.cylera_orangeish));
                }
            }
        }
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cast relies on the loop above having given every tab a TextView custom view.
                TextView textView = (TextView) tab.getCustomView();
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.cylera_orangeish));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.cylera_dark_grey));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout before init, because building the pager and tabs needs the binding's
        // views.
        binding = DataBindingUtil.inflate(inflater, R.layout.cylera_layout_all_plan, container, false);
        init();
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            if (!hidden) {
                // Refreshes only the scheduled page (index 0) on becoming visible. Any exception,
                // including a failed cast, is printed and swallowed.
                if (fragments != null && fragments.get(0) instanceof CyleraPlanFragment) {
                    ((CyleraPlanFragment) fragments.get(0)).refresh();
                }
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onFragmentReceiveEvent(CommonEvent event) {
        // 42 shows the background overlay, 43 hides it
        switch (event.getEventType()) {
            case CyleraEventType.SHOW_BLACK_BACKGROUDN:
                binding.viewBackground.setVisibility(View.VISIBLE);
                break;
            case CyleraEventType.HIDE_BLACK_BACKGROUDN:
                binding.viewBackground.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Hands the error layout and the given listener to CyleraErrorUtil. binding must already
     * exist, so call this only after onCreateView.
     */
    public void showErrorPage(View.OnClickListener listener) {
        CyleraErrorUtil.verifyNetworkAndShowError(binding.errorLayout, listener);
    }
}
