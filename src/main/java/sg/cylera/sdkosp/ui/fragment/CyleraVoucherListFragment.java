/*
 * Shows one user's vouchers that have a single status in a pull-to-refresh list, using cached data
 * first and asking the server for fresh data. onCreateView inflates the binding and calls init,
 * which reads "type" and "userId" from the arguments and attaches an adapter to the shared list.
 * While the fragment is resumed, a handler runs loadData once a minute. Server results arrive only
 * through onFragmentReceiveEvent, which caches them and passes them to switchType to filter and
 * refill the list.
 */
package sg.cylera.sdkosp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allenliu.library2.BaseProgressBar;
import com.allenliu.library2.eventbus.CommonEvent;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraFragmentVoucherListLayoutBinding;
import sg.cylera.sdkosp.net.HttpHelper;
import sg.cylera.sdkosp.sdk.model.CyleraEventType;
import sg.cylera.sdkosp.sdk.model.UserVoucher;
import sg.cylera.sdkosp.sdk.model.netmodel.GetUserVoucherResp;
import sg.cylera.sdkosp.thread.CyleraRunnable;
import sg.cylera.sdkosp.thread.CyleraThreadPool;
import sg.cylera.sdkosp.tool.CyleraSDKUtil;
import sg.cylera.sdkosp.tool.CyleraUserUtil;
import sg.cylera.sdkosp.ui.activity.VoucherDetailActivity;
import sg.cylera.sdkosp.ui.adapter.CyleraVoucherListAdapter;
import sg.cylera.sdkosp.ui.widget.DividerItemDecoration;

public class CyleraVoucherListFragment extends CyleraSDKBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    CyleraFragmentVoucherListLayoutBinding binding;
    /**
     * This is the same instance given to the adapter in init, so it is cleared and refilled in
     * place, never replaced; switchType does that on the UI thread.
     */
    List<UserVoucher> list;
    /**
     * Chooses the status switchType keeps: 0 collected, 1 redeemed, 2 expired; any other value
     * leaves the list empty.
     */
    private int type;
    private CyleraVoucherListAdapter adapter;
    private BaseProgressBar baseProgressBar;
    /**
     * Reposts itself after each run, so loadData repeats every 60000 ms (one minute) until onPause
     * removes it.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            loadData();
            refreshHandler.postDelayed(this, 60000);
        }
    };
    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment.
     */
    private Handler refreshHandler = new Handler();

    private String userId;

    /**
     * Must run after binding is inflated because it uses refreshLayout and recyclerview; the
     * arguments must hold "type" and "userId".
     */
    private void init() {
        baseProgressBar = new BaseProgressBar(mContext);
        type = getArguments().getInt("type");
        list = new ArrayList<>();
        userId = getArguments().getString("userId");
        adapter = new CyleraVoucherListAdapter(list);
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.cylera_black));
        binding.refreshLayout.setOnRefreshListener(this);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerview.addItemDecoration(new DividerItemDecoration(SizeUtils.dp2px(
                13), 0));

        binding.recyclerview.setAdapter(adapter);
        // Every item opened from this list is passed with CLAIMED set to true.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            Intent intent = new Intent(getContext(), VoucherDetailActivity.class);
            intent.putExtra("VOUCHER", adapter.getItem(
                    position));
            intent.putExtra("CLAIMED", true);
            startActivity(intent);
        });
    }


    /**
     * If the cache for userId has entries, they are shown at once and a request refreshes them
     * without the progress bar; an empty or null cache shows the progress bar first. Either way
     * the reply comes back through onFragmentReceiveEvent.
     */
    private void loadData() {
        List<UserVoucher> userVouchers = CyleraUserUtil.getUserVouchers(userId);
        if (userVouchers != null && userVouchers.size() > 0) {
            switchType(userVouchers);
            HttpHelper.getAllUserVouchers(userId);
            LogUtils.e("load cache data");
        } else {
            refreshWithProgressBar();
        }
    }

    /**
     * Runs after the list is refilled, so it reflects the filtered count: five cached vouchers
     * that are all redeemed give the empty page when type is 0.
     */
    private void showOrHideEmptyPage() {
        if (list == null || list.size() == 0) {
            binding.errorLayout
                    .setErrorIcon(R.drawable.cylera_sad)
                    .showErrorPage(getString(
                            R.string.cylera_empty));
        } else {
            binding.errorLayout.hideError();
        }
    }

    @Override
    public void onRefresh() {
        // With no connection the spinner is stopped and no request is sent; otherwise it is
        // cleared when any event arrives.
        if (!NetworkUtils.isConnected()) {
            binding.refreshLayout.setRefreshing(false);
            return;
        }
        binding.refreshLayout.setRefreshing(true);
        HttpHelper.getAllUserVouchers(getArguments().getString("userId"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A 1 ms delay makes the first loadData run right after resume, and later runs follow
        // every minute.
        refreshHandler.postDelayed(refreshRunnable, 1);

    }


    @Override
    public void onPause() {
        super.onPause();
        // Without this removal the runnable would keep reposting itself and loading while the
        // fragment is paused.
        refreshHandler.removeCallbacks(refreshRunnable);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.cylera_fragment_voucher_list_layout, container, false);
        init();
        return binding.getRoot();
    }

    /**
     * Filtering runs on a pool thread into a list of its own; the shared list bound to the adapter
     * is refilled from it and the adapter told on the UI thread.
     */
    public void switchType(List<UserVoucher> data) {
        // Each call has its own result list, so the pool thread never touches the list the adapter
        // reads.
        List<UserVoucher> found = new ArrayList<>();
        CyleraThreadPool.getThreadPool().executeCyleraRunnable(new CyleraRunnable() {
            @Override
            public void run() {
                // Statuses are compared ignoring case, so "Redeemed" matches type 1.
                for (UserVoucher v : data) {
                    switch (type) {
                        case 0:
                            // collected vouchers
                            if (v.current_status.equalsIgnoreCase("collected")) {
                                found.add(v);
                            }
                            break;
                        case 1:
                            // redeemed vouchers
                            if (v.current_status.equalsIgnoreCase("redeemed")) {
                                found.add(v);
                            }
                            break;
                        case 2:
                            // expired vouchers
                            if (v.current_status.equalsIgnoreCase("expired")) {
                                found.add(v);
                            }
                            break;
                    }
                }
            }

            @Override
            public void afterExecuteOnUIThread() {
                super.afterExecuteOnUIThread();
                // Clearing and adding here, on the UI thread, keeps the adapter's list and
                // notifyDataSetChanged in step.
                list.clear();
                list.addAll(found);
                showOrHideEmptyPage();
                adapter.notifyDataSetChanged();
            }
        });
    }


    public void refreshWithProgressBar() {
        showLoadingProgressBar();
        refresh();
    }

    @Override
    public void showLoadingProgressBar() {
        // Does nothing if the bar is already showing, so repeated refreshes don't stack dialogs.
        if (baseProgressBar != null && !baseProgressBar.isShowing()) {
            baseProgressBar.show();
        }
    }

    @Override
    public void dimissProgressBar() {
        if (baseProgressBar.isShowing()) {
            baseProgressBar.dismiss();
        }
    }

    /**
     * Sends no progress UI of its own; callers choose whether to show the bar or spinner first.
     */
    public void refresh() {
        HttpHelper.getAllUserVouchers(getArguments().getString("userId"));
    }


    @Override
    public void onFragmentReceiveEvent(CommonEvent event) {
        // Both indicators stop on every event, before its type is checked.
        dimissProgressBar();
        binding.refreshLayout.setRefreshing(false);
        // Only event type GET_ALL_USER_VOUCHERS carries the voucher list; other types just stop the
        // loading indicators.
        if (event.getEventType() == CyleraEventType.GET_ALL_USER_VOUCHERS) {
            if (event.isSuccessful()) {
                GetUserVoucherResp data = (GetUserVoucherResp) event.getData();
                if (data != null) {
                    List<UserVoucher> user_vouchers = data.user_vouchers;
                    if (user_vouchers != null) {
                        // Saved per userId so the next loadData can show these vouchers before a
                        // request returns.
                        CyleraUserUtil.saveUserVouchers(userId, user_vouchers);
                        switchType(user_vouchers);
                    }
                }
            } else {
                // On failure the list is left as it was and only the parsed message is shown.
                toast(CyleraSDKUtil.parseMsg(event.getMessage()));
            }

        }
    }
}
