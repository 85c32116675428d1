/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves in
 * this API: a row holder with view lookups, setters and child-click registration.
 */
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Holds one row's views, caching lookups by id. */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    BaseQuickAdapter mAdapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setGone(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /** Routes clicks on these child views to the adapter's OnItemChildClickListener. */
    public BaseViewHolder addOnClickListener(int... viewIds) {
        // Unlike the library's holder, which also records each id so getChildClickViewIds can
        // return them, this stub only attaches the click listener and silently skips an id with no
        // view.
        for (int id : viewIds) {
            View view = getView(id);
            if (view == null) {
                continue;
            }
            view.setClickable(true);
            view.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (mAdapter != null && mAdapter.getOnItemChildClickListener() != null
                        && position != RecyclerView.NO_POSITION) {
                    mAdapter.getOnItemChildClickListener().onItemChildClick(mAdapter, v, position);
                }
            });
        }
        return this;
    }
}
