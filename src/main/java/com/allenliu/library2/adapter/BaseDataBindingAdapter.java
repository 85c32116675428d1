package com.allenliu.library2.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A BaseQuickAdapter whose rows are inflated through data binding; each holder carries its row's
 * binding.
 */
public abstract class BaseDataBindingAdapter<T> extends BaseQuickAdapter<T, BaseDataBindingAdapter.DataBindingViewHolder> {

    public BaseDataBindingAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        return binding == null ? super.getItemView(layoutResId, parent) : binding.getRoot();
    }

    @Override
    protected DataBindingViewHolder createBaseViewHolder(View view) {
        return new DataBindingViewHolder(view);
    }

    /** A row holder that keeps the row's binding. */
    public static class DataBindingViewHolder<B extends ViewDataBinding> extends BaseViewHolder {

        private final B binding;

        public DataBindingViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.getBinding(view);
        }

        public B getBinding() {
            return binding;
        }
    }
}
