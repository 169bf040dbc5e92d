// Stand-in for com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter of the LRecyclerView library
// (not served by any registry here), written from the app's callers.
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Wraps the app's adapter: position 0 is LRecyclerView's refresh header, the app's items follow,
 * and the last position is the load-more footer. Changes the app's adapter reports are passed on
 * shifted by the header.
 */
@SuppressWarnings("unchecked")
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_LOAD_MORE_FOOTER = Integer.MIN_VALUE + 1;

    private final RecyclerView.Adapter mInnerAdapter;
    private View mHeaderView;
    private View mFooterView;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + 1, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + 1, toPosition + 1);
            }
        });
    }

    /** Given by LRecyclerView.setAdapter. */
    void setHeaderAndFooter(View headerView, View footerView) {
        mHeaderView = headerView;
        mFooterView = footerView;
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_REFRESH_HEADER;
        }
        if (position == getItemCount() - 1) {
            return TYPE_LOAD_MORE_FOOTER;
        }
        return mInnerAdapter.getItemViewType(position - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER) {
            return new FixedViewHolder(mHeaderView);
        }
        if (viewType == TYPE_LOAD_MORE_FOOTER) {
            return new FixedViewHolder(mFooterView);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedViewHolder) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof FixedViewHolder) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - 1, payloads);
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
