package com.allenliu.library2;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.allenliu.library2.eventbus.CommonEvent;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the SDK's activities: receives every CommonEvent on the main thread while it lives, and
 * offers toasts and the loading dialog. Each subclass sets its layout and then calls init().
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity mActivity;
    private BaseProgressBar progressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public abstract void init();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityReceiveEvent(CommonEvent event) {
    }

    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void toast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void toastL(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public void showSnack(String text) {
        Snackbar.make(findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT).show();
    }

    public void startLoading() {
        if (progressBar == null) {
            progressBar = new BaseProgressBar(this);
        }
        if (!isFinishing() && !progressBar.isShowing()) {
            progressBar.show();
        }
    }

    public void stopLoading() {
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
    }

    public void showLoadingProgressBar() {
        startLoading();
    }

    public void dimissProgressBar() {
        stopLoading();
    }
}
