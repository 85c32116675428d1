/*
 * Builds three voucher list fragments that differ only in their "type" argument and pages through
 * them under tabs. Each fragment also gets the current user id. The pager adapter pairs each
 * fragment with the title at the same index, so the loop order and the title order must agree.
 */
package sg.cylera.sdkosp.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.ActivityUserVoucherBinding;
import sg.cylera.sdkosp.tool.CyleraUserUtil;
import sg.cylera.sdkosp.ui.adapter.CyleraViewPagerFragmentAdapter;
import sg.cylera.sdkosp.ui.fragment.CyleraVoucherListFragment;

/**
 * The signed-in user's vouchers in three tabs: collected, redeemed and expired.
 */
public class UserVoucherActivity extends CyleraSDKBaseActivity {

    private ActivityUserVoucherBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_voucher);
        init();
    }

    @Override
    public void init() {
        binding.titlebar.setTitle(getString(R.string.view_voucher));
        binding.titlebar.setLeftOnClickListener(v -> finish());
        List<Fragment> fragments = new ArrayList<>();
        // Read once and given to all three fragments.
        String userId = CyleraUserUtil.getUserId();
        // The list fragment reads its status filter from "type": 0 collected, 1 redeemed, 2 expired.
        for (int type = 0; type < 3; type++) {
            Bundle args = new Bundle();
            args.putInt("type", type);
            args.putString("userId", userId);
            CyleraVoucherListFragment fragment = new CyleraVoucherListFragment();
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        // Index 0 "Collected" pairs with type 0, 1 "Redeemed" with type 1 and 2 "Expired" with
        // type 2.
        List<String> titles = Arrays.asList("Collected", "Redeemed", "Expired");
        binding.viewPager.setAdapter(new CyleraViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // With three pages, a limit of 2 keeps every page alive, so switching tabs never rebuilds
        // a list.
        binding.viewPager.setOffscreenPageLimit(2);
        // Called after the adapter is set, because the tabs take their labels from the adapter's
        // page titles.
        binding.tabs.setupWithViewPager(binding.viewPager);
    }
}
