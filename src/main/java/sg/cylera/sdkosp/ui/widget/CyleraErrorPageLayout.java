/*
 * A FrameLayout that can overlay an inflated error page on its content. Callers chain the setters
 * to stage the title, button texts, listeners, icon and delete-icon flag, then call showErrorPage.
 * showErrorPage adds the page on first use through the main-thread helper, brings it to the front
 * and applies the staged values. hideError hides the page and clears the title and both button
 * listeners, so each later show needs those set again, while the icon, texts, delete flag and
 * delete listener carry over. Tapping the title bar's left button hides the page and then calls
 * the delete listener.
 */
package sg.cylera.sdkosp.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.databinding.CyleraErrorPageLayoutErrorViewBinding;
import sg.cylera.sdkosp.thread.CyleraMainHandler;
import sg.cylera.sdkosp.tool.CyleraFontUtil;

public class CyleraErrorPageLayout extends FrameLayout {
    /**
     * Set on the first show so the error view is added only once; it is never reset, so later
     * shows only toggle visibility.
     */
    boolean isAdd = false;
    private View errorView;
    private CyleraErrorPageLayoutErrorViewBinding binding;

    private String titleText;
    private String positiveText;
    private String negativeText;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private boolean isShowDeleteIcon = true;
    @DrawableRes
    private int errorIcon = R.drawable.cylera_sad;
    private View.OnClickListener deleteListener;


    public CyleraErrorPageLayout(@NonNull Context context) {
        super(context);
        init();

    }

    public CyleraErrorPageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CyleraErrorPageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CyleraErrorPageLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflated with a null root, so the view has no parent until it is added; FrameLayout then
        // gives it MATCH_PARENT in both directions, and the page covers the whole layout.
        errorView = LayoutInflater.from(getContext()).inflate(R.layout.cylera_error_page_layout_error_view, null);
        binding = DataBindingUtil.bind(errorView);
        // hideError runs before the delete listener, so the listener sees the title and button
        // listeners already cleared.
        binding.titlebar.setLeftOnClickListener(v -> {
            hideError();
            if (deleteListener != null) {
                deleteListener.onClick(v);
            }
        });
    }

    public CyleraErrorPageLayout setErrorIcon(@DrawableRes int errorIcon) {
        this.errorIcon = errorIcon;
        return this;
    }

    public CyleraErrorPageLayout setShowDeleteIcon(boolean showDeleteIcon) {
        isShowDeleteIcon = showDeleteIcon;
        return this;
    }

    public CyleraErrorPageLayout setDeleteListener(View.OnClickListener deleteListener) {
        this.deleteListener = deleteListener;
        return this;
    }

    public CyleraErrorPageLayout setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public CyleraErrorPageLayout setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public CyleraErrorPageLayout setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public CyleraErrorPageLayout setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public CyleraErrorPageLayout setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    public void showErrorPage(String message) {
        CyleraMainHandler.doOnMainThread(() -> {
            if (!isAdd) {
                isAdd = true;
                addView(errorView);
            }
            // Keeps the page above any children added after it.
            errorView.bringToFront();
            errorView.setVisibility(View.VISIBLE);
            CyleraFontUtil.applyFontRegular(binding.tvError);
            CyleraFontUtil.applyFontMedium(binding.tvNegative, binding.tvPositive);
            binding.ivIcon.setImageResource(errorIcon);
            binding.tvError.setText(message);
            // Each part shows only when its value is staged. A button whose listener is set
            // without text gets a null label, which a TextView shows as empty.
            if (titleText != null) {
                binding.titlebar.setVisibility(View.VISIBLE);
                binding.titlebar.setTitle(titleText);
            } else {
                binding.titlebar.setVisibility(View.GONE);
            }
            if (positiveListener != null) {
                binding.cardPositive.setVisibility(View.VISIBLE);
                binding.tvPositive.setText(positiveText);
                binding.cardPositive.setOnClickListener(positiveListener);
            } else {
                binding.cardPositive.setVisibility(View.GONE);
            }
            if (negativeListener != null) {
                binding.cardNegative.setVisibility(View.VISIBLE);
                binding.tvNegative.setText(negativeText);
                binding.cardNegative.setOnClickListener(negativeListener);
            } else {
                binding.cardNegative.setVisibility(View.GONE);
            }
            if (!isShowDeleteIcon) {
                binding.titlebar.setLeftImg(0);
            } else {
                binding.titlebar.setLeftImg(R.drawable.delete);
            }
        });
    }

    /**
     * The fields are cleared at once on the calling thread, while hiding goes through the
     * main-thread helper. Before the first show, only the fields are cleared.
     */
    public void hideError() {
        if (isAdd) {
            CyleraMainHandler.doOnMainThread(() -> errorView.setVisibility(View.GONE));
        }
        this.titleText = null;
        this.positiveListener = null;
        this.negativeListener = null;
    }
}
