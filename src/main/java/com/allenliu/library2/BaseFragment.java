package com.allenliu.library2;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.allenliu.library2.eventbus.CommonEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the SDK's fragments: keeps the host activity as mContext, receives every CommonEvent on
 * the main thread while it lives, and offers toasts and the loading dialog.
 */
public class BaseFragment extends Fragment {

    public Context mContext;
    private BaseProgressBar progressBar;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        dimissProgressBar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentReceiveEvent(CommonEvent event) {
    }

    public void toast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    public void toastL(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_LONG).show();
    }

    /** On one of the SDK's screens the screen's own dialog is used, so a screen has one. */
    public void showLoadingProgressBar() {
        if (mContext == null) {
            return;
        }
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).startLoading();
            return;
        }
        if (progressBar == null) {
            progressBar = new BaseProgressBar(mContext);
        }
        if (!progressBar.isShowing()) {
            progressBar.show();
        }
    }

    public void dimissProgressBar() {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).stopLoading();
        }
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
    }
}
